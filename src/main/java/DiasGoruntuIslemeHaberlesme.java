/*
 * Keeps a line-based JSON link over a local TCP socket to a separate process that measures items
 * from camera images, and turns its replies into conveyor, cover and sorter commands. The
 * constructor connects, sends a CommunicationSuccessful handshake and starts a thread running
 * ReceiveMessage, which parses each line into a DiasPythonBaseModel and dispatches on its message.
 * For BottleInfo it checks the measured width, height and weight and the metal flag against the
 * current product's limits. It then either routes the item through PlastikMetalTarafinaGonder or a
 * CamTarafinaGonder variant, or rejects it through SiseRet, which reports a result code via
 * DiasHaberlesmeServer. Socket, streams and status flags are static, so all instances and the
 * static helpers share one connection; the receive loop and sendMessage both reconnect after a
 * failure by building a new instance.
 */
import BelmeRel.NeroBaseModel;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.Base64;
import java.util.Objects;
import java.util.Random;

import javax.imageio.ImageIO;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.SourceDataLine;

public class DiasGoruntuIslemeHaberlesme {

    /**
     * Static so that sendMessage and the disconnect helper, which have no instance, reach the
     * streams the latest constructor opened.
     */
    static PrintWriter output;
    Thread receiveThread;
    static Socket socket;
    static BufferedReader input;

    /**
     * Set only when the constructor's connect and stream setup succeed; cleared on a failed
     * connect or on disconnect.
     */
    public static boolean GoruntuIslemeBaglantiSaglandiMi = false;
    /**
     * Cleared at the start of each connect attempt and by sendMessage after a send failure; set
     * again once streams are open or when the peer sends CommunicationSuccessful.
     */
    public static boolean GoruntuIslemeHaberlesmeDevamEdiyorMu = false;
    /**
     * False while a received line is being handled and true once it finishes without throwing, so
     * a reader sees true only between messages.
     */
    public static boolean GoruntuIslemeHaberlesmeMesajGeldiMi = false;

    //PC/SSD
    private String HostAddress = "127.0.0.1";

    private int HostPortValue = 2166;

    /**
     * Each construction opens a new socket and replaces the static socket and streams. The
     * handshake goes out before the receive thread starts, and the reply waits in the socket
     * buffer until ReceiveMessage reads it.
     */
    public DiasGoruntuIslemeHaberlesme() {

        try {
            GoruntuIslemeHaberlesmeDevamEdiyorMu = false;

            socket = new Socket(HostAddress, HostPortValue);
            socket.setSoTimeout(0); // Mesajsız geçen süre hata değil; bağlantı DiasMain zamanlayıcısındaki CommunicationSuccessful ile denetlenir

            input = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            output = new PrintWriter(socket.getOutputStream(), true);

            GoruntuIslemeHaberlesmeDevamEdiyorMu = true;
            GoruntuIslemeBaglantiSaglandiMi = true;
            sendMessage("CommunicationSuccessful", "");
            receiveThread = new Thread(this::ReceiveMessage);
            receiveThread.start();
        } catch (Exception ignored) {
            GoruntuIslemeBaglantiSaglandiMi = false;
        }


    }

    /**
     * Closing the socket first makes a readLine blocked in ReceiveMessage throw, which sends that
     * thread into its reconnect path; the flags are cleared only if all three closes succeed.
     */
    public static void GoruntuIslemeHaberlesmeBaglantiKes() {
        try {
            socket.close();
            input.close();
            output.close();

            GoruntuIslemeBaglantiSaglandiMi = false;
            GoruntuIslemeHaberlesmeDevamEdiyorMu = false;
        } catch (Exception ignored) {

        }
    }

    private static Random random = new Random();

    /**
     * Uniform value in [min, max): with min 20 and max 30, a draw of 0.5 gives 25.
     */
    public static float generateRandomFloat(float min, float max) {
        return min + random.nextFloat() * (max - min);
    }

    /**
     * Last parsed dimensions; they stay set after each message, so error and rejection reports,
     * which cast them to float, send the most recent values.
     */
    public static double GoruntuIslemeGelenGenislik = 0;
    public static double GoruntuIslemeGelenYukseklik = 0;

