import com.fazecast.jSerialComm.SerialPort;
import com.fazecast.jSerialComm.SerialPortDataListener;
import com.fazecast.jSerialComm.SerialPortEvent;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.List;

public class SerialPortGomuluYazilim {
    public static SerialPort serialPortGomulu;
    private static String comPortName = "COM8";
    public static OutputStream outputStream;
    public static String dataBuffer = ""; //Gelen kısımlı veriyi topluyoruz

    /**
     * Each direction field must be 0..3; it is packed into a 2-bit slot of byte 4 of the motor
     * frame.
     */
    public static int int_KonveyorGidenKomutHareketYonu = 0; //bit0,1
    public static int int_PlastikMetalAyiriciGidenKomutHareketYonu = 0; //bit4,5
    public static int int_PlastikCamMetalGidenKomutHareketYonu = 0;//bit2,3
    /**
     * The default 3 sets bits 6 and 7 of byte 4.
     */
    public static int int_ArkaKapakGidenKomutHareketYonu = 3;//bit6,7
    /**
     * These six flags must each be 0 or 1. They are packed into bits 0-5 of byte 8 of the motor
     * frame.
     */
    public static int int_CameraLamp = 0;
    public static int int_Ezici_F_Out = 0;
    public static int int_Ezici_R_Out = 0;
    public static int int_L_RED = 0;
    public static int int_L_GREEN = 0;
    public static int int_L_BLUE = 0;

    public static short ShortKonveyorNormalHiz = 26;
    /**
     * Sent as byte 5 of the motor frame. Only the low 8 bits are kept, so meaningful values are
     * 0..255.
     */
    public static int ShortKonveyorPythonOnayHiz = 35;
    public static short ShortKonveyorGeri = 28;
    /**
     * Sent as byte 6 of the motor frame, with the same 0..255 limit.
     */
    public static short PlastikCamMetalArkaKonveyorHiz = 100;
    public static short PlastikCamMetalArkaKonveyorCamHiz = 100;
    public static String gelenData = ""; //son gelen veri
    public static String PlastikMetalAyiriciDurum = ""; //Ayırıcının plastiğe mi metale mi giderken  olduğunu bildiren bilgiler.
    public static String PlastikMetalVarYokSensoru = "";//Şişenin olup olmadığını plastik metal ayırıcıda bildiren sensör
    public static String CamVarYokSensoru = "";//Şişenin olup olmadığını Cam kısmında bildiren sensör
    public static String KapakVarYokSensoru = "";//Şişenin olup olmadığını Kapakta bildiren sensör
    public static String ArkaKapakAltSensor = "";//Kapağın arka konveyor altta durduğunu bildiren sensör
    public static String ArkaKapakUstSensor = "";//Kapağın arka konveyor üstte durduğunu bildiren sensör
    public static String PlastikMetalAyiriciMetalYonuSensor = "";//Şişenin metale doğru gitme sensörü
    public static String PlastikMetalAyiriciPlastikYonuSensor = "";//Şişenin plastiğe doğru gitme sensörü
    public static String KonveyorHatalari = "";//konveyor hatalarıdır
    public static String ArkaKonveyorHatalari = "";//Arka konveyor hatalarıdır
    public static String PlastikMetalAyiriciHatalari = "";//Plastik Metal ayırıcı hatalarıdır
    public static String KapakHatalari = "";//Kapak hatalarıdır
    public static int Agirlik = 0; //ağırlğı hesaplayacağız.
    public static String MetalSensoru = ""; //metal sensörü durumu
    public static String GirisVarYokSensoru = "";//giriş konveyöründe şişe var/yok sensörü
    public static double PlastikCopYukseklik = 0; //Plastik çöp yükseklik yüzdeliği
    public static double MetalCopYukseklik = 0; //Metal çöp yükseklik yüzdeliği
    public static double CamCopYukseklik = 0; //Cam çöp yükseklik yüzdeliği
    public static String PlastikKapiAcikKapaliDurum = "";//Plastik kapının açık mı kapalı mı olduğunu bildiren kısım
    public static String PlastikKapiKimActi = "";//Plastik Cop kapaklarından kimin açtığını bildirdiğimiz kısım
    public static String PlastikCopKovasiDurum = ""; //Plastik kovasının konumunu bildiren durum hatası
    public static String MetalKapiAcikKapaliDurum = "";//Metal kapının açık mı kapalı mı olduğunu bildiren kısım
    public static String MetalKapiKimActi = "";//Metal Cop kapaklarından kimin açtığını bildirdiğimiz kısım
    public static String MetalCopKovasiDurum = ""; //Metal kovasının konumunu bildiren durum hatası
    public static String CamKapiAcikKapaliDurum = "";//Cam kapının açık mı kapalı mı olduğunu bildiren kısım
    public static String CamKapiKimActi = "";//Cam Cop kapaklarından kimin açtığını bildirdiğimiz kısım
    public static String CamCopKovasiDurum = ""; //Cam kovasının konumunu bildiren durum hatası
    public static String CopKovalariveMesafeHataListesi = ""; //Mesafe sensörü, kapı ve kova hatalarının listesi
    public static boolean boolSerialPortMesajGeldiMi = false; //serial port mesaj geldi mi geşrgelmedi mi?
    /**
     * The order matches error bits 0-3. The listener uses this one table for the conveyor, back
     * conveyor, separator and cover error texts.
     */
    private static String[] ServisEkranidiziGirisKonveyorHata = new String[]{"Encoder Bagli Degil", "Motor Kablosu Takili Degil", "Kablo Ters Bagli", "Asiri Akim"};

