/*
 * Keeps a line-based JSON link over a TCP socket to a local peer and turns each incoming message
 * into lamp, conveyor and sound commands through YeniKartHaberlesme, publishing status text and
 * flags in static fields for the rest of the program. The constructor connects, sends a
 * HaberlesmeBasarili handshake and starts a thread running ReceiveMessage, while sendMessage
 * writes through the static writer of the latest connection. A Barkod message stores the matched
 * bottle record in formGirisBasarili._arananSiseOzellikleri, which the following SiseBilgisi
 * message reads to accept or reject the item by weight, deformation and metal sensor before
 * clearing it. A failed read on the current connection and a failed send each start a fresh
 * connection.
 */
import BelmeRel.NeroBaseModel;

import MelroLor.BarkodVeMateryal;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.Base64;
import java.util.Objects;

import javax.imageio.ImageIO;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.SourceDataLine;

/**
 * Python kısmından gönderilen mesajları soket üzerinden dinleyen kısım
 */

public class GoruntuIslemeHaberlesme {
    /**
     * Shared by every instance: each successful constructor replaces output, socket and input, so
     * sendMessage always writes to the newest connection.
     */
    static PrintWriter output;
    Thread receiveThread;
    static Socket socket;
    /**
     * This instance's own connection; socket may already hold a newer one.
     */
    private Socket baglanti;
    static BufferedReader input;
    /**
     * Status text for the user; each message branch below overwrites it, and successful steps set
     * it back to this same starting prompt.
     */
    public static String strBilgilendirmeGoruntuIsleme = "ŞİŞENİZİ ATINIZ";
    /**
     * Set true once a connection succeeds and false when GoruntuIslemeHaberlesmeBaglantiKes closes
     * it or ReceiveMessage loses it; a failed constructor leaves it unchanged.
     */
    public static boolean GoruntuIslemeBaglantiSaglandiMi = false;
    /**
     * Speed passed to every ArkaKonveyorMotorKontrol call in this class.
     */
    private static final int ArkaKonveyorHiz = 90;
    /**
     * False from the start of each connection attempt until it succeeds; a HaberlesmeBasarili
     * message from the peer sets it true again, and a failed send sets it false before
     * reconnecting.
     */
    public static boolean GoruntuIslemeHaberlesmeDevamEdiyorMu = false;
    /**
     * False while a received line is being handled and true once handling is over, even when it
     * threw.
     */
    public static boolean GoruntuIslemeHaberlesmeMesajGeldiMi = false;

    /**
     * Endpoint used by every connection attempt.
     */
    private String HostAddress = "127.0.0.1";
    private int HostPortValue = 2166;

    /**
     * Opens one connection. On any failure the exception is swallowed, DevamEdiyorMu stays false
     * and no receive thread starts, so the caller gets an instance that does nothing.
     */
    public GoruntuIslemeHaberlesme() {

        try {
            GoruntuIslemeHaberlesmeDevamEdiyorMu = false;

            // Blocks until connected, or throws at once if nothing is listening on the port.
            socket = new Socket(HostAddress, HostPortValue);
            // Kept per instance so this instance's receive thread and its reconnect check use its
            // own socket even after the static one is replaced.
            baglanti = socket;
            // A read that waits 60 000 ms with no data throws a timeout, which ReceiveMessage
            // handles like a lost link and reconnects.
            socket.setSoTimeout(60000);
            input = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            // Autoflush makes each println in sendMessage go out at once.
            output = new PrintWriter(socket.getOutputStream(), true);

            GoruntuIslemeHaberlesmeDevamEdiyorMu = true;
            GoruntuIslemeBaglantiSaglandiMi = true;
            // Must come after output is assigned, since sendMessage writes through it; the receive
            // thread is started only after the handshake is written.
            sendMessage("HaberlesmeBasarili", "");
            // ReceiveMessage runs on its own thread until this connection's read fails or the peer
            // closes.
            receiveThread = new Thread(this::ReceiveMessage);
            receiveThread.start();

        } catch (Exception exception) {
        }
    }

    /**
     * Closes the current connection and opens a replacement. Because the socket is closed first,
     * the old receive thread finds it closed and does not reconnect a second time. If no socket
     * exists yet, the exception is swallowed and nothing reconnects.
     */
    public static void GoruntuIslemeHaberlesmeBaglantiKes() {
        try {
            socket.close();
            input.close();
            output.close();
            GoruntuIslemeBaglantiSaglandiMi = false;
            GoruntuIslemeHaberlesmeDevamEdiyorMu = false;
            new GoruntuIslemeHaberlesme();
        }
        catch (Exception exception) { }
    }