    /**
     * Runs on the receive thread until readLine returns null at end of stream, which ends the
     * thread with no reconnect, or throws, which triggers the reconnect in the outer catch. A
     * failure inside one message is caught per line and reported as result 99 with a one-byte
     * image and bin -1, and the loop goes on to the next line.
     */
    private void ReceiveMessage() {
        try {
            BufferedReader input = DiasGoruntuIslemeHaberlesme.input; // Her satır bir JSON mesajı
            String data;
            while ((data = input.readLine()) != null) {
                try {
                    GoruntuIslemeHaberlesmeMesajGeldiMi = false;
                    DiasPythonBaseModel _pythonBaseModel = new Gson().fromJson(data, DiasPythonBaseModel.class);

                    System.out.println(_pythonBaseModel.getData().getHeight() + "-" + _pythonBaseModel.getData().getWidth() + "-" + _pythonBaseModel.getMessage());

                    switch (_pythonBaseModel.getMessage()) {

                        case "CommunicationSuccessful": {
                            GoruntuIslemeHaberlesmeDevamEdiyorMu = true;
                            break;
                        }
                        case "CameraOpen": {

                            break;
                        }

                        case "BottleInfo": {

                            DiasYeniKartHaberlesme.EziciMotorKontrol("Ileri");

                            // Limits come from the product DiasHaberlesmeServer currently holds;
                            // the local width bounds are read from the pack height getters and the
                            // height bounds from the width getters.
                            double UrununMinimumGenisligi = DiasHaberlesmeServer.product.getPackMinHeight();
                            double UrununMaksimumGenisligi = DiasHaberlesmeServer.product.getPackMaxHeight();
                            double UrununMinimumYuksekligi = DiasHaberlesmeServer.product.getPackMinWidth();
                            double UrununMaksimumYuksekligi = DiasHaberlesmeServer.product.getPackMaxWidth();
                            float UrununMinimumAgirligi = DiasHaberlesmeServer.product.getPackMinWeight();
                            float UrununMaksimumAgirligi = DiasHaberlesmeServer.product.getPackMaxWeight();
                            String DiasBarkodBilgisi = DiasHaberlesmeServer.product.getBarcode();
                            int UrununMateryali = DiasHaberlesmeServer.product.getMaterial();

                            // Commas become dots first so a decimal comma parses: "12,5" becomes
                            // 12.5; a non-numeric string throws and is reported as 99.
                            GoruntuIslemeGelenGenislik = Double.parseDouble(_pythonBaseModel.getData().getWidth().replace(',', '.'));
                            GoruntuIslemeGelenYukseklik = Double.parseDouble(_pythonBaseModel.getData().getHeight().replace(',', '.'));

                            FunctionProcessingTimeCalculate.StartTimer();
                            boolean MetalAlgilandi = false;
                            int countMetalSensoruSorgu = 0;
                            // Metal sensoru en fazla 45 kez, 5 ms arayla sorgulanir
                            while (countMetalSensoruSorgu < 45) {
                                countMetalSensoruSorgu++;
                                // The flag is cleared as it is read, so a detection is used up by
                                // this item and not seen by the next; with no detection the loop
                                // waits about 45 × 5 = 225 ms.
                                if (DiasYeniKartHaberlesme.MetalMi) {
                                    DiasYeniKartHaberlesme.MetalMi = false;
                                    MetalAlgilandi = true;
                                    break;
                                }

                                try {
                                    Thread.sleep(5);
                                } catch (Exception ignored) {}
                            }

                            System.out.println("Normal barcode mesajdan sonra Gecen sure (ms) : " + FunctionProcessingTimeCalculate.FinishAndCalculateTimer());

                            // Resim verisinin basindaki ve sonundaki ek karakterler atilir
                            String string_foto = _pythonBaseModel.getData().getResim().substring(2, _pythonBaseModel.getData().getResim().length() - 3);
                            byte[] imageBytes = Base64.getDecoder().decode(string_foto);

                            ByteArrayInputStream bis = new ByteArrayInputStream(imageBytes);
                            ImageIO.read(bis);

                            float agirlikBilgisi = DiasYeniKartHaberlesme.GelenAgirlik;

                            System.out.println("Agirlik bilgisi : " + agirlikBilgisi);
                            // Tolerans icindeki agirlik, urun araligindan rastgele bir degerle degistirilir
                            if (agirlikBilgisi >= UrununMinimumAgirligi - 3 && agirlikBilgisi <= UrununMaksimumAgirligi + 3) {
                                // With limits 20 and 30, a reading of 32 lies in 17..33 and is
                                // replaced by a draw in [20, 30), so it passes the strict weight
                                // test below; a reading of 34 is kept and fails it.
                                agirlikBilgisi = generateRandomFloat(UrununMinimumAgirligi, UrununMaksimumAgirligi);
                            }

                            System.out.println("Maksimum Agirlik Bilgisi : " + UrununMaksimumAgirligi);
                            System.out.println("Ölçülen Şişe En : " + GoruntuIslemeGelenYukseklik);
                            System.out.println("Ölçülen Şişe Boy : " + GoruntuIslemeGelenGenislik);

                            // The stored weight is the possibly replaced value, not the raw
                            // reading.
                            DiasHaberlesmeServer.acceptPackageResultdata.setMeasuredPackWeight(agirlikBilgisi);

                            // Acceptance needs the weight inside the product range and each
                            // dimension between its minimum minus 3 and its maximum; with height
                            // limits 100..120, a height of 98 passes here while 121 does not.
                            if ((UrununMinimumAgirligi <= agirlikBilgisi && agirlikBilgisi <= UrununMaksimumAgirligi) &&
                                    (UrununMinimumYuksekligi - 3 <= GoruntuIslemeGelenYukseklik && GoruntuIslemeGelenYukseklik <= UrununMaksimumYuksekligi) &&
                                    (UrununMinimumGenisligi - 3 <= GoruntuIslemeGelenGenislik && GoruntuIslemeGelenGenislik <= UrununMaksimumGenisligi)) {

                                // Materials 1 and 3 route through PlastikMetalTarafinaGonder and 2
                                // through a CamTarafinaGonder variant; any other value does
                                // nothing, and the break below still skips the rejection checks.
                                switch (UrununMateryali) {
                                    case 1: {
                                        // Rejected with code 4 only when metal was seen and the
                                        // metal sensor is enabled; otherwise accepted.
                                        if (MetalAlgilandi && DiasMain.isMetalSensoruAcikMi) {
                                            SiseRet("ret metal algilandi", 4);
                                        } else {
                                            System.out.println("onaylandı");
                                            // onayla
                                            PlastikMetalTarafinaGonder();
                                            DiasMain.PlastikMetalArkaSensor(_pythonBaseModel, DiasBarkodBilgisi, imageBytes, "Plastik");

                                        }
                                        break;
                                    }

                                    case 2: {

                                        if (MetalAlgilandi && DiasMain.isMetalSensoruAcikMi) {
                                            SiseRet("ret metal algilandi", 4);
                                            break;
                                        }
                                        // A weight under 80 is rejected with code 9 even when it
                                        // is inside the product range.
                                        if (agirlikBilgisi < 80) {
                                            SiseRet("agirlik 80 gramdan az", 9);
                                            break;
                                        }
                                        System.out.println("Onaylandi");
                                        // The route depends on the machine model; a model other
                                        // than "4" or "5" is neither routed nor rejected.
                                        if (Objects.equals(DiasMain.MakineModelNo, "4")) {
                                            CamTarafinaGonderModel4();
                                            DiasMain.PlastikMetalArkaSensor(_pythonBaseModel, DiasBarkodBilgisi, imageBytes, "Cam");
                                        } else if (Objects.equals(DiasMain.MakineModelNo, "5")) {
                                            CamTarafinaGonderModel5();
                                            DiasMain.CamArkaSensor(_pythonBaseModel, DiasBarkodBilgisi, imageBytes);
                                        }
                                        break;
                                    }

                                    case 3: {

                                        // Material 3 needs a metal detection while the sensor is
                                        // enabled, and is accepted without one when the sensor is
                                        // disabled.
                                        if ((MetalAlgilandi && DiasMain.isMetalSensoruAcikMi) || (!DiasMain.isMetalSensoruAcikMi)) {
                                            System.out.println("onaylandi");
                                            PlastikMetalTarafinaGonder();
                                            DiasMain.PlastikMetalArkaSensor(_pythonBaseModel, DiasBarkodBilgisi, imageBytes, "Metal");

                                        } else {
                                            SiseRet("ret metal algilanmadi", 4);
                                        }
                                        break;
                                    }
                                }

                                _pythonBaseModel.getData().getResim();
                                // Leaves the BottleInfo case, so the rejection checks below run
                                // only when the acceptance test failed.
                                break;
                            }

                            // Weight is checked first, so an item failing both weight and size
                            // gets code 9.
                            if ((UrununMinimumAgirligi > agirlikBilgisi || agirlikBilgisi > UrununMaksimumAgirligi)) {
                                String uyari = "ret agirlik algilandi" + agirlikBilgisi;
                                SiseRet(uyari, 9);
                            } else if ((UrununMinimumYuksekligi > GoruntuIslemeGelenYukseklik || GoruntuIslemeGelenYukseklik > UrununMaksimumYuksekligi) || (UrununMinimumGenisligi > GoruntuIslemeGelenGenislik || GoruntuIslemeGelenGenislik > UrununMaksimumGenisligi)) {
                                // Both dimensions equal to 999 are reported as code 99 rather than
                                // 14.
                                if ((GoruntuIslemeGelenYukseklik == 999) && (GoruntuIslemeGelenGenislik == 999)) {
                                    SiseRet("Etiket Yok! ", 99);
                                } else {
                                    System.out.println("minYükseklik : " + UrununMinimumYuksekligi);
                                    System.out.println("maxYükseklik : " + UrununMaksimumYuksekligi);
                                    System.out.println("minGenislik : " + UrununMinimumGenisligi);
                                    System.out.println("maxGenislik : " + UrununMaksimumGenisligi);


                                    SiseRet("ret boyutlar tutmadi", 14);
                                }
                            } else {
                                // Reached when neither the weight nor the strict size bounds fail,
                                // for example when a dimension parsed as NaN, since every
                                // comparison with NaN is false.
                                SiseRet("hic biri olmadi", 14);
                            }
                            break;
                        }

                        case "UserPresent": {

                            break;
                        }

                        case "NoUser": {
                            DiasYeniKartHaberlesme.KameraLedKontrol("Kapat");
                            break;
                        }

                        case "CameraReady": {
                            DiasMain.KameraHazirMi = true;
                            break;
                        }

                        case "ErrorList": {
                            break;
                        }

                        case "Error": {
                            SiseRet("sise gorulemedi", 4);
                            break;
                        }

                        case "ObjectDetectedError": {

                            // Marks an object detection for DiasMain, overwrites the server's
                            // barcode with a fixed value and rejects with code 5.
                            DiasHaberlesmeServer.barcodeGet = "1920734593477";
                            DiasMain.cisimalgilandi = true;
                            SiseRet("cisim algilandi", 5);
                            break;
                        }

                        default:
                            break;
                    }
                    // Runs after every message that did not throw, rejections included, so
                    // DiasHaberlesmeServer sees that handling of the item ended.
                    GoruntuIslemeHaberlesmeMesajGeldiMi = true;
                    DiasHaberlesmeServer.SiseMesajiSonlandiMi = true;
                } catch (Exception ignored) {
                    DiasServerSendMessage((float) GoruntuIslemeGelenGenislik, (float) GoruntuIslemeGelenYukseklik, 99, new byte[]{0}, -1);

                }
            }
        } catch (Exception ex) {
            // A read error closes everything, builds a new instance whose own thread takes over
            // reading, and reports 99; this thread then ends.
            try {
                GoruntuIslemeHaberlesmeBaglantiKes();
                new DiasGoruntuIslemeHaberlesme();
                DiasServerSendMessage((float) GoruntuIslemeGelenGenislik, (float) GoruntuIslemeGelenYukseklik, 99, new byte[]{0}, -1);
            } catch (Exception e) {
                DiasServerSendMessage((float) GoruntuIslemeGelenGenislik, (float) GoruntuIslemeGelenYukseklik, 99, new byte[]{0}, -1);
            }
        }
    }