    public static byte[] MotorGidenHareketKomutDizisi() {
        //Motorun ne yönde döndürüleceği, kaç defa döndürüleceği ve ne kadar hızda döndürüleceği
        byte[] MotorGonderilenKomut = {0x3e, 0x0c, 0x04, 0x01, 0x00, 0x3c, 0x00, 0x00, 0x00, 0x57, 0x0d, 0x0a};
        // A new array is built on every call, so callers may overwrite bytes 4-9 without affecting
        // later calls.
        return MotorGonderilenKomut;
    }

    public static void MotorGidenDurumKomut() {
        byte[] MotorGonderilenDurumKomut = {0x3e, 0x07, 0x04, 0x00, 0x00, 0x0d, 0x0a};
        // 0x3e+0x07+0x04+0x00 = 0x49, minus 1 = 0x48, inverted low byte 0xB7.
        MotorGonderilenDurumKomut[4] = (byte) (~(MotorGonderilenDurumKomut[0] + MotorGonderilenDurumKomut[1] + MotorGonderilenDurumKomut[2] + MotorGonderilenDurumKomut[3] - 0x01));
        //Gönderilecek olan komutu değiştirdik.
        SerialPortMesajSend(MotorGonderilenDurumKomut);
    }

    public static void SensorSifirlama() {

        byte[] MotorGonderilenDurumKomut = {0x3e, 0x07, 0x04, 0x06, 0x00, 0x0d, 0x0a};
        // 0x3e+0x07+0x04+0x06 = 0x4F, minus 1 = 0x4E, inverted low byte 0xB1.
        MotorGonderilenDurumKomut[4] = (byte) (~(MotorGonderilenDurumKomut[0] + MotorGonderilenDurumKomut[1] + MotorGonderilenDurumKomut[2] + MotorGonderilenDurumKomut[3] - 0x01));
        //Gönderilecek olan komutu değiştirdik.
        SerialPortMesajSend(MotorGonderilenDurumKomut);
    }

    /**
     * Any other name, including null, sends the Plastik frame, because the initial value equals
     * the Plastik bytes.
     */
    public static void CopKutusuAc(String HangiKapak) {

        // The fixed checksums follow the usual rule. For door 01: 0x3e+0x07+0x01+0x01 = 0x47,
        // minus 1 = 0x46, inverted = 0xB9. Doors 02 and 03 give 0xB8 and 0xB7.
        byte[] KapiAc = {0x3e, 0x07, 0x01, 0x01, (byte) 0xb9, 0x0d, 0x0a};
        if ("Plastik".equals(HangiKapak)) {
            KapiAc = new byte[]{0x3e, 0x07, 0x01, 0x01, (byte) 0xb9, 0x0d, 0x0a};
        } else if ("Metal".equals(HangiKapak)) {
            KapiAc = new byte[]{0x3e, 0x07, 0x01, 0x02, (byte) 0xb8, 0x0d, 0x0a};
        } else if ("Cam".equals(HangiKapak)) {
            KapiAc = new byte[]{0x3e, 0x07, 0x01, 0x03, (byte) 0xb7, 0x0d, 0x0a};
        }
        SerialPortMesajSend(KapiAc);
    }

    public static void PlastikCamMetalKapiDurumGidenKomut() {

        // Its checksum 0xBA follows the same rule: 0x3e+0x07+0x01+0x00 = 0x46, minus 1 = 0x45,
        // inverted = 0xBA.
        byte[] byte_PlastikCamMetalKapiDurumGidenKomut = {0x3e, 0x07, 0x01, 0x00, (byte) 0xba, 0x0d, 0x0a};
        SerialPortMesajSend(byte_PlastikCamMetalKapiDurumGidenKomut);
    }


    /**
     * serialPortGomulu is assigned only in SerialPortBaglan, which must run first. A failed write
     * closes the port without telling the caller, so sending resumes only after SerialPortBaglan
     * opens it again.
     */
    public static void SerialPortMesajSend(byte[] mesaj) {
        //Mesaj göndermek için kullanılan yazılımlar.Tek Parça gönderilir.
        outputStream = serialPortGomulu.getOutputStream();
        try {
            outputStream.write(mesaj);
        } catch (Exception ex) {
            serialPortGomulu.closePort();
        }
    }

