/*
 * Keeps a TCP connection to a local peer that sends one JSON message per line, and turns each
 * message into conveyor, warning lamp, sound and status-text actions for a bottle-handling
 * machine. The constructor opens the socket, sets the shared static socket, reader and writer,
 * sends a greeting and starts a thread running ReceiveMessage on this instance's own connection. A
 * "Barkod" message looks the code up in formAnaSayfa._SiseBilgileriListesi and stores the match in
 * formGirisBasarili._arananSiseOzellikleri. A later "SiseBilgisi" message reads that match to
 * judge size, weight and metal, then usually clears it. Reconnecting means constructing a new
 * instance, which the disconnect method, a failed sendMessage and a receive loop that hit a failed
 * read or a close all do.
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

public class GoruntuIslemeHaberlesmeEnBoy {

    /**
     * Shared writer that sendMessage uses; each successful construction replaces it with the
     * newest connection's stream.
     */
    static PrintWriter output;
    Thread receiveThread;
    /**
     * Most recent connection of any instance; the receive thread compares its own baglanti against
     * it to tell whether it has been replaced.
     */
    static Socket socket;
    /**
     * This instance's own connection; socket may already hold a newer one.
     */
    private Socket baglanti;
    /**
     * Shared reader that only the disconnect method closes; ReceiveMessage reads through a local
     * reader built on baglanti instead.
     */
    static BufferedReader input;
    /**
     * Status text that each handled message overwrites, public so other classes can read the
     * latest state.
     */
    public static String strBilgilendirmeGoruntuIsleme = "ŞİŞENİZİ ATINIZ";
    /**
     * Set true once a constructor has opened its streams, and false by the disconnect method or by
     * a receive thread that is about to reconnect.
     */
    public static boolean GoruntuIslemeBaglantiSaglandiMi = false;
    /**
     * Speed passed to every rear conveyor command issued from this class.
     */
    private static final int ArkaKonveyorHiz = 90;
    /**
     * Cleared at the start of each construction and set again once the streams are open, by the
     * peer's "HaberlesmeBasarili" echo, and cleared by a failed sendMessage.
     */
    public static boolean GoruntuIslemeHaberlesmeDevamEdiyorMu = false;
    public static boolean GoruntuIslemeHaberlesmeMesajGeldiMi = false;

    /**
     * Opening order matters: socket and output must be assigned before sendMessage, which writes
     * through the static output, and the receive thread starts last. Any failure here, such as no
     * peer listening, is swallowed, leaving GoruntuIslemeHaberlesmeDevamEdiyorMu false and no
     * receive thread; nothing in the constructor retries.
     */
    public GoruntuIslemeHaberlesmeEnBoy() {
        try {
            GoruntuIslemeHaberlesmeDevamEdiyorMu = false;
            socket = new Socket("127.0.0.1", 2166);
            // Kept per instance so that, after a newer instance overwrites the static socket, this
            // receive thread still reads and closes only its own connection.
            baglanti = socket;
            // With a 60 second read timeout, a silent peer makes read throw
            // SocketTimeoutException. That ends the receive loop through the outer catch, which
            // reconnects.
            socket.setSoTimeout(60000);
            input = new BufferedReader((new InputStreamReader(socket.getInputStream())));//İnput(buffere gelen yazı) okuma
            output = new PrintWriter(socket.getOutputStream(), true);//output(Bufferere gönderilen yazı)
            GoruntuIslemeHaberlesmeDevamEdiyorMu = true;
            GoruntuIslemeBaglantiSaglandiMi = true;
            // Greets the peer over the connection just opened; if the peer echoes
            // "HaberlesmeBasarili", the receive switch marks the exchange as running.
            sendMessage("HaberlesmeBasarili", "");
            receiveThread = new Thread(this::ReceiveMessage);
            receiveThread.start();//buffere gelen Json mesajını alıp cevap vericek.Bunuda thread türünde çalıştırıyoruz.
        } catch (Exception ignored) {

        }
    }

    /**
     * Closes the shared socket first, which makes the current receive thread's readLine fail. That
     * thread then finds its connection closed and does not reconnect, so the instance built here
     * is the only new connection. If no connection was ever made, socket is null, close throws,
     * and neither the flags nor the reconnect are reached.
     */
    public static void GoruntuIslemeHaberlesmeBaglantiKes() {
        try {
            socket.close();
            input.close();
            output.close();
            GoruntuIslemeBaglantiSaglandiMi = false;
            GoruntuIslemeHaberlesmeDevamEdiyorMu = false;
            new GoruntuIslemeHaberlesmeEnBoy();
        } catch (Exception ignored) {

        }
    }

    /**
     * Runs on the receive thread until the connection fails, times out or is closed by the peer.
     * Each line is parsed and dispatched on its Message. Any exception while handling one message
     * is swallowed and the loop moves to the next line, so a bad message never ends the
     * connection. Examples are malformed JSON, a null Data, a number that won't parse, or a
     * "SiseBilgisi" with no bottle selected.
     */
    private void ReceiveMessage() {
        try {
            // Shadows the static input so this thread's reads stay tied to baglanti even after a
            // newer connection replaces the shared fields.
            BufferedReader input = new BufferedReader(new InputStreamReader(baglanti.getInputStream()));
            String data;

            // Every line is taken as exactly one complete JSON message, however its bytes are split
            // across reads. Bytes are decoded with the platform default charset.
            while ((data = input.readLine()) != null) {
                try {
                    PythonBaseModel _pythonBaseModel = new Gson().fromJson(data, PythonBaseModel.class);
                    // Data is dereferenced for every message, so a message without Data, or a line
                    // Gson parses to null, throws here and is skipped before the switch.
                    System.out.println(_pythonBaseModel.Data.getDeformasyon() + "-" + _pythonBaseModel.Message);
                    // Reset on every message that gets this far, before dispatch.
                    formGirisBasarili.KullaniciIslemThreadCount = 0;
                    // A null Message makes the switch throw and the message is skipped; a value
                    // that no case matches does nothing.
                    switch (_pythonBaseModel.Message) {
                        // Peer-reported error: the rear conveyor is set to the glass side, the
                        // lamp turns red and the front conveyor runs backward.
                        // boolOnKonveyorSensordeDurdurma is set and the panel state is cleared.
                        case "Hata":
                            YeniKartHaberlesme.ArkaKonveyorMotorKontrol("Cam", ArkaKonveyorHiz);
                            YeniKartHaberlesme.UyariLambasiRenkKontrol("Kirmizi");
                            YeniKartHaberlesme.OnKonveyorMotorKontrol("Geri", formAnaSayfa.OnKonveyorHizDatabase);
                            YeniKartHaberlesme.MotorGidenHareketKomutDizisi();
                            YeniKartHaberlesme.boolOnKonveyorSensordeDurdurma = true;
                            formGirisBasarili.PanelDurumBilgisi = false;
                            strBilgilendirmeGoruntuIsleme = "HATA";
                            break;
                        // Only a listed barcode other than "0" selects a bottle; the selection is
                        // what a later "SiseBilgisi" judges against.
                        case "Barkod":
                            // Cleared before the lookup; the unmatched path below sets it back to
                            // true.
                            YeniKartHaberlesme.boolOnKonveyorSensordeDurdurma = false;
                            String gelenBarkod = _pythonBaseModel.Data.getDeformasyon();
                            String resimbase64 = _pythonBaseModel.Data.getResim();
                            strBilgilendirmeGoruntuIsleme = "ŞİŞENİZİ ATINIZ";
                            boolean SiseBulunduMu = false;
                            // The first list entry with an equal barcode wins. For example, "123"
                            // matching an entry stores that entry, echoes "BarkodNo" with "123",
                            // plays a sound, turns the lamp blue and runs the front conveyor
                            // forward.
                            for (BarkodVeMateryal barkodMateryalBilgisi : formAnaSayfa._SiseBilgileriListesi) {
                                if (barkodMateryalBilgisi.getBarkod().equals(gelenBarkod) && !Objects.equals(gelenBarkod, "0")) {
                                    formGirisBasarili._arananSiseOzellikleri = barkodMateryalBilgisi;
                                    sendMessage("BarkodNo", gelenBarkod);
                                    SesCal("NormalBarcode.wav");
                                    SiseBulunduMu = true;
                                    YeniKartHaberlesme.UyariLambasiRenkKontrol("Mavi");

                                    YeniKartHaberlesme.OnKonveyorMotorKontrol("Ileri", formAnaSayfa.OnKonveyorHizDatabase);

                                    YeniKartHaberlesme.MotorGidenHareketKomutDizisi();
                                    break;
                                }
                            }
                            // "0" barkodu bulunsa bile tanımsız sayılır
                            if (SiseBulunduMu && !Objects.equals(gelenBarkod, "0")) {
                                break;
                            }
                            // Reached when no entry matched or the barcode was "0". The bottle is
                            // sent back with a red lamp, a warning sound and a "Tanimsiz" reply.
                            // _arananSiseOzellikleri is left as it was, which may be a selection
                            // from an earlier barcode or null.
                            YeniKartHaberlesme.boolOnKonveyorSensordeDurdurma = true;
                            sendMessage("Tanimsiz", "2121");
                            formGirisBasarili.PanelDurumBilgisi = false;
                            strBilgilendirmeGoruntuIsleme = "TANIMSIZ BARKOD NUMARASI";
                            YeniKartHaberlesme.UyariLambasiRenkKontrol("Kirmizi");
                            YeniKartHaberlesme.OnKonveyorMotorKontrol("Geri", formAnaSayfa.OnKonveyorHizDatabase);
                            YeniKartHaberlesme.MotorGidenHareketKomutDizisi();
                            SesCal("uyari.wav");
                            break;
                        // An object detected inside: the bottle is sent back with a red lamp and
                        // formGirisBasarili.cisimalgilandi is set so other code can react.
                        case "CisimAlgilandi":
                            YeniKartHaberlesme.boolOnKonveyorSensordeDurdurma = true;
                            formGirisBasarili.PanelDurumBilgisi = false;
                            strBilgilendirmeGoruntuIsleme = "ŞİŞENİZİ İÇERİDEN ÇIKARTINIZ";
                            formGirisBasarili.cisimalgilandi = true;
                            YeniKartHaberlesme.UyariLambasiRenkKontrol("Kirmizi");
                            YeniKartHaberlesme.OnKonveyorMotorKontrol("Geri", formAnaSayfa.OnKonveyorHizDatabase);
                            break;
                        case "KullaniciGitti":
                            break;
                        case "KullaniciGeldi":
                            break;
                        // Depends on _arananSiseOzellikleri set by an earlier "Barkod"; when it is
                        // null, the getBoy call below throws and the whole message is skipped.
                        case "SiseBilgisi":
                            // Deformasyon carries the measured size as "width-height", so
                            // "54.2-190" gives 54.2 and 190. A value without a '-', such as the
                            // special "999", carries no size and gives 0 and 0.
                            String[] words = _pythonBaseModel.Data.getDeformasyon().split("-");
                            // A non-numeric part throws NumberFormatException and skips the
                            // message; "54-190-7" splits into three words and only the first two
                            // are used.
                            double widthInformation = words.length > 1 ? Double.parseDouble(words[0]) : 0;
                            double heightInformation = words.length > 1 ? Double.parseDouble(words[1]) : 0;
                            // A selected bottle with no stored size is learned rather than judged.
                            // The measured size is saved to the database and to the matching entry
                            // in the in-memory list, and this bottle is sent back with "ŞİŞE
                            // TANIMLANDI". The break leaves the switch before
                            // _arananSiseOzellikleri is cleared, so the selection stays set after
                            // this path.
                            if ((formGirisBasarili._arananSiseOzellikleri.getBoy() == 0) && (formGirisBasarili._arananSiseOzellikleri.getEn() == 0)) {
                                formAnaSayfa._database.EnBoyGuncelle(formGirisBasarili._arananSiseOzellikleri.getBarkod(), widthInformation, heightInformation);
                                YeniKartHaberlesme.boolOnKonveyorSensordeDurdurma = true;
                                YeniKartHaberlesme.UyariLambasiRenkKontrol("Kirmizi");
                                YeniKartHaberlesme.OnKonveyorMotorKontrol("Geri", formAnaSayfa.OnKonveyorHizDatabase);
                                YeniKartHaberlesme.MotorGidenHareketKomutDizisi();
                                formGirisBasarili.PanelDurumBilgisi = false;
                                strBilgilendirmeGoruntuIsleme = "ŞİŞE TANIMLANDI";


                                // Updates the first list entry with the selected barcode, the same
                                // rule the "Barkod" lookup used, so later bottles with this
                                // barcode are judged against the learned size.
                                for(BarkodVeMateryal barkodMateryalBilgisi:formAnaSayfa._SiseBilgileriListesi){
                                    if(barkodMateryalBilgisi.getBarkod().equals(formGirisBasarili._arananSiseOzellikleri.getBarkod())){
                                        barkodMateryalBilgisi.setEn(widthInformation);
                                        barkodMateryalBilgisi.setBoy(heightInformation);
                                        break;
                                    }
                                }
                                break;
                            }
                            // Shrinkage in percent relative to the stored size. For a stored width
                            // of 60 and a measured 54: 100 - 100 * 54 / 60 = 10. A measurement
                            // larger than the stored size gives a negative value, and a
                            // measurement of 0, as from "999", gives 100.
                            double percentageWidth = 100 - (100 * (widthInformation / formGirisBasarili._arananSiseOzellikleri.getEn()));
                            double percentageHeight = 100 - (100 * (heightInformation / formGirisBasarili._arananSiseOzellikleri.getBoy()));
                            // The stored empty weight is scaled by 1000 and the device offset is
                            // added. For example, 0.25 and an offset of 30 give 280, compared
                            // below against YeniKartHaberlesme.GelenAgirlik.
                            double UrununMaksimumAgirligi = (formGirisBasarili._arananSiseOzellikleri.getBosAgirligi() * 1000) + formAnaSayfa.intCihazAgirlikOffset;
                            boolean MetalAlgilandi = false;
                            int countMetalSensoruSorgu = 0;
                            // Polls the metal flag up to 45 times with 5 ms sleeps, about 225 ms
                            // at most, and resets the flag when it is seen. The receive thread
                            // reads no further lines while this runs.
                            while (countMetalSensoruSorgu < 45) {
                                countMetalSensoruSorgu++;
                                if (YeniKartHaberlesme.MetalMi) {
                                    YeniKartHaberlesme.MetalMi = false;
                                    MetalAlgilandi = true;
                                    break;
                                }
                                try {
                                    Thread.sleep(5);
                                } catch (Exception ignored) {

                                }
                            }
                            // Drops the first 2 and last 3 characters before Base64 decoding. A
                            // string shorter than 5 characters, or invalid Base64, throws and
                            // skips the message; the decoded bytes are what the rear sensor
                            // handlers receive.
                            String string_foto = _pythonBaseModel.Data.getResim().substring(2, (_pythonBaseModel.Data.getResim().length() - 3));
                            byte[] imageBytes = Base64.getDecoder().decode(string_foto);
                            ByteArrayInputStream bis = new ByteArrayInputStream(imageBytes);
                            ImageIO.read(bis);
                            // The weight bound applies to every material. In every clause, one
                            // dimension within the material's percentage is enough.
                            if ((YeniKartHaberlesme.GelenAgirlik <= UrununMaksimumAgirligi) && (formGirisBasarili._arananSiseOzellikleri.getMateryal().equals("Plastik") && ((percentageWidth <= formAnaSayfa.PlastikDeformasyonYuzdesi) || (percentageHeight <= formAnaSayfa.PlastikDeformasyonYuzdesi))
                                    || formGirisBasarili._arananSiseOzellikleri.getMateryal().equals("Metal") && ((percentageWidth <= formAnaSayfa.MetalDeformasyonYuzdesi) || (percentageHeight <= formAnaSayfa.MetalDeformasyonYuzdesi))
                                    || formGirisBasarili._arananSiseOzellikleri.getMateryal().equals("Cam") && ((percentageWidth <= formAnaSayfa.CamDeformasyonYuzdesi) || (percentageHeight <= formAnaSayfa.CamDeformasyonYuzdesi)))) {
                                // Accepted size and weight; the material then decides. Plastic and
                                // glass are refused if metal was detected while the metal sensor
                                // is enabled. Metal needs detected metal unless the sensor is
                                // disabled. Glass also needs a reading of at least 50 from
                                // GelenAgirlik.
                                switch (formGirisBasarili._arananSiseOzellikleri.getMateryal()) {
                                    case "Plastik" -> {
                                        if (MetalAlgilandi && formGirisBasarili.isMetalSensoruAcikMi) {
                                            YeniKartHaberlesme.UyariLambasiRenkKontrol("Kirmizi");
                                            YeniKartHaberlesme.OnKonveyorMotorKontrol("Geri", formAnaSayfa.OnKonveyorHizDatabase);
                                            strBilgilendirmeGoruntuIsleme = "ÜRÜN DOĞRULANAMADI";
                                            // In an arrow case this break leaves the inner switch
                                            // only, skipping the acceptance steps below.
                                            break;
                                        }
                                        formGirisBasarili.PanelDurumBilgisi = true;
                                        // Routes to the plastic/metal side; the command sequence
                                        // is then sent so the motors act on the new settings.
                                        PlastikMetalTarafinaGonder();
                                        YeniKartHaberlesme.MotorGidenHareketKomutDizisi();
                                        formGirisBasarili.PlastikMetalArkaSensor(_pythonBaseModel, formGirisBasarili._arananSiseOzellikleri.getBarkod(), imageBytes, "Plastik");
                                        strBilgilendirmeGoruntuIsleme = "ŞİŞENİZİ ATINIZ";
                                    }
                                    case "Metal" -> {
                                        if ((MetalAlgilandi && formGirisBasarili.isMetalSensoruAcikMi) || !formGirisBasarili.isMetalSensoruAcikMi) {
                                            formGirisBasarili.PanelDurumBilgisi = true;
                                            PlastikMetalTarafinaGonder();

                                            strBilgilendirmeGoruntuIsleme = "ŞİŞENİZİ ATINIZ";
                                            formGirisBasarili.PlastikMetalArkaSensor(_pythonBaseModel, formGirisBasarili._arananSiseOzellikleri.getBarkod(), imageBytes, "Metal");
                                        } else {
                                            formGirisBasarili.PanelDurumBilgisi = false;
                                            YeniKartHaberlesme.boolOnKonveyorSensordeDurdurma = true;
                                            strBilgilendirmeGoruntuIsleme = "ÜRÜN DOĞRULANAMADI";
                                            YeniKartHaberlesme.UyariLambasiRenkKontrol("Kirmizi");
                                            YeniKartHaberlesme.OnKonveyorMotorKontrol("Geri", formAnaSayfa.OnKonveyorHizDatabase);
                                        }
                                    }
                                    case "Cam" -> {
                                        if (MetalAlgilandi && formGirisBasarili.isMetalSensoruAcikMi) {
                                            YeniKartHaberlesme.UyariLambasiRenkKontrol("Kirmizi");
                                            YeniKartHaberlesme.OnKonveyorMotorKontrol("Geri", formAnaSayfa.OnKonveyorHizDatabase);
                                            strBilgilendirmeGoruntuIsleme = "ÜRÜN DOĞRULANAMADI";
                                        } else if (YeniKartHaberlesme.GelenAgirlik < 50) {
                                            YeniKartHaberlesme.UyariLambasiRenkKontrol("Kirmizi");
                                            YeniKartHaberlesme.OnKonveyorMotorKontrol("Geri", formAnaSayfa.OnKonveyorHizDatabase);
                                            strBilgilendirmeGoruntuIsleme = "AĞIRLIK ÖLÇÜLEMEDİ";
                                        } else {
                                            formGirisBasarili.PanelDurumBilgisi = true;
                                            YeniKartHaberlesme.ArkaKonveyorMotorKontrol("Cam", ArkaKonveyorHiz);
                                            YeniKartHaberlesme.UyariLambasiRenkKontrol("Yesil");
                                            YeniKartHaberlesme.OnKonveyorMotorKontrol("Ileri", formAnaSayfa.OnKonveyorHizDatabase);
                                            YeniKartHaberlesme.MotorGidenHareketKomutDizisi();
                                            strBilgilendirmeGoruntuIsleme = "ŞİŞENİZİ ATINIZ";
                                            formGirisBasarili.CamArkaSensor(_pythonBaseModel, formGirisBasarili._arananSiseOzellikleri.getBarkod(), imageBytes, "Cam");
                                        }
                                    }
                                }
                                _pythonBaseModel.Data.getResim();
                            } else if ((YeniKartHaberlesme.GelenAgirlik > UrununMaksimumAgirligi)) {
                                YeniKartHaberlesme.boolOnKonveyorSensordeDurdurma = true;
                                YeniKartHaberlesme.UyariLambasiRenkKontrol("Kirmizi");
                                YeniKartHaberlesme.OnKonveyorMotorKontrol("Geri", formAnaSayfa.OnKonveyorHizDatabase);
                                YeniKartHaberlesme.MotorGidenHareketKomutDizisi();
                                formGirisBasarili.PanelDurumBilgisi = false;
                                strBilgilendirmeGoruntuIsleme = "AĞIRLIK OKUMA BAŞARISIZ";
                            } else if (_pythonBaseModel.Data.getDeformasyon().equals("999")) {
                                switch (formGirisBasarili._arananSiseOzellikleri.getMateryal()) {
                                    case "Plastik" -> {
                                        if (MetalAlgilandi && formGirisBasarili.isMetalSensoruAcikMi) {
                                            YeniKartHaberlesme.UyariLambasiRenkKontrol("Kirmizi");
                                            YeniKartHaberlesme.OnKonveyorMotorKontrol("Geri", formAnaSayfa.OnKonveyorHizDatabase);
                                            YeniKartHaberlesme.boolOnKonveyorSensordeDurdurma = true;
                                            strBilgilendirmeGoruntuIsleme = "ÜRÜN DOĞRULANAMADI";
                                            break;
                                        }
                                        formGirisBasarili.PanelDurumBilgisi = true;
                                        YeniKartHaberlesme.UyariLambasiRenkKontrol("Yesil");
                                        YeniKartHaberlesme.OnKonveyorMotorKontrol("Ileri", formAnaSayfa.OnKonveyorHizDatabase);
                                        YeniKartHaberlesme.ArkaKonveyorMotorKontrol("Cam", ArkaKonveyorHiz);
                                        formGirisBasarili.CamArkaSensor(_pythonBaseModel, formGirisBasarili._arananSiseOzellikleri.getBarkod(), imageBytes, "Plastik");
                                        strBilgilendirmeGoruntuIsleme = "ŞİŞENİZİ ATINIZ";
                                    }
                                    case "Metal" -> {
                                        if ((MetalAlgilandi && formGirisBasarili.isMetalSensoruAcikMi) || !formGirisBasarili.isMetalSensoruAcikMi) {
                                            formGirisBasarili.PanelDurumBilgisi = true;
                                            YeniKartHaberlesme.UyariLambasiRenkKontrol("Yesil");
                                            YeniKartHaberlesme.OnKonveyorMotorKontrol("Ileri", formAnaSayfa.OnKonveyorHizDatabase);
                                            YeniKartHaberlesme.ArkaKonveyorMotorKontrol("Cam", ArkaKonveyorHiz);
                                            formGirisBasarili.CamArkaSensor(_pythonBaseModel, formGirisBasarili._arananSiseOzellikleri.getBarkod(), imageBytes, "Metal");
                                            strBilgilendirmeGoruntuIsleme = "ŞİŞENİZİ ATINIZ";
                                        } else if (!MetalAlgilandi && formGirisBasarili.isMetalSensoruAcikMi) {
                                            YeniKartHaberlesme.UyariLambasiRenkKontrol("Kirmizi");
                                            YeniKartHaberlesme.OnKonveyorMotorKontrol("Geri", formAnaSayfa.OnKonveyorHizDatabase);
                                            YeniKartHaberlesme.boolOnKonveyorSensordeDurdurma = true;
                                            strBilgilendirmeGoruntuIsleme = "ÜRÜN DOĞRULANAMADI";
                                        }
                                    }
                                    case "Cam" -> {
                                        if (MetalAlgilandi && formGirisBasarili.isMetalSensoruAcikMi) {
                                            YeniKartHaberlesme.UyariLambasiRenkKontrol("Kirmizi");
                                            YeniKartHaberlesme.OnKonveyorMotorKontrol("Geri", formAnaSayfa.OnKonveyorHizDatabase);
                                            YeniKartHaberlesme.boolOnKonveyorSensordeDurdurma = true;
                                            strBilgilendirmeGoruntuIsleme = "ÜRÜN DOĞRULANAMADI";
                                        } else if (YeniKartHaberlesme.GelenAgirlik < 50) {
                                            YeniKartHaberlesme.UyariLambasiRenkKontrol("Kirmizi");
                                            YeniKartHaberlesme.OnKonveyorMotorKontrol("Geri", formAnaSayfa.OnKonveyorHizDatabase);
                                            strBilgilendirmeGoruntuIsleme = "ÜRÜN DOĞRULANAMADI";
                                        } else {
                                            formGirisBasarili.PanelDurumBilgisi = true;
                                            YeniKartHaberlesme.UyariLambasiRenkKontrol("Yesil");
                                            YeniKartHaberlesme.OnKonveyorMotorKontrol("Ileri", formAnaSayfa.OnKonveyorHizDatabase);
                                            YeniKartHaberlesme.ArkaKonveyorMotorKontrol("Cam", ArkaKonveyorHiz);
                                            formGirisBasarili.CamArkaSensor(_pythonBaseModel, formGirisBasarili._arananSiseOzellikleri.getBarkod(), imageBytes, "Cam");
                                            strBilgilendirmeGoruntuIsleme = "ŞİŞENİZİ ATINIZ";
                                        }
                                    }
                                }
                            } else if ((formGirisBasarili._arananSiseOzellikleri.getMateryal().equals("Plastik") && ((percentageWidth > formAnaSayfa.PlastikDeformasyonYuzdesi) || (percentageHeight > formAnaSayfa.PlastikDeformasyonYuzdesi)))
                                    || formGirisBasarili._arananSiseOzellikleri.getMateryal().equals("Metal") && ((percentageWidth > formAnaSayfa.MetalDeformasyonYuzdesi) || (percentageHeight > formAnaSayfa.MetalDeformasyonYuzdesi))
                                    || formGirisBasarili._arananSiseOzellikleri.getMateryal().equals("Cam") && ((percentageWidth > formAnaSayfa.CamDeformasyonYuzdesi) || (percentageHeight > formAnaSayfa.CamDeformasyonYuzdesi))) {
                                YeniKartHaberlesme.boolOnKonveyorSensordeDurdurma = true;
                                YeniKartHaberlesme.UyariLambasiRenkKontrol("Kirmizi");
                                YeniKartHaberlesme.OnKonveyorMotorKontrol("Geri", formAnaSayfa.OnKonveyorHizDatabase);
                                YeniKartHaberlesme.MotorGidenHareketKomutDizisi();
                                formGirisBasarili.PanelDurumBilgisi = false;
                                strBilgilendirmeGoruntuIsleme = "LÜTFEN ŞİŞENİZİ DÜZELTİNİZ";
                            }
                            // Clears the selection so the next size message needs a new "Barkod";
                            // every path of this case except the learning path reaches it unless
                            // an exception skipped the message.
                            formGirisBasarili._arananSiseOzellikleri = null;
                            break;

                        // The peer's echo of the greeting sent by the constructor.
                        case "HaberlesmeBasarili":
                            GoruntuIslemeHaberlesmeDevamEdiyorMu = true;
                            break;
                    }
                } catch (Exception ignored) {

                }

            }
            // The peer closed its side: reconnect as after a failed read.
            throw new EOFException();
        } catch (IOException ignored) {
            try {
                // A timeout, a failed read or the peer's close closes this connection and starts a
                // fresh one, unless GoruntuIslemeHaberlesmeBaglantiKes closed it (it reconnects
                // itself) or a newer connection has already replaced it.
                boolean yenidenBaglan = baglanti == socket && !baglanti.isClosed();
                baglanti.close();
                if (yenidenBaglan) {
                    // Cleared before constructing, because a failed construction swallows its
                    // error and would otherwise leave the flag claiming a connection.
                    GoruntuIslemeBaglantiSaglandiMi = false;
                    new GoruntuIslemeHaberlesmeEnBoy();
                }
            } catch (Exception ignored1) {

            }
        }
    }


    /**
     * Sets the rear conveyor to the plastic/metal side, turns the lamp green and runs the front
     * conveyor forward; MotorGidenHareketKomutDizisi is left to the caller.
     */
    private static void PlastikMetalTarafinaGonder() {
        YeniKartHaberlesme.ArkaKonveyorMotorKontrol("PlastikMetal", ArkaKonveyorHiz);
        YeniKartHaberlesme.UyariLambasiRenkKontrol("Yesil");
        YeniKartHaberlesme.OnKonveyorMotorKontrol("Ileri", formAnaSayfa.OnKonveyorHizDatabase);
    }

    private static void CamTarafinaGonder() {
        YeniKartHaberlesme.UyariLambasiRenkKontrol("Yesil");
        YeniKartHaberlesme.OnKonveyorMotorKontrol("Ileri", formAnaSayfa.OnKonveyorHizDatabase);
        YeniKartHaberlesme.ArkaKonveyorMotorKontrol("Cam", ArkaKonveyorHiz);
    }

    /**
     * Set only between the check and the write in sendMessage; a call that finds it true returns
     * without sending.
     */
    static boolean mesajdolu = false;

    /**
     * Wraps the message and data into a NeroBaseModel and writes it as one JSON line through the
     * shared output, so it goes to the newest connection. It is called from the constructor and
     * from the receive thread. Any failure, including a null socket when no connection exists,
     * ends in constructing a new instance, which replaces socket and output.
     */
    public static void sendMessage(String Message, String Data) {
        //Server a mesaj gönderen fonksiyonumuz.
        try {
            // A send started while another is marked in progress is dropped, not queued.
            // PrintWriter does not throw IOException, so a failed write is thrown here to reach
            // the catch.
            if (socket.isConnected() && !mesajdolu) {
                mesajdolu = true;
                NeroBaseModel _pythonBase = new NeroBaseModel();
                _pythonBase.setMessage(Message);
                _pythonBase.setData(Data);
                String json = new Gson().toJson(_pythonBase);
                output.println(json);
                mesajdolu = false;
                if (output.checkError()) throw new IOException();
            }
        } catch (Exception ignored) {

            try {
                GoruntuIslemeHaberlesmeDevamEdiyorMu = false;
                // The new instance's constructor sends its own greeting through this same method.
                new GoruntuIslemeHaberlesmeEnBoy();
            } catch (Exception ignored1) {

            }
        }
    }

    /**
     * Plays a WAV file from a fixed directory on a separate thread, so the receive loop is not
     * held for the length of the sound. Any failure, such as a missing file, an unsupported format
     * or no available audio line, is swallowed and nothing plays.
     */
    private static void SesCal(String DosyaAdi) {
        Thread sesThread = new Thread(() -> {
            try {
                // Ses dosyasının yolunu belirtin
                String dosyaYolu = "C:\\Yazilim\\Java\\Utils\\" + DosyaAdi;

                // Ses dosyasını okuyun
                AudioInputStream sesDosyasi = AudioSystem.getAudioInputStream(new File(dosyaYolu));

                // Sesi çalmak için bir SourceDataLine oluşturun
                AudioFormat sesFormati = sesDosyasi.getFormat();
                DataLine.Info hatBilgisi = new DataLine.Info(SourceDataLine.class, sesFormati);
                SourceDataLine sesHatti = (SourceDataLine) AudioSystem.getLine(hatBilgisi);
                sesHatti.open(sesFormati);
                sesHatti.start();

                // Sesi çalmak için veriyi okuyun ve sesHattine yazın
                byte[] tampon = new byte[2500];
                int okunanByte;
                // Copies the audio in 2500-byte chunks; write blocks while the line's buffer is
                // full, which paces the loop to playback speed.
                while ((okunanByte = sesDosyasi.read(tampon, 0, tampon.length)) != -1) {
                    sesHatti.write(tampon, 0, okunanByte);
                }

                // SourceDataLine'ı temizleyin
                sesHatti.drain();
                // drain, called just before, waits until the buffered audio has played, so closing
                // here does not cut off the end of the sound.
                sesHatti.close();

                // Ses dosyasını kapatın
                sesDosyasi.close();
            } catch (Exception ignored) {
            }
        });
        sesThread.start();
    }

    public static void main(String[] args) {
    }
}