    /**
     * Each line is parsed as exactly one JSON document, however the peer's bytes are split across
     * reads.
     */
    private void ReceiveMessage() {
        try {
            // Reads through its own reader on baglanti rather than the static input, which a newer
            // connection may already have replaced.
            BufferedReader input = new BufferedReader(new InputStreamReader(baglanti.getInputStream()));
            String data;

            // readLine blocks for a whole line, returns null when the peer closes and throws after
            // the 60 s timeout.
            while ((data = input.readLine()) != null) {
                GoruntuIslemeHaberlesmeMesajGeldiMi = false;

                try {
                    // A line that is not valid JSON, or a model with no Data, throws before the
                    // switch and is dropped by the inner catch.
                    PythonBaseModel _pythonBaseModel = new Gson().fromJson(data, PythonBaseModel.class);
                    System.out.println(_pythonBaseModel.Data.getDeformasyon() + "-" + _pythonBaseModel.Message);
                    formGirisBasarili.KullaniciIslemThreadCount = 0; //Kullanıcının yeni bir işlem yaptığı anlamına geldiği için bunu bildiriyoruz

                    // Message values with no case fall through with no action; an exception inside
                    // a case abandons the rest of that case.
                    switch (_pythonBaseModel.Message) {

                        case "Barkod":
                            // Cleared on each Barkod and set again only if the barcode is
                            // rejected.
                            YeniKartHaberlesme.boolOnKonveyorSensordeDurdurma = false;
                            String gelenBarkod = _pythonBaseModel.Data.getDeformasyon(); //Gelen Barkodu buraya alıyoruz
                            String string_foto = _pythonBaseModel.Data.getResim();
                            strBilgilendirmeGoruntuIsleme = "ŞİŞENİZİ ATINIZ";
                            boolean SiseBulunduMu = false;
                            // Takes the first entry whose barcode equals the received one; a
                            // barcode of "0" never matches, so it always ends in the rejection
                            // branch below.
                            for (BarkodVeMateryal barkodMateryalBilgisi : formAnaSayfa._SiseBilgileriListesi) {
                                if (barkodMateryalBilgisi.getBarkod().equals(gelenBarkod) && !Objects.equals(gelenBarkod, "0")) {
                                    formGirisBasarili._arananSiseOzellikleri = barkodMateryalBilgisi; //Hangi şişe olduğunun bilgisini aldık
                                    // Echoes the matched barcode back to the peer.
                                    sendMessage("BarkodNo", gelenBarkod);
                                    SesCal("NormalBarcode.wav");
                                    SiseBulunduMu = true;
                                    YeniKartHaberlesme.UyariLambasiRenkKontrol("Mavi");
                                    YeniKartHaberlesme.OnKonveyorMotorKontrol("Ileri", formAnaSayfa.OnKonveyorHizDatabase);
                                    YeniKartHaberlesme.MotorGidenHareketKomutDizisi();
                                    break;
                                }
                            }
                            if (SiseBulunduMu == false || Objects.equals(gelenBarkod, "0")) //Şişemiz yazılımımızda tanımlı değilmiş
                            {
                                // Rejection: reply Tanimsiz, set the panel state false, red lamp,
                                // front conveyor in reverse and the warning sound.
                                YeniKartHaberlesme.boolOnKonveyorSensordeDurdurma = true;
                                sendMessage("Tanimsiz", "2121");
                                formGirisBasarili.PanelDurumBilgisi = false;
                                strBilgilendirmeGoruntuIsleme = "TANIMSIZ BARKOD NUMARASI";
                                YeniKartHaberlesme.UyariLambasiRenkKontrol("Kirmizi");
                                YeniKartHaberlesme.OnKonveyorMotorKontrol("Geri", formAnaSayfa.OnKonveyorHizDatabase);
                                YeniKartHaberlesme.MotorGidenHareketKomutDizisi();
                                SesCal("uyari.wav");

                            }

                            break;

                        case "SiseBilgisi":

                            // Upper weight limit: empty weight scaled by 1000 plus the device
                            // offset, e.g. 0.025 with offset 5 gives 30, so GelenAgirlik 28 passes
                            // and 31 fails. If no Barkod match came first, the record is null,
                            // this throws and the message is dropped.
                            double UrununMaksimumAgirligi = ((formGirisBasarili._arananSiseOzellikleri.getBosAgirligi()) * 1000) + formAnaSayfa.intCihazAgirlikOffset;


                            boolean MetalAlgilandi = false;
                            int countMetalSensoruSorgu = 0;
                            FunctionProcessingTimeCalculate.StartTimer();
                            // Polls the metal flag up to 45 times with 5 ms sleeps, about 225 ms
                            // at most, and resets the flag when it is seen so one detection is
                            // used only once.
                            while (countMetalSensoruSorgu < 45) {
                                countMetalSensoruSorgu = countMetalSensoruSorgu + 1;

                                if (YeniKartHaberlesme.MetalMi) {
                                    YeniKartHaberlesme.MetalMi = false;
                                    MetalAlgilandi = true;
                                    break;
                                }
                                else {
                                    try {
                                        Thread.sleep(5);
                                    } catch (Exception ignored) {}
                                }
                            }
                            // Logs how long the metal polling took.
                            System.out.println("Normal barcode mesajdan sonra Gecen sure (ms) : " + FunctionProcessingTimeCalculate.FinishAndCalculateTimer());

                            // Drops the first 2 and last 3 characters before decoding, e.g. a
                            // 20-character string keeps characters 2 to 16; text that is not
                            // Base64 after trimming throws and the message is dropped.
                            string_foto = _pythonBaseModel.Data.getResim().substring(2, _pythonBaseModel.Data.getResim().length() - 3); //Python'dan gelen base64 resim
                            byte[] imageBytes = Base64.getDecoder().decode(string_foto);
                            ByteArrayInputStream bis = new ByteArrayInputStream(imageBytes);
                            ImageIO.read(bis);

                            // Accepts when the weight is within the limit and the deformation is
                            // within the threshold for the bottle's own material; && binds before
                            // ||, so Plastik with deformation "12" and PlastikDeformasyonYuzdesi
                            // 20 passes, while a material outside the three fails. A non-numeric
                            // deformation throws for the three materials. The following branches
                            // are tried in order: weight over limit, then "999", then deformation
                            // over threshold.
                            if (YeniKartHaberlesme.GelenAgirlik <= UrununMaksimumAgirligi && (formGirisBasarili._arananSiseOzellikleri.getMateryal().equals("Plastik") && Integer.parseInt(_pythonBaseModel.Data.getDeformasyon()) <= formAnaSayfa.PlastikDeformasyonYuzdesi || formGirisBasarili._arananSiseOzellikleri.getMateryal().equals("Metal") && Integer.parseInt(_pythonBaseModel.Data.getDeformasyon()) <= formAnaSayfa.MetalDeformasyonYuzdesi || formGirisBasarili._arananSiseOzellikleri.getMateryal().equals("Cam") && Integer.parseInt(_pythonBaseModel.Data.getDeformasyon()) <= formAnaSayfa.CamDeformasyonYuzdesi)) {

                                switch(formGirisBasarili._arananSiseOzellikleri.getMateryal())
                                {
                                    case "Plastik":
                                        // Plastik is rejected only when the metal sensor is on and
                                        // reported metal.
                                        if ((MetalAlgilandi && formGirisBasarili.isMetalSensoruAcikMi)) {
                                            YeniKartHaberlesme.UyariLambasiRenkKontrol("Kirmizi");
                                            YeniKartHaberlesme.OnKonveyorMotorKontrol("Geri", formAnaSayfa.OnKonveyorHizDatabase);
                                            strBilgilendirmeGoruntuIsleme = "ÜRÜN DOĞRULANAMADI";
                                        }
                                        else {
                                            formGirisBasarili.PanelDurumBilgisi = true;
                                            PlastikMetalTarafinaGonder();
                                            YeniKartHaberlesme.MotorGidenHareketKomutDizisi();
                                            formGirisBasarili.PlastikMetalArkaSensor(_pythonBaseModel, formGirisBasarili._arananSiseOzellikleri.getBarkod(), imageBytes, "Plastik");
                                            strBilgilendirmeGoruntuIsleme = "ŞİŞENİZİ ATINIZ";
                                        }
                                        break;

                                    case "Metal":
                                        // Metal is accepted when the sensor confirmed metal or
                                        // when the sensor is off; with the sensor on and no metal
                                        // seen it is rejected.
                                        if ((MetalAlgilandi && formGirisBasarili.isMetalSensoruAcikMi) || !formGirisBasarili.isMetalSensoruAcikMi) {
                                            formGirisBasarili.PanelDurumBilgisi = true;
                                            PlastikMetalTarafinaGonder();
                                            strBilgilendirmeGoruntuIsleme = "ŞİŞENİZİ ATINIZ";
                                            formGirisBasarili.PlastikMetalArkaSensor(_pythonBaseModel, formGirisBasarili._arananSiseOzellikleri.getBarkod(), imageBytes, "Metal");
                                        }
                                        else {
                                            formGirisBasarili.PanelDurumBilgisi = false;
                                            YeniKartHaberlesme.boolOnKonveyorSensordeDurdurma = true;
                                            strBilgilendirmeGoruntuIsleme = "ÜRÜN DOĞRULANAMADI";
                                            YeniKartHaberlesme.UyariLambasiRenkKontrol("Kirmizi");
                                            YeniKartHaberlesme.OnKonveyorMotorKontrol("Geri", formAnaSayfa.OnKonveyorHizDatabase);
                                        }
                                        break;

                                    case "Cam":
                                        // Cam is rejected if metal was seen with the sensor on, or
                                        // if GelenAgirlik is below 50; otherwise it goes to the
                                        // Cam side.
                                        if (MetalAlgilandi && formGirisBasarili.isMetalSensoruAcikMi) {
                                            YeniKartHaberlesme.UyariLambasiRenkKontrol("Kirmizi");
                                            YeniKartHaberlesme.OnKonveyorMotorKontrol("Geri", formAnaSayfa.OnKonveyorHizDatabase);
                                            strBilgilendirmeGoruntuIsleme = "ÜRÜN DOĞRULANAMADI";
                                        }
                                        else {
                                            if (YeniKartHaberlesme.GelenAgirlik < 50)
                                            {
                                                YeniKartHaberlesme.UyariLambasiRenkKontrol("Kirmizi");
                                                YeniKartHaberlesme.OnKonveyorMotorKontrol("Geri", formAnaSayfa.OnKonveyorHizDatabase);
                                                strBilgilendirmeGoruntuIsleme = "AĞIRLIK ÖLÇÜLEMEDİ";
                                            }
                                            else {
                                                formGirisBasarili.PanelDurumBilgisi = true;
                                                CamTarafinaGonder();
                                                YeniKartHaberlesme.MotorGidenHareketKomutDizisi();
                                                strBilgilendirmeGoruntuIsleme = "ŞİŞENİZİ ATINIZ";
                                                formGirisBasarili.CamArkaSensor(_pythonBaseModel, formGirisBasarili._arananSiseOzellikleri.getBarkod(), imageBytes, "Cam");
                                            }
                                        }
                                        break;
                                }
                                string_foto = _pythonBaseModel.Data.getResim();

                            } else if (YeniKartHaberlesme.GelenAgirlik > UrununMaksimumAgirligi) { //Uygun değil
                                // Reached only when the first test failed and the weight is over
                                // the limit; this test comes before any deformation test.
                                YeniKartHaberlesme.boolOnKonveyorSensordeDurdurma = true;
                                YeniKartHaberlesme.UyariLambasiRenkKontrol("Kirmizi");
                                YeniKartHaberlesme.OnKonveyorMotorKontrol("Geri", formAnaSayfa.OnKonveyorHizDatabase);
                                YeniKartHaberlesme.MotorGidenHareketKomutDizisi();
                                formGirisBasarili.PanelDurumBilgisi = false;
                                strBilgilendirmeGoruntuIsleme = "AĞIRLIK OKUMA BAŞARISIZ";

                            } else if (_pythonBaseModel.Data.getDeformasyon().equals("999")) { //Deformasyon 999 geldiğinde ürün cam tarafına yönlendirilir

                                // Every accepted material goes to the Cam side here, with the same
                                // metal-sensor rules as above; Cam also needs GelenAgirlik of at
                                // least 50.
                                switch(formGirisBasarili._arananSiseOzellikleri.getMateryal())
                                {
                                    case "Plastik":
                                        if (MetalAlgilandi && formGirisBasarili.isMetalSensoruAcikMi) {
                                            YeniKartHaberlesme.UyariLambasiRenkKontrol("Kirmizi");
                                            YeniKartHaberlesme.OnKonveyorMotorKontrol("Geri", formAnaSayfa.OnKonveyorHizDatabase);
                                            YeniKartHaberlesme.boolOnKonveyorSensordeDurdurma = true;
                                            strBilgilendirmeGoruntuIsleme = "ÜRÜN DOĞRULANAMADI";
                                        }
                                        else {
                                            formGirisBasarili.PanelDurumBilgisi = true;
                                            YeniKartHaberlesme.UyariLambasiRenkKontrol("Yesil");
                                            YeniKartHaberlesme.OnKonveyorMotorKontrol("Ileri", formAnaSayfa.OnKonveyorHizDatabase);
                                            YeniKartHaberlesme.ArkaKonveyorMotorKontrol("Cam", ArkaKonveyorHiz);
                                            formGirisBasarili.CamArkaSensor(_pythonBaseModel, formGirisBasarili._arananSiseOzellikleri.getBarkod(), imageBytes, "Plastik");
                                            strBilgilendirmeGoruntuIsleme = "ŞİŞENİZİ ATINIZ";
                                        }
                                        break;

                                    case "Metal":
                                        if ((MetalAlgilandi && formGirisBasarili.isMetalSensoruAcikMi) || !formGirisBasarili.isMetalSensoruAcikMi) {
                                            formGirisBasarili.PanelDurumBilgisi = true;
                                            YeniKartHaberlesme.UyariLambasiRenkKontrol("Yesil");
                                            YeniKartHaberlesme.OnKonveyorMotorKontrol("Ileri", formAnaSayfa.OnKonveyorHizDatabase);
                                            YeniKartHaberlesme.ArkaKonveyorMotorKontrol("Cam", ArkaKonveyorHiz);
                                            formGirisBasarili.CamArkaSensor(_pythonBaseModel, formGirisBasarili._arananSiseOzellikleri.getBarkod(), imageBytes, "Metal");
                                            strBilgilendirmeGoruntuIsleme = "ŞİŞENİZİ ATINIZ";
                                        }
                                        else if (!MetalAlgilandi && formGirisBasarili.isMetalSensoruAcikMi) {
                                            YeniKartHaberlesme.UyariLambasiRenkKontrol("Kirmizi");
                                            YeniKartHaberlesme.OnKonveyorMotorKontrol("Geri", formAnaSayfa.OnKonveyorHizDatabase);
                                            YeniKartHaberlesme.boolOnKonveyorSensordeDurdurma = true;
                                            strBilgilendirmeGoruntuIsleme = "ÜRÜN DOĞRULANAMADI";
                                        }
                                        break;

                                    case "Cam":
                                        if (MetalAlgilandi && formGirisBasarili.isMetalSensoruAcikMi) {
                                            YeniKartHaberlesme.UyariLambasiRenkKontrol("Kirmizi");
                                            YeniKartHaberlesme.OnKonveyorMotorKontrol("Geri", formAnaSayfa.OnKonveyorHizDatabase);
                                            YeniKartHaberlesme.boolOnKonveyorSensordeDurdurma = true;
                                            strBilgilendirmeGoruntuIsleme = "ÜRÜN DOĞRULANAMADI";
                                        }
                                        else if (YeniKartHaberlesme.GelenAgirlik < 50) {
                                            YeniKartHaberlesme.UyariLambasiRenkKontrol("Kirmizi");
                                            YeniKartHaberlesme.OnKonveyorMotorKontrol("Geri", formAnaSayfa.OnKonveyorHizDatabase);
                                            strBilgilendirmeGoruntuIsleme = "ÜRÜN DOĞRULANAMADI";
                                        }
                                        else {
                                            formGirisBasarili.PanelDurumBilgisi = true;
                                            YeniKartHaberlesme.UyariLambasiRenkKontrol("Yesil");
                                            YeniKartHaberlesme.OnKonveyorMotorKontrol("Ileri", formAnaSayfa.OnKonveyorHizDatabase);
                                            YeniKartHaberlesme.ArkaKonveyorMotorKontrol("Cam", ArkaKonveyorHiz);
                                            formGirisBasarili.CamArkaSensor(_pythonBaseModel, formGirisBasarili._arananSiseOzellikleri.getBarkod(), imageBytes, "Cam");
                                            strBilgilendirmeGoruntuIsleme = "ŞİŞENİZİ ATINIZ";
                                        }
                                        break;
                                }

                            } else if (formGirisBasarili._arananSiseOzellikleri.getMateryal().equals("Plastik") && Integer.parseInt(_pythonBaseModel.Data.getDeformasyon()) > formAnaSayfa.PlastikDeformasyonYuzdesi || formGirisBasarili._arananSiseOzellikleri.getMateryal().equals("Metal") && Integer.parseInt(_pythonBaseModel.Data.getDeformasyon()) > formAnaSayfa.MetalDeformasyonYuzdesi || formGirisBasarili._arananSiseOzellikleri.getMateryal().equals("Cam") && Integer.parseInt(_pythonBaseModel.Data.getDeformasyon()) > formAnaSayfa.CamDeformasyonYuzdesi) { //Uygun değil
                                // Reached when the weight is within the limit, the deformation is
                                // not "999" and it exceeds the threshold for the bottle's
                                // material.
                                YeniKartHaberlesme.boolOnKonveyorSensordeDurdurma = true;
                                YeniKartHaberlesme.UyariLambasiRenkKontrol("Kirmizi");
                                YeniKartHaberlesme.OnKonveyorMotorKontrol("Geri", formAnaSayfa.OnKonveyorHizDatabase);
                                YeniKartHaberlesme.MotorGidenHareketKomutDizisi();
                                formGirisBasarili.PanelDurumBilgisi = false;
                                strBilgilendirmeGoruntuIsleme = "LÜTFEN ŞİŞENİZİ DÜZELTİNİZ";
                            }

                            // Cleared on every path that reaches here, so each SiseBilgisi needs
                            // its own Barkod first; an exception earlier in the case skips this
                            // line.
                            formGirisBasarili._arananSiseOzellikleri = null;
                            break;

                        case "Hata":
                            // Error report from the peer: rear conveyor set toward Cam, red lamp
                            // and front conveyor reversed.
                            YeniKartHaberlesme.ArkaKonveyorMotorKontrol("Cam", ArkaKonveyorHiz);
                            YeniKartHaberlesme.UyariLambasiRenkKontrol("Kirmizi");
                            YeniKartHaberlesme.OnKonveyorMotorKontrol("Geri", formAnaSayfa.OnKonveyorHizDatabase);
                            YeniKartHaberlesme.MotorGidenHareketKomutDizisi();
                            YeniKartHaberlesme.boolOnKonveyorSensordeDurdurma = true;


                            formGirisBasarili.PanelDurumBilgisi = false;
                            strBilgilendirmeGoruntuIsleme = "HATA";
                            break;

                        case "CisimAlgilandi":
                            // Applies the same stop flag, panel state and red reverse as the
                            // rejection paths, and also raises formGirisBasarili.cisimalgilandi.
                            YeniKartHaberlesme.boolOnKonveyorSensordeDurdurma = true;
                            formGirisBasarili.PanelDurumBilgisi = false;
                            strBilgilendirmeGoruntuIsleme = "ŞİŞENİZİ İÇERİDEN ÇIKARTINIZ";
                            formGirisBasarili.cisimalgilandi = true;
                            YeniKartHaberlesme.UyariLambasiRenkKontrol("Kirmizi");
                            YeniKartHaberlesme.OnKonveyorMotorKontrol("Geri", formAnaSayfa.OnKonveyorHizDatabase);
                            break;

                        case "KameraAcik":
                            break;

                        case "KameraKapali":
                            break;


                        case "HaberlesmeBasarili":
                            // Sets the flag when the peer sends HaberlesmeBasarili, the same
                            // message the constructor sends to it.
                            GoruntuIslemeHaberlesmeDevamEdiyorMu = true;
                            break;

                        case "SiseBilgisiCek":
                            break;

                        }
                    } catch (Exception ignored) { }

                    // Reached after every line, including lines whose handling threw.
                    GoruntuIslemeHaberlesmeMesajGeldiMi = true;
            }
            // The peer closed its side: reconnect as after a failed read.
            throw new EOFException();
        } catch (IOException ignored) {
            try {
                // Reached on a read timeout, the peer's close or any other IOException. Closes this
                // connection and starts a fresh one with its receive thread, unless
                // GoruntuIslemeHaberlesmeBaglantiKes closed it (it reconnects itself) or a newer
                // connection has already replaced it.
                boolean yenidenBaglan = baglanti == socket && !baglanti.isClosed();
                baglanti.close();
                if (yenidenBaglan) {
                    GoruntuIslemeBaglantiSaglandiMi = false;
                    new GoruntuIslemeHaberlesme();
                }
            } catch (Exception exception) { }
        }
    }