    public static void ServisEkraniMotorGidenHareketKomut() {
        //Motorun ne yönde döndürüleceği, kaç defa döndürüleceği ve ne kadar hızda döndürüleceği
        try {
            byte[] ServisEkraniMotorGonderilenKomut = MotorGidenHareketKomutDizisi();
            // Packs four 2-bit direction fields into one byte: conveyor bits 0-1, glass/metal bits
            // 2-3, separator bits 4-5, back cover bits 6-7. Each field must stay within 0..3, or
            // it spills into the next field. With only the back cover at its default of 3, the
            // byte is 0xC0.
            ServisEkraniMotorGonderilenKomut[4] = (byte) (int_KonveyorGidenKomutHareketYonu + (int_PlastikCamMetalGidenKomutHareketYonu * 4) + (int_PlastikMetalAyiriciGidenKomutHareketYonu * 16) + (int_ArkaKapakGidenKomutHareketYonu * 64));
            ServisEkraniMotorGonderilenKomut[5] = (byte) ShortKonveyorPythonOnayHiz;
            ServisEkraniMotorGonderilenKomut[6] = (byte) PlastikCamMetalArkaKonveyorHiz;
            // A fixed value, not taken from any field.
            ServisEkraniMotorGonderilenKomut[7] = 0x0A;
            // Each flag must be 0 or 1 and fills one bit, from lamp at bit 0 to blue at bit 5.
            // Bits 6-7 are always 0.
            ServisEkraniMotorGonderilenKomut[8] = (byte) ((int_CameraLamp) + (2 * int_Ezici_F_Out) + (4 * int_Ezici_R_Out) + (8 * int_L_RED) + (16 * int_L_GREEN) + (32 * int_L_BLUE) + 0 + 0); //lamba, ezici ve led bitleri
            // Checksum rule used by every frame here: sum all bytes before it, subtract 1, invert,
            // keep the low 8 bits. With the defaults it is 0x3e+0x0c+0x04+0x01+0xC0+35+100+0x0A+0
            // = 416, minus 1 = 0x19F, inverted low byte 0x60. Signed or unsigned byte values give
            // the same low byte.
            ServisEkraniMotorGonderilenKomut[9] = (byte) ~(ServisEkraniMotorGonderilenKomut[0] + ServisEkraniMotorGonderilenKomut[1] + ServisEkraniMotorGonderilenKomut[2] + ServisEkraniMotorGonderilenKomut[3]
                    + ServisEkraniMotorGonderilenKomut[4] + ServisEkraniMotorGonderilenKomut[5] + ServisEkraniMotorGonderilenKomut[6] + ServisEkraniMotorGonderilenKomut[7] + ServisEkraniMotorGonderilenKomut[8] - 0x01);
            //Gönderilecek olan komutu değiştirdik.
            SerialPortMesajSend(ServisEkraniMotorGonderilenKomut);
        } catch (Exception ex) {
        }
    }