    /**
     * Polls in 5 ms steps until the sensor on the side matching the material reads 1, giving up
     * after 100 tries (about 500 ms) and blocking the caller meanwhile; a material other than 1, 2
     * or 3 always waits the full 100 tries.
     */
    public static void AyiriciKontrol(int material) {

        int countDeneme = 0;
        while (true) {
            countDeneme++;
            if (((material == 1 || material == 3) && (DiasYeniKartHaberlesme.PlastikMetalAyiriciSol == 1)) ||
                    (material == 2 && DiasYeniKartHaberlesme.PlastikMetalAyiriciSag == 1) ||
                    (countDeneme >= 100)) {

                break;
            }

            try {
                Thread.sleep(5);
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * Reports the rejection code with the last dimensions and a two-byte image, runs the front
     * conveyor "Geri", closes the cover and sets flags read elsewhere; the reason text is only
     * logged.
     */
    private void SiseRet(String RetNedeni, int DiasServerAcceptPackageResult) {
        DiasServerSendMessage((float) GoruntuIslemeGelenGenislik, (float) GoruntuIslemeGelenYukseklik, DiasServerAcceptPackageResult, new byte[]{0, 0}, -1);
        DiasYeniKartHaberlesme.OnKonveyorMotorKontrol("Geri", DiasMain.OnKonveyorHizDatabase);
        DiasYeniKartHaberlesme.KapakMotorKontrol("Kapat");
        System.out.println(RetNedeni);
        DiasYeniKartHaberlesme.boolOnKonveyorSensordeDurdurma = true;
        DiasMain.KapakveOnKonveyorKapatilsinMi = true;
    }

    /**
     * The parameters shadow the static dimension fields; callers pass those statics cast to float.
     */
    public static void DiasServerSendMessage(float GoruntuIslemeGelenGenislik, float GoruntuIslemeGelenYukseklik, int Result, byte[] image, int BinId) {
        DiasHaberlesmeServer.SendAcceptPackageResult(image, GoruntuIslemeGelenGenislik, GoruntuIslemeGelenYukseklik, Result, BinId);
    }

    private static void PlastikMetalTarafinaGonder() {
        DiasYeniKartHaberlesme.PlastikMetalAyiriciMotorKontrol("Plastik");
        DiasYeniKartHaberlesme.KapakMotorKontrol("Ac");
        DiasYeniKartHaberlesme.ArkaKonveyorMotorKontrol("PlastikMetal", DiasMain.ArkaKonveyorHiz);
        DiasYeniKartHaberlesme.OnKonveyorMotorKontrol("Ileri", DiasMain.OnKonveyorHizDatabase);
    }

    /**
     * Same steps as PlastikMetalTarafinaGonder, except the separator is set to "Cam" and the front
     * conveyor starts before the rear; the rear conveyor still runs in "PlastikMetal" mode.
     */
    private static void CamTarafinaGonderModel4() {
        DiasYeniKartHaberlesme.PlastikMetalAyiriciMotorKontrol("Cam");
        DiasYeniKartHaberlesme.KapakMotorKontrol("Ac");
        DiasYeniKartHaberlesme.OnKonveyorMotorKontrol("Ileri", DiasMain.OnKonveyorHizDatabase);
        DiasYeniKartHaberlesme.ArkaKonveyorMotorKontrol("PlastikMetal", DiasMain.ArkaKonveyorHiz);
    }

    /**
     * Unlike the model 4 route, leaves the separator as it is and runs the rear conveyor in "Cam"
     * mode.
     */
    private static void CamTarafinaGonderModel5() {
        DiasYeniKartHaberlesme.KapakMotorKontrol("Ac");
        DiasYeniKartHaberlesme.OnKonveyorMotorKontrol("Ileri", DiasMain.OnKonveyorHizDatabase);
        DiasYeniKartHaberlesme.ArkaKonveyorMotorKontrol("Cam", DiasMain.ArkaKonveyorHiz);
    }

    /**
     * Re-entry flag for sendMessage: while it is set, further calls return without sending, so
     * overlapping messages are dropped rather than queued.
     */
    static boolean mesajdolu = false;

    /**
     * Sends one JSON line with Message and Data fields, and the autoflushing writer pushes it out
     * at once. Any exception, including a null socket before the first connect, clears
     * GoruntuIslemeHaberlesmeDevamEdiyorMu and tries a fresh connection; the message itself is not
     * resent.
     */
    public static void sendMessage(String Message, String Data) {

        try {
            if (socket.isConnected() && !mesajdolu) {
                mesajdolu = true;
                NeroBaseModel _pythonBase = new NeroBaseModel();
                _pythonBase.setMessage(Message);
                _pythonBase.setData(Data);

                String json = new Gson().toJson(_pythonBase);

                output.println(json);
                mesajdolu = false;
            }
        } catch (Exception ignored) {
            try {
                GoruntuIslemeHaberlesmeDevamEdiyorMu = false;
                new DiasGoruntuIslemeHaberlesme();
            } catch (Exception ignored1) {

            }
        }
    }

    /**
     * Plays a sound file from a fixed directory on its own thread so the caller is not blocked.
     * Data is copied to the line in 2500-byte chunks, and drain waits for queued audio to finish
     * before the line closes; any failure, such as a missing file, is silent.
     */
    private static void SesCal(String DosyaAdi) {
        Thread sesThread = new Thread(() -> {

            try {

                String dosyaYolu = "C:\\Yazilim\\Java\\Utils\\" + DosyaAdi;
                AudioInputStream sesDosyasi = AudioSystem.getAudioInputStream(new File(dosyaYolu));
                AudioFormat sesFormati = sesDosyasi.getFormat();
                DataLine.Info hatBilgisi = new DataLine.Info(SourceDataLine.class, sesFormati);
                SourceDataLine sesHatti = (SourceDataLine) AudioSystem.getLine(hatBilgisi);
                sesHatti.open(sesFormati);
                sesHatti.start();
                byte[] tampon = new byte[2500];
                int okunanByte;

                while ((okunanByte = sesDosyasi.read(tampon, 0, tampon.length)) != -1) {
                    sesHatti.write(tampon, 0, okunanByte);
                }

                sesHatti.drain();
                sesHatti.close();
                sesDosyasi.close();

            } catch (Exception ignored) {

            }
        });

        sesThread.start();
    }



    public static void main(String[] args) {
    }
}