    /**
     * Points the rear conveyor at PlastikMetal, then sets the green lamp and moves the front
     * conveyor forward.
     */
    private static void PlastikMetalTarafinaGonder() {
        YeniKartHaberlesme.ArkaKonveyorMotorKontrol("PlastikMetal", ArkaKonveyorHiz);
        YeniKartHaberlesme.UyariLambasiRenkKontrol("Yesil");
        YeniKartHaberlesme.OnKonveyorMotorKontrol("Ileri", formAnaSayfa.OnKonveyorHizDatabase);
    }

    /**
     * Same steps as PlastikMetalTarafinaGonder, with the rear conveyor set last and toward Cam.
     */
    private static void CamTarafinaGonder() {
        YeniKartHaberlesme.UyariLambasiRenkKontrol("Yesil");
        YeniKartHaberlesme.OnKonveyorMotorKontrol("Ileri", formAnaSayfa.OnKonveyorHizDatabase);
        YeniKartHaberlesme.ArkaKonveyorMotorKontrol("Cam", ArkaKonveyorHiz);
    }

    /**
     * True while a send is in progress; a second call that arrives in the meantime returns without
     * sending, so messages are dropped rather than queued.
     */
    static boolean mesajdolu = false;
    /**
     * Builds a NeroBaseModel from Message and Data, serialises it with Gson and writes it as one
     * line to the latest connection. Any exception, including one from a null socket before the
     * first connection, marks the link as down and starts a new connection.
     */
    public static void sendMessage(String Message, String Data) {
        try {
            // isConnected stays true once a socket has connected, even after close, so a closed
            // link only shows up when the write fails.
            if(socket.isConnected() && mesajdolu == false) {
                mesajdolu = true;
                NeroBaseModel _pythonBase = new NeroBaseModel();
                _pythonBase.setMessage(Message);
                _pythonBase.setData(Data);
                String json = new Gson().toJson(_pythonBase);
                // One JSON document per line. PrintWriter never throws on write errors, so a
                // failed write is thrown here to reach the catch.
                output.println(json);
                mesajdolu = false;
                if (output.checkError()) throw new IOException();
            }
        } catch (Exception ignored) {
            try {
                GoruntuIslemeHaberlesmeDevamEdiyorMu = false;
                new GoruntuIslemeHaberlesme();
            } catch (Exception exception) {
            }
        }
    }