    /**
     * Opens comPortName at 115200 baud, 8 data bits, 1 stop bit, no parity. The listener is
     * attached only when the port is open. Returns true only when the port ends up open.
     */
    public static boolean SerialPortBaglan() {
        try {
            // On the first call serialPortGomulu is still null. The empty catch lets the connect
            // continue in that case.
            if (serialPortGomulu.isOpen()) {
                serialPortGomulu.closePort(); //acıksa kapatsın sonra.
            }
        } catch (Exception ex) {
        }
        try {
            serialPortGomulu = SerialPort.getCommPort(comPortName);
            serialPortGomulu.setBaudRate(115200); //baudrate 9600 ise bu kısımda o yazilir
            serialPortGomulu.setNumDataBits(8); //data bit 8 dir.
            serialPortGomulu.setNumStopBits(1);//stop bit değeri 1'dir.
            serialPortGomulu.setParity(SerialPort.NO_PARITY);//parity ise kullanılmadığı için 0 veriyoruz ve değeri none
            serialPortGomulu.openPort(); //serial port açılıp açılmamasını serialport.openport() metodundan belirleriz.
            if (serialPortGomulu.isOpen()) { //serial port açıksa localde tanımlanan methodu çağır
                Serialport_EventBaseReading(serialPortGomulu);
            }
        } catch (Exception ex) {
            return false;
        }
        if (serialPortGomulu.isOpen()) {
            return true;
        }
        // A single retry with a fresh port object. It is reached only when the first open returned
        // without throwing but left the port closed.
        if (!serialPortGomulu.isOpen()) { //port açık mı kontrolü yapılıyor
            try {
                serialPortGomulu = SerialPort.getCommPort(comPortName);
                serialPortGomulu.setBaudRate(115200); //baudrate 9600 ise bu kısımda o yazilir
                serialPortGomulu.setNumDataBits(8); //data bit 8 dir.
                serialPortGomulu.setNumStopBits(1);//stop bit değeri 1'dir.
                serialPortGomulu.setParity(SerialPort.NO_PARITY);//parity ise kullanılmadığı için 0 veriyoruz ve değeri none
                serialPortGomulu.openPort(); //serial port açılıp açılmamasını serialport.openport() metodundan belirleriz.
                if (serialPortGomulu.isOpen()) {

                    Serialport_EventBaseReading(serialPortGomulu);
                } else {

                    return false; //port açılmasa false döner fonksiyon
                }
            } catch (Exception ex) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Needs serialPortGomulu to be assigned by SerialPortBaglan first.
     */
    public static boolean SerialPortGomuluYazilimPortAcikMi() {
        //Port açık mı kontrolü
        if (serialPortGomulu.isOpen()) {
            return true;
        }
        return false;
    }

    /**
     * Returns a new array each call. Its fourth byte 0x47 is the one the listener expects in the
     * matching reply.
     */
    public static byte[] PlastikMetalSensorDurumKomut() {
        //Plastik metal arka sensör durum sorgu komutu
        byte[] PlastikMetalSensorDurumKomut = new byte[]{0x3e, 0x07, 0x04, 0x47, 0x00, 0x0d, 0x0a};
        // Subtraction binds tighter than ^, so this is (sum - 1) ^ 0xFF. That matches the ~ form
        // used elsewhere. Here 0x3e+0x07+0x04+0x47 = 144, minus 1 = 0x8F, giving 0x70.
        PlastikMetalSensorDurumKomut[4] = (byte) (PlastikMetalSensorDurumKomut[0] + PlastikMetalSensorDurumKomut[1] + PlastikMetalSensorDurumKomut[2] + PlastikMetalSensorDurumKomut[3] - 1 ^ 0xFF);

        return PlastikMetalSensorDurumKomut;
    }

    public static byte[] CamSensorDurumKomut() {
        //Cam arka sensör durum sorgu komutu
        byte[] CamSensorDurumKomut = new byte[]{0x3e, 0x07, 0x04, 0x21, 0x00, 0x0d, 0x0a};
        // 0x3e+0x07+0x04+0x21 = 106, minus 1 = 0x69, giving 0x96.
        CamSensorDurumKomut[4] = (byte) (CamSensorDurumKomut[0] + CamSensorDurumKomut[1] + CamSensorDurumKomut[2] + CamSensorDurumKomut[3] - 1 ^ 0xFF);

        return CamSensorDurumKomut;
    }

    // The listener and the request methods each put a new list here; a list once handed out is not changed.
    static volatile List<String> listSiseSayilariPlastikMetal = new ArrayList<>();
    static volatile List<String> listSiseSayilariCam = new ArrayList<>();

    public static List<String> PlastikMetalArkaSensorDurumBilgisi() {
        //-1 ise hata mevcuttur ve hatayı bir değişkene kaydetmemiz gerekir. :)
        listSiseSayilariPlastikMetal = new ArrayList<>(Arrays.asList("0", "-1")); //sayar, hata sayacı
        try {
            SerialPortMesajSend(PlastikMetalSensorDurumKomut());
            // Returns the list held after the wait: the reply's list, or the defaults if no reply
            // came. A reply arriving later replaces the field, not the returned list.
            Thread.sleep(40); //bekle yavan değil cevabı 
            return listSiseSayilariPlastikMetal; //listedeki değerleri döndür
        } catch (Exception ex) {
            return listSiseSayilariPlastikMetal;  //exception gelirse listedeki değeri döndür yine sorun yok
        }
    }

    /**
     * Same request-and-wait pattern as PlastikMetalArkaSensorDurumBilgisi, for the glass reply.
     */
    public static List<String> CamArkaSensorDurumBilgisi() {

        //-1 ise hata mevcuttur ve hatayı bir değişkene kaydetmemiz gerekir. :)
        listSiseSayilariCam = new ArrayList<>(Arrays.asList("0", "-1")); //sayar, hata sayacı

        try {

            SerialPortMesajSend(CamSensorDurumKomut());
            Thread.sleep(40); //bekle yavan değil cevabı 
            return listSiseSayilariCam; //listedeki değerleri döndür
        } catch (Exception ex) {
            return listSiseSayilariCam;//exception gelirse listedeki değeri döndür yine sorun yok
        }
    }

    private static void Serialport_EventBaseReading(SerialPort activePort) {
        //Bu metot da özeldir ve her parçayı topluyoruz
        activePort.addDataListener(new SerialPortDataListener() {
            @Override
            //Tabii data gelince bu method calısmalı
            public int getListeningEvents() {
                return SerialPort.LISTENING_EVENT_DATA_RECEIVED;
            }

            @Override
            public void serialEvent(SerialPortEvent serialPortEvent) {
                // The flag is true only while a chunk is being handled. It is cleared after the
                // try, so it also goes false when parsing throws.
                boolSerialPortMesajGeldiMi = true; //ilk önce true age geldiğini bildirir
                try {

                    int[] newData;
                    //Değişkenleri burda okutuyoruz
                    byte[] newData2 = serialPortEvent.getReceivedData(); //serial porttan datayi oku
                    newData = new int[newData2.length]; //yeni datayi indexle
                    for (int count = 0; count < newData2.length; ++count) {
                        // Masking with 0xff is needed so that bytes such as 0xAA compare equal to
                        // the positive header constants checked below.
                        newData[count] = newData2[count] & 0xff; //işaretsiz değere çevir
                    }
                    //Artık veriler geldi diye bakacağız buraya.
                    for (int i = 0; i < newData.length; i++) {
                        //Evvele plastik metal ayırıcı ve alt stop sensorlerinin ne olduğu okutulur ve diğer değişkenleri de alırız.
                        if (i + 11 < newData.length && newData[i] == 0x3e && newData[i + 1] == 0x0E && newData[i + 2] == 0x04 && newData[i + 3] == 0x00) {
                            // Frame 3e 0E 04 00 is 12 bytes long, with its checksum at i+11
                            // covering i..i+10. Each byte is cast back to signed so the sum and
                            // the compare below agree on the low 8 bits.
                            byte CRC = (byte) (((byte) newData[i] + (byte) newData[i + 1] + (byte) newData[i + 2] + (byte) newData[i + 3] + (byte) newData[i + 4] + (byte) newData[i + 5] + (byte) newData[i + 6] + (byte) newData[i + 7] + (byte) newData[i + 8] + (byte) newData[i + 9] + (byte) newData[i + 10] - 1) ^ 0xFF);
                            if ((byte) newData[i + 11] == CRC) {
                                //burda artik plastik metal ayirici varmi yokmu falan ona gore cevap gelmis olur.
                                if ((newData[i + 6] >> 6) == 0) {
                                    PlastikMetalAyiriciDurum = "-";
                                } else if ((newData[i + 6] >> 6) == 1) {
                                    PlastikMetalAyiriciDurum = "Plastiğe Gidiyor";
                                } else if ((newData[i + 6] >> 6) == 2) {
                                    PlastikMetalAyiriciDurum = "Metale Gidiyor";
                                }
                                // BitSet.valueOf maps bit n of the single byte to index n, so
                                // get(0) is the least significant bit.
                                BitSet bits = BitSet.valueOf(new byte[]{(byte) newData[i + 8]});

                                // Bits 0-2 of byte i+8 report "Algilandi" when set.
                                if (bits.get(0) == false) {
                                    PlastikMetalVarYokSensoru = "-";
                                } else if (bits.get(0) == true) {
                                    PlastikMetalVarYokSensoru = "Algilandi";
                                }

                                if (bits.get(1) == true) {
                                    CamVarYokSensoru = "Algilandi";
                                } else if (bits.get(1) == false) {
                                    CamVarYokSensoru = "-";
                                }

                                if (bits.get(2) == true) {
                                    KapakVarYokSensoru = "Algilandi";
                                } else if (bits.get(2) == false) {
                                    KapakVarYokSensoru = "-";
                                }

                                // Bits 3-6 are inverted: a clear bit means "Algilandi".
                                if (bits.get(3) == true) {
                                    ArkaKapakAltSensor = "-";
                                } else if (bits.get(3) == false) {
                                    ArkaKapakAltSensor = "Algilandi";
                                }

                                if (bits.get(4) == true) {
                                    ArkaKapakUstSensor = "-";
                                } else if (bits.get(4) == false) {
                                    ArkaKapakUstSensor = "Algilandi";
                                }

                                if (bits.get(5) == true) {
                                    PlastikMetalAyiriciMetalYonuSensor = "-";
                                } else if (bits.get(5) == false) {
                                    PlastikMetalAyiriciMetalYonuSensor = "Algilandi";
                                }

                                if (bits.get(6) == true) {
                                    PlastikMetalAyiriciPlastikYonuSensor = "-";
                                } else if (bits.get(6) == false) {
                                    PlastikMetalAyiriciPlastikYonuSensor = "Algilandi";
                                }
                                //hata bitleri 0-3, hata mesajı dizisindeki aynı sıradaki mesaja karşılık gelir
                                BitSet bitsKonveyor = BitSet.valueOf(new byte[]{(byte) newData[i + 4]});
                                // The text is reset for each valid frame, so a fault that has
                                // cleared no longer shows. Names are joined with no separator;
                                // bits 0 and 3 give "Encoder Bagli DegilAsiri Akim". Only bits 0-3
                                // are read.
                                KonveyorHatalari = "";
                                if (bitsKonveyor.get(0) == true) {
                                    KonveyorHatalari += ServisEkranidiziGirisKonveyorHata[0];
                                }
                                if (bitsKonveyor.get(1) == true) {
                                    KonveyorHatalari += ServisEkranidiziGirisKonveyorHata[1];
                                }
                                if (bitsKonveyor.get(2) == true) {
                                    KonveyorHatalari += ServisEkranidiziGirisKonveyorHata[2];
                                }
                                if (bitsKonveyor.get(3) == true) {
                                    KonveyorHatalari += ServisEkranidiziGirisKonveyorHata[3];
                                }

                                BitSet bitsPlastikCamMetalHata = BitSet.valueOf(new byte[]{(byte) newData[i + 5]});
                                ArkaKonveyorHatalari = "";
                                if (bitsPlastikCamMetalHata.get(0) == true) {
                                    ArkaKonveyorHatalari += ServisEkranidiziGirisKonveyorHata[0];
                                }
                                if (bitsPlastikCamMetalHata.get(1) == true) {
                                    ArkaKonveyorHatalari += ServisEkranidiziGirisKonveyorHata[1];
                                }
                                if (bitsPlastikCamMetalHata.get(2) == true) {
                                    ArkaKonveyorHatalari += ServisEkranidiziGirisKonveyorHata[2];
                                }
                                if (bitsPlastikCamMetalHata.get(3) == true) {
                                    ArkaKonveyorHatalari += ServisEkranidiziGirisKonveyorHata[3];
                                }

                                BitSet bitsPlastikMetalAyiriciHata = BitSet.valueOf(new byte[]{(byte) newData[i + 6]});
                                PlastikMetalAyiriciHatalari = "";
                                if (bitsPlastikMetalAyiriciHata.get(0) == true) {
                                    PlastikMetalAyiriciHatalari += ServisEkranidiziGirisKonveyorHata[0];
                                }
                                if (bitsPlastikMetalAyiriciHata.get(1) == true) {
                                    PlastikMetalAyiriciHatalari += ServisEkranidiziGirisKonveyorHata[1];
                                }
                                if (bitsPlastikMetalAyiriciHata.get(2) == true) {
                                    PlastikMetalAyiriciHatalari += ServisEkranidiziGirisKonveyorHata[2];
                                }
                                if (bitsPlastikMetalAyiriciHata.get(3) == true) {
                                    PlastikMetalAyiriciHatalari += ServisEkranidiziGirisKonveyorHata[3];
                                }

                                BitSet bitsKapakHata = BitSet.valueOf(new byte[]{(byte) newData[i + 7]});
                                KapakHatalari = "";
                                if (bitsKapakHata.get(0) == true) {
                                    KapakHatalari += ServisEkranidiziGirisKonveyorHata[0];
                                }
                                if (bitsKapakHata.get(1) == true) {
                                    KapakHatalari += ServisEkranidiziGirisKonveyorHata[1];
                                }
                                if (bitsKapakHata.get(2) == true) {
                                    KapakHatalari += ServisEkranidiziGirisKonveyorHata[2];
                                }
                                if (bitsKapakHata.get(3) == true) {
                                    KapakHatalari += ServisEkranidiziGirisKonveyorHata[3];
                                }
                            }
                        }

                        // Reply to the glass query whose fourth byte is 0x21
                        // (CamSensorDurumKomut). It is 8 bytes long, with its checksum at i+7.
                        if (i + 7 < newData.length && newData[i] == 0x3e && newData[i + 1] == 0x0A && (newData[i + 2] == 0x04 & newData[i + 3] == 0x21)) {
                            // This sum uses the unsigned values, and CRC is a signed byte. The
                            // compare masks it with 0xFF so that values above 0x7F still match the
                            // 0..255 byte at i+7.
                            byte CRC = (byte) (newData[i] + newData[i + 1] + newData[i + 2] + newData[i + 3] + newData[i + 4] + newData[i + 5] + newData[i + 6] - 1 ^ 0xFF);
                            if ((newData[i + 7]) == (CRC & 0xFF)) {
                                // Index 0 is the bottle count. The error counter at index 1 is
                                // big-endian, with i+5 high and i+6 low. For example, 0x01, 0x2C
                                // gives 300. A valid reply replaces the list holding the "-1"
                                // placeholder set by the request method.
                                listSiseSayilariCam = new ArrayList<>(Arrays.asList(String.valueOf(newData[i + 4]), String.valueOf((newData[i + 5] << 8) + newData[i + 6]))); //şişe sayısı, hata sayacı
                            }
                        }

                        // Reply to the plastic/metal query whose fourth byte is 0x47
                        // (PlastikMetalSensorDurumKomut). Same layout as the glass reply.
                        if (i + 7 < newData.length && newData[i] == 0x3e && newData[i + 1] == 0x0A && (newData[i + 2] == 0x04 & newData[i + 3] == 0x47)) {
                            byte CRC = (byte) (newData[i] + newData[i + 1] + newData[i + 2] + newData[i + 3] + newData[i + 4] + newData[i + 5] + newData[i + 6] - 1 ^ 0xFF);
                            if ((newData[i + 7]) == (CRC & 0xFF)) {

                                listSiseSayilariPlastikMetal = new ArrayList<>(Arrays.asList(String.valueOf(newData[i + 4]), String.valueOf((newData[i + 5] << 8) + newData[i + 6]))); //şişe sayısı, hata sayacı

                            }
                        }

                        // This frame carries no checksum. It is accepted on its header and on the
                        // 0x0d 0x0A terminator at i+9 and i+10, so it spans 11 bytes.
                        if (i + 10 < newData.length && newData[i] == 0x3e && newData[i + 1] == 0x0b && newData[i + 2] == 0x05 && newData[i + 9] == 0x0d && newData[i + 10] == 0x0A) {
                            //Port Listener'dan Baslikveri 0x3e ve Data 0x0B ise, baskasi mana cıkmasın.
                            BitSet bits = BitSet.valueOf(new byte[]{(byte) newData[i + 3]});
                            // For example, i+4 = 0x10 and i+5 = 0x27 give 0x2710 = 10000.
                            Agirlik = (newData[i + 5] << 8) + newData[i + 4]; //yüksek bayt i+5, düşük bayt i+4
                            // A new list [metal bit, weight] replaces the one in listMetalAgirlik,
                            // which AgirlikveMetalSensorDurumlariCek hands to its caller.
                            List<Integer> listYeniMetalAgirlik = new ArrayList<>();
                            if (bits.get(0) == false) {
                                listYeniMetalAgirlik.add(0, 0);
                                MetalSensoru = "-";
                            } else if (bits.get(0) == true) {
                                listYeniMetalAgirlik.add(0, 1);
                                MetalSensoru = "Algilandi";
                            }

                            if (bits.get(1) == false) {
                                GirisVarYokSensoru = "-";
                            } else if (bits.get(1) == true) {
                                GirisVarYokSensoru = "Algilandi";
                            }
                            listYeniMetalAgirlik.add(1, Agirlik); //en son olarak agırlık da eklendi
                            listMetalAgirlik = listYeniMetalAgirlik;

                        }

                        // Frame 3E 0F 01 is 13 bytes long, with its checksum at i+12 covering
                        // i..i+11. Each distance is a little-endian pair: plastic i+5/i+6, metal
                        // i+7/i+8, glass i+9/i+10.
                        if (i + 12 < newData.length && newData[i] == 0x3E && newData[i + 1] == 0x0F && newData[i + 2] == 0x01) //header ve data olduğu yer özeldir
                        {
                            BitSet bitsPlastik;
                            BitSet bitsCam;
                            BitSet bitsMetal;

                            byte CRC = (byte) (((byte) newData[i] + (byte) newData[i + 1] + (byte) newData[i + 2] + (byte) newData[i + 3] + (byte) newData[i + 4] + (byte) newData[i + 5] + (byte) newData[i + 6] + (byte) newData[i + 7] + (byte) newData[i + 8] + (byte) newData[i + 9] + (byte) newData[i + 10] + (byte) newData[i + 11] - 1) ^ 0xFF);
                            if ((byte) newData[i + 12] == CRC) {
                                PlastikCopYukseklik = 100 - (((((newData[i + 6] << 8) + newData[i + 5]) - 15) * 100) / 90);
                                MetalCopYukseklik = 100 - (((((newData[i + 8] << 8) + newData[i + 7]) - 15) * 100) / 90);
                                CamCopYukseklik = 100 - (((((newData[i + 10] << 8) + newData[i + 9]) - 15) * 100) / 90);
                                //her kapı için 3 durum biti: açık/kapalı, kim açtı, kova yerinde mi
                                bitsPlastik = BitSet.valueOf(new byte[]{(byte) (newData[i + 3] & 0x07)});
                                if (bitsPlastik.get(0) == false) {
                                    PlastikKapiAcikKapaliDurum = "Kapı Kapalı.";
                                } else if (bitsPlastik.get(0) == true) {
                                    PlastikKapiAcikKapaliDurum = "Kapı Acık.";
                                }

                                if (bitsPlastik.get(1) == false) {
                                    PlastikKapiKimActi = "Baskasi Acti";
                                } else if (bitsPlastik.get(1) == true) {
                                    PlastikKapiKimActi = "Kendim Actim.";
                                }
                                if (bitsPlastik.get(2) == false) {
                                    PlastikCopKovasiDurum = "Kova Yerinde.";
                                } else if (bitsPlastik.get(2) == true) {
                                    PlastikCopKovasiDurum = "Kova Yerinde Degil.";
                                }


                                bitsMetal = BitSet.valueOf(new byte[]{(byte) ((newData[i + 3] >> 3) & 0x07)});
                                if (bitsMetal.get(0) == false) {
                                    MetalKapiAcikKapaliDurum = "Kapı Kapalı.";
                                } else if (bitsMetal.get(0) == true) {
                                    MetalKapiAcikKapaliDurum = "Kapı Acık.";
                                }

                                if (bitsMetal.get(1) == false) {
                                    MetalKapiKimActi = "Baskasi Acti";
                                } else if (bitsMetal.get(1) == true) {
                                    MetalKapiKimActi = "Kendim Actim.";
                                }
                                if (bitsMetal.get(2) == false) {
                                    MetalCopKovasiDurum = "Kova Yerinde.";
                                } else if (bitsMetal.get(2) == true) {
                                    MetalCopKovasiDurum = "Kova Yerinde Degil.";
                                }

                                bitsCam = BitSet.valueOf(new byte[]{(byte) ((newData[i + 4] & 0x07))});
                                if (bitsCam.get(0) == false) {
                                    CamKapiAcikKapaliDurum = "Kapı Kapalı.";
                                } else if (bitsCam.get(0) == true) {
                                    CamKapiAcikKapaliDurum = "Kapı Acık.";
                                }

                                if (bitsCam.get(1) == false) {
                                    CamKapiKimActi = "Baskasi Acti";
                                } else if (bitsCam.get(1) == true) {
                                    CamKapiKimActi = "Kendim Actim.";
                                }
                                if (bitsCam.get(2) == false) {
                                    CamCopKovasiDurum = "Kova Yerinde.";
                                } else if (bitsCam.get(2) == true) {
                                    CamCopKovasiDurum = "Kova Yerinde Degil.";
                                }
                                int PlastikCopYukseklik1 = (int) PlastikCopYukseklik;
                                int MetalCopYukseklik1 = (int) MetalCopYukseklik;
                                int CamCopYukseklik1 = (int) CamCopYukseklik;
                                // Each fill percentage is clamped to 0..100. For example, i+5 = 0x00
                                // and i+6 = 0x01 read as 256, give -167 and are stored as 0.
                                if (PlastikCopYukseklik1 < 0) {
                                    PlastikCopYukseklik1 = 0;
                                }
                                if (MetalCopYukseklik1 < 0) {
                                    MetalCopYukseklik1 = 0;
                                }
                                if (CamCopYukseklik1 < 0) {
                                    CamCopYukseklik1 = 0;
                                }
                                if (PlastikCopYukseklik1 > 100) {
                                    PlastikCopYukseklik1 = 100;
                                }
                                if (MetalCopYukseklik1 > 100) {
                                    MetalCopYukseklik1 = 100;
                                }
                                if (CamCopYukseklik1 > 100) {
                                    CamCopYukseklik1 = 100;
                                }
                                PlastikCopYukseklik = PlastikCopYukseklik1;
                                MetalCopYukseklik = MetalCopYukseklik1;
                                CamCopYukseklik = CamCopYukseklik1;
                                // The list is rebuilt for every valid frame, so faults that have
                                // cleared disappear. Names for bits 0-6 are joined with no
                                // separator, and bit 7 is not read.
                                CopKovalariveMesafeHataListesi = "";
                                BitSet bitsHataListesi = BitSet.valueOf(new byte[] { (byte)newData[i+11] });
                                if (bitsHataListesi.get(0) == false)
                                {
                                    CopKovalariveMesafeHataListesi += "";
                                }
                                else if (bitsHataListesi.get(0) == true)
                                {
                                    CopKovalariveMesafeHataListesi += "PlastikMesafeSensFault";
                                }

                                if (bitsHataListesi.get(1) == false)
                                {
                                    CopKovalariveMesafeHataListesi += "";
                                }
                                else if (bitsHataListesi.get(1) == true) {
                                    CopKovalariveMesafeHataListesi += "MetalMesafeSensFault";
                                }

                                if (bitsHataListesi.get(2) == false) {
                                    CopKovalariveMesafeHataListesi += "";
                                } else if (bitsHataListesi.get(2) == true) {
                                    CopKovalariveMesafeHataListesi += "CamMesafeSensFault";
                                }

                                if (bitsHataListesi.get(3) == false) {
                                    CopKovalariveMesafeHataListesi += "";
                                } else if (bitsHataListesi.get(3) == true) {
                                    CopKovalariveMesafeHataListesi += "MetalPlastikKapiAriza";
                                }

                                if (bitsHataListesi.get(4) == false) {
                                    CopKovalariveMesafeHataListesi += "";
                                } else if (bitsHataListesi.get(4) == true) {
                                    CopKovalariveMesafeHataListesi += "CamKapiAriza";
                                }

                                if (bitsHataListesi.get(5) == false) {
                                    CopKovalariveMesafeHataListesi += "";
                                } else if (bitsHataListesi.get(5) == true) {
                                    CopKovalariveMesafeHataListesi += "MetalPlastikKovaSensoruFault";
                                }

                                if (bitsHataListesi.get(6) == false) {
                                    CopKovalariveMesafeHataListesi += "";
                                } else if (bitsHataListesi.get(6) == true) {
                                    CopKovalariveMesafeHataListesi += "CamKovaSensFault";
                                }

                            }
                        }

                    }
                    // Each byte becomes one char with the same code 0..255. gelenData keeps only
                    // the text of the latest chunk.
                    for (int index = 0; index < newData.length; index++) {
                        dataBuffer += (char) newData[index]; //datayi stringe çeviriyoruz byte byte
                    }
                    if (dataBuffer != null) {
                        gelenData = ""; //gelenData string bekler sanki.. :)
                        gelenData = dataBuffer; //tüm dataları tek seferde sayarız
                        dataBuffer = ""; // sayımdan sonra sifirla bufferİ..
                    }

                } catch (Exception ex) {

                }
                boolSerialPortMesajGeldiMi = false;
            }
        });
    }

    static volatile List<Integer> listMetalAgirlik = new ArrayList<>();

    public static void AgirlikveSensorSorguGonderilenKomut() {
        byte[] byte_AgirlikveSensorSorguGonderilenKomut = new byte[]{0x3e, 0x07, 0x05, 0x55, 0x00, 0x0d, 0x0a};
        // 0x3e+0x07+0x05+0x55 = 159, minus 1 = 0x9E, giving 0x61. The reply arrives as the 3e 0b
        // 05 frame.
        byte_AgirlikveSensorSorguGonderilenKomut[4] = (byte) (byte_AgirlikveSensorSorguGonderilenKomut[0] + byte_AgirlikveSensorSorguGonderilenKomut[1] + byte_AgirlikveSensorSorguGonderilenKomut[2] + byte_AgirlikveSensorSorguGonderilenKomut[3] - 1 ^ 0xFF);
        SerialPortMesajSend(byte_AgirlikveSensorSorguGonderilenKomut);
    }

    public static void AgirlikKalibreGonderilenKomut() {
        byte[] byte_AgirlikKalibreGonderilenKomut = new byte[]{0x3e, 0x07, 0x05, (byte) 0xAA, 0x00, 0x0d, 0x0a};
        // 0x3e+0x07+0x05+0xAA = 244, minus 1 = 0xF3, giving 0x0C. Signed or unsigned sums give the
        // same low byte.
        byte_AgirlikKalibreGonderilenKomut[4] = (byte) (byte_AgirlikKalibreGonderilenKomut[0] + byte_AgirlikKalibreGonderilenKomut[1] + byte_AgirlikKalibreGonderilenKomut[2] + byte_AgirlikKalibreGonderilenKomut[3] - 1 ^ 0xFF);
        SerialPortMesajSend(byte_AgirlikKalibreGonderilenKomut);
    }

    /**
     * Defaults are [0, 0] until a weight frame is parsed. The listener then replaces them with
     * [metal bit, weight].
     */
    public static List<Integer> AgirlikveMetalSensorDurumlariCek() {
        listMetalAgirlik = new ArrayList<>(Arrays.asList(0, 0)); //sensor bilgileri olan 0 gönderim, ağırlık boş

        try {
            AgirlikveSensorSorguGonderilenKomut();
            // Waits 100 ms for the weight reply, longer than the 40 ms used for the bottle-count
            // queries.
            Thread.sleep(100); //bekle yavan değil cevabı
            return listMetalAgirlik;
        } catch (Exception ex) {
            return listMetalAgirlik;
        }
    }
            
            
}