    private static void SesCal(String DosyaAdi) { //Ses dosyasını GUI'den bağımsız, ayrı bir thread'de çalar
        Thread sesThread = new Thread(() -> {
            try {
                // Files are looked up by name in a fixed directory; a missing file or an
                // unavailable audio line throws and is ignored, so no sound plays.
                String dosyaYolu = "C:\\Yazilim\\Java\\Utils\\" + DosyaAdi;
                AudioInputStream sesDosyasi = AudioSystem.getAudioInputStream(new File(dosyaYolu));

                AudioFormat sesFormati = sesDosyasi.getFormat();
                DataLine.Info hatBilgisi = new DataLine.Info(SourceDataLine.class, sesFormati);
                SourceDataLine sesHatti = (SourceDataLine) AudioSystem.getLine(hatBilgisi);

                sesHatti.open(sesFormati);
                sesHatti.start();

                // Streams the file in 2500-byte chunks; write blocks while the line's buffer is
                // full.
                byte[] tampon = new byte[2500];
                int okunanByte;

                while ((okunanByte = sesDosyasi.read(tampon, 0, tampon.length)) != -1) {
                    sesHatti.write(tampon, 0, okunanByte);
                }

                // drain waits for the buffered audio to finish, since close alone would discard
                // what has not played yet.
                sesHatti.drain();
                sesHatti.close();
                sesDosyasi.close();
            } catch (Exception ignored) { }
        });

        // Each call starts its own thread, so sounds may overlap and the receive thread never
        // waits for playback.
        sesThread.start();
    }

    public static void main(String[] args) {

    }
}
