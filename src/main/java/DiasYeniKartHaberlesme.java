/*
 * Talks to a controller board over a serial line. Static fields hold both the outgoing motor,
 * lamp, lock and calibration commands and the latest decoded sensor state, and other classes read
 * and write these fields directly. The control methods such as OnKonveyorMotorKontrol only change
 * fields; nothing reaches the board until MotorGidenHareketKomutDizisi checks the emergency-stop
 * flag, packs the fields into a 12-byte frame, starts a reply watchdog and writes the frame.
 * SerialPortBaglan must run first to open the port and attach the listener. The listener joins
 * reads, finds 19-byte reply frames, verifies them with CRCHESAPLA and overwrites the sensor
 * fields, counters, weight and metal values. Any received data clears the watchdog, and the
 * emergency-stop bit of the last good reply decides what the next send does.
 */
import com.fazecast.jSerialComm.SerialPort;
import com.fazecast.jSerialComm.SerialPortDataListener;
import com.fazecast.jSerialComm.SerialPortEvent;

import java.io.OutputStream;
import java.util.Arrays;

/**
 * Every member is static, so the class keeps one shared command and sensor state for the single
 * port, and all callers and threads see the same fields.
 */
public class DiasYeniKartHaberlesme {

    // ###################### GİDEN MESAJ ALANLARI
     public static int GonderilenKapakHiz=31;

     /**
      * Duty that PlastikMetalAyiriciMotorKontrol gives the separator motor for the plastic, metal
      * and glass cases.
      */
     public static int GonderilenEziciAyiriciHiz=27;
     public static boolean boolOnKonveyorSensordeDurdurma=false;
    /**
     * One buffer reused by every send. Bytes 0-2 are the header, 3-10 are the packed commands and
     * 11 is the checksum.
     */
    private static final byte[] ByteGidenMesaj=new byte[12];

    private final static String comPortName = "/dev/SerialGomulu";
    /**
     * Assigned by SerialPortBaglan even when opening fails. It is null until that first call, and
     * AgirlikVeMetalKalibrasyonAl calls isOpen on it without a null check.
     */
    public static SerialPort serialPortYeniKart;
    public static OutputStream outputStream;
    /**
     * Set to true while the listener handles a read and back to false when it finishes.
     */
    public static boolean boolSerialPortMesajGeldiMi=false;

    /**
     * Unsigned 16-bit weight built from reply bytes 14 (low) and 15 (high).
     */
    public static int GelenAgirlik=0;
    public static int GelenMetalDeger=0;
    public static boolean MetalMi=false;

    public static int PlastikCopYukseklik=0;
    public static int MetalCopYukseklik=0;
    public static int CamCopYukseklik=0;
    /**
     * Counts rising edges of the glass counter sensor, so an item held in front of the sensor is
     * counted once.
     */
    public static int CamTarafindanGecenMateryalSayisi=0;
    public static int PlastikMetalTarafindanGecenMateryalSayisi=0;

    /**
     * The sensor values from the previous decoded frame, compared with the new ones to detect
     * 0-to-1 edges.
     */
    public static byte OldPlastikMetalSayici=0;
    public static byte OldCamSayici=0;

    /**
     * Start, id and size form the frame header. MesajSize is 12, the buffer length.
     */
    public static byte Start=0x3E;
    public static byte MesajId = 0x61;
    public static byte MesajSize = (byte) ByteGidenMesaj.length;
    /**
     * For each motor, the direction sits in bits 0-1 (1, 2 and 3 are the codes the control methods
     * use), sensor stop in bit 2 and duty in bits 3-7 of its frame byte.
     */
    public static byte Motor1Direction = 0;   // Ön konveyor yönü
    public static byte Motor1SensorStop = 0;  // Ön konveyor sensörde durdurma
    public static byte Motor1Duty = 0;        // Ön konveyor hızı
    public static byte Motor2Direction = 0;   // Arka konveyor yönü
    public static byte Motor2SensorStop = 0;  // Arka konveyor sensörde durdurma
    public static byte Motor2Duty = 0;        // Arka konveyor hızı
    public static byte Motor3Direction = 0;   // Kapak motoru yönü
    public static byte Motor3SensorStop = 1;  // Kapak motoru sensörde durdurma
    public static byte Motor3Duty = 0;        // Kapak motoru hızı
    public static byte Motor4Direction = 0;   // Plastik/metal ayırıcı yönü
    public static byte Motor4SensorStop = 1;  // Plastik/metal ayırıcı sensörde durdurma
    public static byte Motor4Duty = 0;        // Plastik/metal ayırıcı hızı

    /**
     * Sent as the whole of frame byte 7, 0 or 1.
     */
    public static byte ImageLedOut = 0;   // Kamera LED'i
    public static byte DaraSet = 0;           // Dara tetikleyici

    /**
     * These flags and DaraSet and MetalKalibre are added together into frame byte 8, one bit each.
     * Each must stay 0 or 1, because a 2 would carry into the neighbouring bit.
     */
    public static byte ResetGuvenlikRolesi = 0;   // Güvenlik rölesi reset
    public static byte VarYokSensorSifirla = 0;   // Var yok sensörlerini sıfırlama isteği
    public static byte SolUstKilit = 0;           // Sol üst kilit
    public static byte SagUstKilit = 0;           // Sağ üst kilit
    public static byte SolAltKilit = 0;           // Sol alt kilit
    public static byte SagAltKilit = 0;           // Sağ alt kilit

    public static byte MetalKalibre = 0;          // Metal kalibrasyonu
    /**
     * Sent unchanged as frame byte 9.
     */
    public static byte MetalKalibreOffset = 10;   // Metal kalibrasyon offset değeri

    public static byte EziciKontrol = 0;


    /**
     * Packed into frame byte 10 with the same direction, alarm-reset bit 2 and duty layout as the
     * conveyor motors. A duty of 16 with direction 1 gives 129 (0x81).
     */
    public static byte EziciMotorDirection=0;
    public static byte EziciMotorAlarmReset = 0;
    public static byte EziciMotorDuty = 16;

    public static byte GidenMesajCrc = 0;      // Gönderilen mesaj CRC

    // ###################### GELEN MESAJ ALANLARI
    public static byte GelenMesajStart = 0x3E;   // '>'
    public static byte Gelen_MSJ_ID = 0x41;      // 'A'
    public static byte Gelen_DATA_SIZE = 0x13;   // 19 Byte
    /**
     * Decoded from reply bytes 3-6: the low 6 bits are speed, the top 2 bits are fault.
     */
    public static byte Motor1Speed = 0;
    public static byte Motor1Fault = 0;
    public static byte Motor2Speed = 0;
    public static byte Motor2Fault = 0;
    public static byte Motor3Speed = 0;
    public static byte Motor3Fault = 0;
    public static byte Motor4Speed = 0;
    public static byte Motor4Fault = 0;
    /**
     * Raw reply bytes 7-9, kept signed here. The unsigned copies are in the Yukseklik fields.
     */
    public static byte Distance1 = 0;   // ADC değeri veya mesafe
    public static byte Distance2 = 0;   // ADC değeri veya mesafe
    public static byte Distance3 = 0;   // ADC değeri veya mesafe
    public static byte Metal1Sensor = 0;

    /**
     * Each of these is a single bit taken from reply bytes 10 to 13.
     */
    public static byte DogrulamaKabiniGirisVarYok = 0;
    public static byte DogrulamaKabiniCikisVarYok = 0;
    public static byte PlastikMetalSayiciVarYok = 0;
    public static byte CamSayiciVarYok = 0;
    public static byte CopKovasi1VarYok = 0;
    public static byte CopKovasi1Full = 0;
    public static byte CopKovasi2VarYok = 0;
    public static byte CopKovasi2Full = 0;
    public static byte CopKovasi3VarYok = 0;
    public static byte CopKovasi3Full = 0;
    public static byte AcilStop1 = 0;
    public static byte Sebeke1VarYok = 0;
    public static byte Sebeke2VarYok = 0;

    public static byte SolKapiUstKilit = 0;
    public static byte SolKapiAltKilit = 0;
    public static byte SagKapiUstKilit = 0;
    public static byte SagKapiAltKilit = 0;
    public static byte SolKapiUstEnduktif = 0;
    public static byte SolKapiAltEnduktif = 0;
    public static byte SagKapiUstEnduktif = 0;
    public static byte SagKapiAltEnduktif = 0;
    public static byte ServiceKapiKilit = 0;
    public static byte ServiceKapiEnduktif = 0;
    public static byte DogrulamaKabiniKapakAcik = 0;
    public static byte DogrulamaKabiniKapakKapali = 0;

    public static byte PlastikMetalAyiriciSag = 0;
    public static byte PlastikMetalAyiriciSol = 0;

    /**
     * Raw reply bytes 14 and 15 as received.
     */
    public static byte WeightValueL=0;
    public static byte WeightValueH=0;

    public static byte MetalAdcDegeri=0;

   /**
    * Marks that the emergency stop was seen, so the alarm is raised once on press and cleared once
    * on release.
    */
   private static boolean AcilDurumaBasildiMi=false;
   /**
    * Holds the server's heartbeat state from before the stop, so it can be put back on release.
    */
   private static int PreHeartbeatAndAlarmRequestState=5;
   /**
    * Set to true by the listener on any received data and reset on each send. The watchdog thread
    * waits on it.
    */
   private static boolean MesajGeldiMi=false;
   /**
    * Counts 10 ms watchdog ticks since the last send.
    */
   private static int MesajGeldiMiCounter=0;

    /**
     * Each call sends one complete frame built from the current field values. It blocks only for
     * the write, because waiting for the reply happens on a new thread.
     */
    public static void MotorGidenHareketKomutDizisi()
    {
        MesajGeldiMiCounter = 0;
        MesajGeldiMi = false;
        // AcilStop1 comes from the last decoded reply, so the reaction follows the board's report
        // by at least one reply.
        if(AcilStop1==1 & AcilDurumaBasildiMi==false) {//ACİLSTOPLAR
            AcilDurumaBasildiMi = true;
            PreHeartbeatAndAlarmRequestState = DiasHaberlesmeServer.HeartbeatAndAlarmRequestState;
            DiasHaberlesmeServer.HeartbeatAndAlarmRequestState = 2;
            DiasHaberlesmeServer.SendAlarmRequest("AcilDurum", 0, "", "");

            // The stop calls only change fields, and those fields are packed just below, so this
            // very frame already carries the stop commands.
            MotorDurdurCalistirKontrol("Durdur");
            OnKonveyorMotorKontrol("Dur", 0);
            ArkaKonveyorMotorKontrol("Dur", 0);
            KapakMotorKontrol("Durdur");
        }
        if(AcilDurumaBasildiMi==true && AcilStop1 ==0)
        {
            AcilDurumaBasildiMi=false;
            DiasHaberlesmeServer.HeartbeatAndAlarmRequestState=PreHeartbeatAndAlarmRequestState;
            DiasHaberlesmeServer.SendAlarmRequest("-", 0,"","");
        }

        ByteGidenMesaj[0] = Start;
        ByteGidenMesaj[1] = MesajId;
        ByteGidenMesaj[2] = MesajSize;
        // Example: Motor1Direction 1, SensorStop 0, Duty 10 gives 1 + 0 + 80 = 81. A duty above 31
        // loses its high bits in the byte cast.
        ByteGidenMesaj[3] = (byte) (Motor1Direction + (Motor1SensorStop << 2) + (Motor1Duty << 3));
        ByteGidenMesaj[4] = (byte) (Motor2Direction + (Motor2SensorStop << 2) + (Motor2Duty << 3));
        ByteGidenMesaj[5] = (byte) (Motor3Direction + (Motor3SensorStop << 2) + (Motor3Duty << 3));
        ByteGidenMesaj[6] = (byte) (Motor4Direction + (Motor4SensorStop << 2) + (Motor4Duty << 3));
        ByteGidenMesaj[7] = ImageLedOut;
        ByteGidenMesaj[8] = (byte) (DaraSet + (ResetGuvenlikRolesi << 1) + (VarYokSensorSifirla << 2) + (SolUstKilit << 3) + (SagUstKilit << 4) + (SolAltKilit << 5) + (SagAltKilit << 6) + (MetalKalibre << 7));
        ByteGidenMesaj[9] = MetalKalibreOffset;
        ByteGidenMesaj[10] = (byte) (EziciMotorDirection + (EziciMotorAlarmReset << 2) + (EziciMotorDuty << 3));

        // Size 12 minus 2 gives a checksum over indices 0 to 9, stored in index 11.
        GidenMesajCrc = CRCHESAPLA(ByteGidenMesaj, MesajSize - 2, 0);
        ByteGidenMesaj[11] = GidenMesajCrc;

        // Watchdog thread: it polls MesajGeldiMi every 10 ms and calls DiasMain.SerialPortTrigger
        // once if no data arrives within 20000 ticks. The counter and flag are static, so a later
        // send restarts the count.
        Thread thread = new Thread(() -> {
            while (true) {
                if (MesajGeldiMi) {
                    break;
                }
                MesajGeldiMiCounter++;
                if (MesajGeldiMiCounter >= 20000) // yaklaşık 200 sn cevap gelmezse portu yeniden tetikle
                {
                    MesajGeldiMiCounter = 0;

                    DiasMain.SerialPortTrigger();
                    break;
                }
                try {
                    Thread.sleep(10);
                } catch (InterruptedException ignored) {
                }
            }
        });
        thread.start();
        // The watchdog starts before the write and the flag was cleared above, so a reply arriving
        // very fast is still noticed.
        SerialPortMesajSend(ByteGidenMesaj);
    }

    public static void DiasAnasayfaTimerFonksiyonu()
    {
        // Only sets stop and close values in the fields. They are sent with the next frame, and
        // the lid close may block for a while first.
        MotorDurdurCalistirKontrol("Durdur");
        OnKonveyorMotorKontrol("Dur", 0);
        ArkaKonveyorMotorKontrol("Dur", 0);
        KapakMotorKontrol("Kapat");
    }


    public static void MotorDurdurCalistirKontrol(String Durum)
    {

    }
      public static void UyariLambasiRenkKontrol(String strRenk)
    {
    }

    public static void OnKonveyorMotorKontrol(String Yon, int Hiz)
    {
        // Direction 1 is forward, 2 is reverse and 3 is stop. Any other string leaves both fields
        // unchanged. Example of overflow: Hiz 40 becomes duty 8 after the shift by 3 and the byte
        // cast.
        switch(Yon)
        {
            case "Ileri":
                Motor1Duty= (byte) Hiz;
                Motor1Direction=1;
                break;
            case "Geri":
                Motor1Duty= (byte) Hiz;
                Motor1Direction=2;
                break;
            case "Dur":
                Motor1Duty=0;
                Motor1Direction=3;
                break;
        }
    }

    public static void EziciMotorKontrol(String Yon)
    {
        switch(Yon)
        {
            case "Ileri":
                EziciMotorDuty= 16;
                EziciMotorDirection=1;
                break;
            case "Geri":
                EziciMotorDuty= 16;
                EziciMotorDirection=2;
                break;
            case "Dur":
                EziciMotorDuty=0;
                EziciMotorDirection=3;
                break;
        }
    }
    public static void ArkaKonveyorMotorKontrol(String Yon, int Hiz)
    {
        // Unlike the front conveyor, "Dur" keeps the given Hiz as its duty, so callers pass 0 to
        // stop fully.
        switch(Yon)
            {
                case "Cam":
                    Motor2Duty= (byte) Hiz;
                    Motor2Direction=1;
                    break;
                case "PlastikMetal":
                    Motor2Duty= (byte) Hiz;
                    Motor2Direction=2;
                    break;
                case "Dur":
                    Motor2Duty= (byte) Hiz;
                    Motor2Direction=3;
                    break;
            }
    }
    public static void PlastikMetalAyiriciMotorKontrol(String Materyal)
    {
        switch (Materyal)
        {
            case "Plastik":
                Motor4Direction=1;
                Motor4Duty= (byte) GonderilenEziciAyiriciHiz;
                break;
            case "Metal":
                Motor4Direction=2;
                Motor4Duty= (byte) GonderilenEziciAyiriciHiz;
                break;
            // Glass drives the separator the same way as metal, direction 2.
            case "Cam":
                Motor4Direction=2;
                Motor4Duty= (byte) GonderilenEziciAyiriciHiz;
                break;
            case "Durdur":
                Motor4Direction=3;
                Motor4Duty= 0;
                break;
        }
    }
    public static void KapakMotorKontrol(String Durum)
    {
        switch (Durum)
        {
            // Opening ends with Motor3Direction at 1 and the duty taken from GonderilenKapakHiz.
            case "Ac":
                Motor3Duty= (byte) GonderilenKapakHiz;
                Motor3Direction=3;
                Thread thread=new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while (true) {
                            try {
                                Thread.sleep(100);
                            } catch (InterruptedException i) {
                            }
                            break;
                        }
                    }
                });
                thread.start();
                Motor3Direction=1;
                break;
            case "Kapat":
                // Çıkış sensörü boşalana kadar en fazla ~1.5 sn bekle
                int countdeneme=0;
                // Polls the exit sensor every 5 ms for up to 300 tries, so closing waits until
                // nothing is reported in the exit area.
                while (true) {
                    countdeneme++;
                    // Example: the sensor clears on try 40, so countdeneme is 40 and the lid
                    // closes. If it never clears, the loop ends at 301 and the lid stops.
                    if ((DogrulamaKabiniCikisVarYok==0) || countdeneme>300) {
                        break;
                    }
                    try {
                        Thread.sleep(5);
                    } catch (Exception e) {
                    }
                }
                if (countdeneme <= 300) {
                    // Closing keeps whatever Motor3Duty was set before. After a "Durdur" that duty
                    // is 0.
                    Motor3Direction = 2;
                } else {
                    Motor3Duty= 0;
                    Motor3Direction=3;
                }
                break;
            case "Durdur":
                Motor3Duty= 0;
                Motor3Direction=3;
                break;
        }
    }

    public static void KameraLedKontrol(String Durum)
    {
        switch(Durum)
        {
            case "Kapat":
                ImageLedOut=0;
                break;
            case "Ac":
                ImageLedOut=1;
                break;
        }
    }

    public static void SensorSifirlama() {
        // Var/yok sensörlerini sıfırlama darbe dizisi
        try {
            // Sends 26 frames that toggle bit 2 of byte 8 in timed groups, blocking the caller for
            // about 24.1 s in total. An interrupt or error ends the sequence at whatever value the
            // flag has at that point.
            VarYokSensorSifirla = 1;
            MotorGidenHareketKomutDizisi();
            Thread.sleep(70);
            VarYokSensorSifirla = 0;
            MotorGidenHareketKomutDizisi();
            Thread.sleep(70);
            VarYokSensorSifirla = 1;
            MotorGidenHareketKomutDizisi();
            Thread.sleep(70);
            VarYokSensorSifirla = 0;
            MotorGidenHareketKomutDizisi();
            Thread.sleep(70);
            VarYokSensorSifirla = 1;
            MotorGidenHareketKomutDizisi();
            Thread.sleep(70);
            VarYokSensorSifirla = 0;
            MotorGidenHareketKomutDizisi();
            Thread.sleep(2000);
            VarYokSensorSifirla = 1;
            MotorGidenHareketKomutDizisi();
            Thread.sleep(70);
            VarYokSensorSifirla = 0;
            MotorGidenHareketKomutDizisi();

            Thread.sleep(8000);
            VarYokSensorSifirla = 1;
            MotorGidenHareketKomutDizisi();
            Thread.sleep(100);
            VarYokSensorSifirla = 0;
            MotorGidenHareketKomutDizisi();
            Thread.sleep(100);
            VarYokSensorSifirla = 1;
            MotorGidenHareketKomutDizisi();
            Thread.sleep(100);
            VarYokSensorSifirla = 0;
            MotorGidenHareketKomutDizisi();
            Thread.sleep(2000);
            VarYokSensorSifirla = 1;
            MotorGidenHareketKomutDizisi();
            Thread.sleep(100);
            VarYokSensorSifirla = 0;
            MotorGidenHareketKomutDizisi();
            Thread.sleep(100);
            VarYokSensorSifirla = 1;
            MotorGidenHareketKomutDizisi();
            Thread.sleep(100);
            VarYokSensorSifirla = 0;
            MotorGidenHareketKomutDizisi();
            Thread.sleep(8000);
            VarYokSensorSifirla = 1;
            MotorGidenHareketKomutDizisi();
            Thread.sleep(100);
            VarYokSensorSifirla = 0;
            MotorGidenHareketKomutDizisi();
            Thread.sleep(100);
            VarYokSensorSifirla = 1;
            MotorGidenHareketKomutDizisi();
            Thread.sleep(100);
            VarYokSensorSifirla = 0;
            MotorGidenHareketKomutDizisi();
            Thread.sleep(100);
            VarYokSensorSifirla = 1;
            MotorGidenHareketKomutDizisi();
            Thread.sleep(100);
            VarYokSensorSifirla = 0;
            MotorGidenHareketKomutDizisi();
            Thread.sleep(2000);

            VarYokSensorSifirla = 1;
            MotorGidenHareketKomutDizisi();
            Thread.sleep(100);
            VarYokSensorSifirla = 0;
            MotorGidenHareketKomutDizisi();
            Thread.sleep(100);
            VarYokSensorSifirla = 1;
            MotorGidenHareketKomutDizisi();
            Thread.sleep(100);
            VarYokSensorSifirla = 0;
            MotorGidenHareketKomutDizisi();
            Thread.sleep(300);
        } catch (Exception e) {
        }
    }

    public static void GuvenlikRolesiReset()
    {
        // The flag is cleared 1.5 s later on a background thread without a send, so it goes out
        // only in frames that other callers build during that window, and the cleared value goes
        // out with the next frame after it.
        ResetGuvenlikRolesi=1;
        new Thread(() -> {
            try {
                Thread.sleep(1500);
            } catch (InterruptedException exception) {
                exception.printStackTrace();
            }
            ResetGuvenlikRolesi=0;
    }).start();
    }

    public static void AgirlikVeMetalKalibrasyonAl()
    {
        // Bit 7 of byte 8 stays set through the whole tare sequence and is cleared only in the
        // final frame.
        MetalKalibre=1;
        // With the port open, two frames 100 ms apart both carry DaraSet 1, because DaraSet is
        // cleared only after the second send. The final send then carries both bits as 0.
        if(serialPortYeniKart.isOpen()) {
            DaraSet = 1;
            MotorGidenHareketKomutDizisi();
            try {
                Thread.sleep(100);
            } catch (InterruptedException ignored) {
            }
            MotorGidenHareketKomutDizisi();
            DaraSet = 0;
        } else {
            DaraSet = 0;
            MotorGidenHareketKomutDizisi();
        }
        MetalKalibre=0;
        MotorGidenHareketKomutDizisi();
    }

    /**
     * Starts as true, so no UPS shutdown can happen until mains power has been seen present once,
     * which resets it to false.
     */
    public static boolean SebekeButonunaBasildiMi=true;
    /**
     * Only the tail of a read, starting at a start byte, is carried over. Anything before it is
     * discarded.
     */
    private static byte[] GelenYarimMesaj=new byte[0]; // Önceki okumada yarım kalan çerçeve
    private static void Serialport_EventBaseReading(SerialPort activePort) {
        activePort.addDataListener(new SerialPortDataListener() {
            @Override
            public int getListeningEvents() {
                return SerialPort.LISTENING_EVENT_DATA_RECEIVED;

            }

            @Override
            public void serialEvent(SerialPortEvent event) {
                boolSerialPortMesajGeldiMi=true;
                try {
                    MesajGeldiMi = true;
                    byte[] okunan = event.getReceivedData();
                    // New bytes are appended after the carried-over tail, so the scan always
                    // starts at a possible frame start.
                    byte[] newData = Arrays.copyOf(GelenYarimMesaj, GelenYarimMesaj.length + okunan.length);
                    System.arraycopy(okunan, 0, newData, GelenYarimMesaj.length, okunan.length);
                    // Cleared here so that only a tail found in this scan, at 491, is carried
                    // forward.
                    GelenYarimMesaj = new byte[0];
                    for(int i=0;i<newData.length;i++)
                    {
                        // A start byte with fewer than 19 bytes after it is kept and scanned again
                        // with the next read, so a frame that comes in two reads is still decoded.
                        if((newData[i]==GelenMesajStart) && (newData.length-i<Gelen_DATA_SIZE)) {
                            GelenYarimMesaj = Arrays.copyOfRange(newData, i, newData.length);
                            break;
                        }
                        // A frame needs the start byte, the 'A' id and size 19 in a row. Frames
                        // with a wrong checksum are skipped, and the scan moves on by one byte.
                        if((newData[i]==GelenMesajStart) && (newData[(i+1)]==Gelen_MSJ_ID) && (newData[(i+2)]==Gelen_DATA_SIZE)) {
                            byte CRC= 0;
                            // XOR over 17 bytes, from i to i+16, compared with byte i+18.
                            CRC=CRCHESAPLA(newData,Gelen_DATA_SIZE-2,i);
                            if(newData[i+18]==CRC)
                            {
                                // Example: 0xC5 gives speed 5 and fault 3.
                                Motor1Speed=(byte)(newData[i+3] & 0x3F);
                                Motor1Fault=(byte)((newData[i+3] & 0xFF) >> 6);
                                Motor2Speed=(byte)(newData[i+4] & 0x3F);
                                Motor2Fault=(byte)((newData[i+4] & 0xFF) >> 6);
                                Motor3Speed=(byte)(newData[i+5] & 0x3F);
                                Motor3Fault=(byte)((newData[i+5] & 0xFF) >> 6);
                                Motor4Speed=(byte)(newData[i+6] & 0x3F);
                                Motor4Fault=(byte)((newData[i+6] & 0xFF) >> 6);
                                Distance1 = newData[i+7];       // Mesafe sensörü 1 ADC değeri
                                Distance2 = newData[i+8];       // Mesafe sensörü 2 ADC değeri
                                Distance3 = newData[i+9];       // Mesafe sensörü 3 ADC değeri
                                // Unsigned copies of bytes 7-9. Note the order: plastic, glass,
                                // metal.
                                PlastikCopYukseklik=Byte.toUnsignedInt(newData[i+7]);
                                CamCopYukseklik=Byte.toUnsignedInt(newData[i+8]);
                                MetalCopYukseklik=Byte.toUnsignedInt(newData[i+9]);
                                DogrulamaKabiniGirisVarYok = (byte)(newData[i+10] & 0x01);
                                DogrulamaKabiniCikisVarYok = (byte)((newData[i+10] >> 1) & 0x01);
                                PlastikMetalSayiciVarYok = (byte)((newData[i+10] >> 2) & 0x01);
                                CamSayiciVarYok = (byte)((newData[i+10] >> 3) & 0x01);
                                CopKovasi1VarYok = (byte)((newData[i+10] >> 4) & 0x01);
                                CopKovasi1Full = (byte)((newData[i+10] >> 5) & 0x01);
                                CopKovasi2VarYok = (byte)((newData[i+10] >> 6) & 0x01);
                                CopKovasi2Full = (byte)((newData[i+10] >> 7) & 0x01);

                                // Counts only the 0-to-1 change. A sensor that stays at 1 across
                                // frames adds nothing.
                                if((OldPlastikMetalSayici!=PlastikMetalSayiciVarYok)&(PlastikMetalSayiciVarYok==1))
                                {
                                    PlastikMetalTarafindanGecenMateryalSayisi++;
                                }
                                if((OldCamSayici!=CamSayiciVarYok)&(CamSayiciVarYok==1))
                                {
                                    CamTarafindanGecenMateryalSayisi++;
                                }
                                OldPlastikMetalSayici=PlastikMetalSayiciVarYok;
                                OldCamSayici=CamSayiciVarYok;

                                CopKovasi3VarYok = (byte)(newData[i+11] & 0x01);
                                CopKovasi3Full = (byte)((newData[i+11] >> 1) & 0x01);
                                AcilStop1 = (byte)((newData[i+11] >> 2) & 0x01);
                                Sebeke1VarYok = (byte)((newData[i+11] >> 3) & 0x01);

                                // Şebeke kesildiyse UPS'i kapat
                                if(Sebeke1VarYok==0 & SebekeButonunaBasildiMi==false & DiasMain.KullaniciQrOkunsunMu)
                                {
                                    // Latches so that shutdownUPS is called once per mains loss,
                                    // until mains returns and resets the latch.
                                    SebekeButonunaBasildiMi=true;
                                    SNMPManager.shutdownUPS(13);
                                }else if (Sebeke1VarYok==1)
                                {
                                    SebekeButonunaBasildiMi=false;
                                }

                                Sebeke2VarYok = (byte)((newData[i+11] >> 4) & 0x01);
                                Metal1Sensor = (byte)((newData[i+11] >> 5) & 0x01);
                                // MetalMi is only ever set to true in this class, so it stays true
                                // until code elsewhere clears it.
                                if(Metal1Sensor==1)
                                {
                                    MetalMi=true;
                                }
                                SolKapiUstKilit = (byte)(newData[i+12] & 0x01);
                                SolKapiAltKilit = (byte)((newData[i+12] >> 1) & 0x01);
                                SagKapiUstKilit = (byte)((newData[i+12] >> 2) & 0x01);
                                SagKapiAltKilit = (byte)((newData[i+12] >> 3) & 0x01);
                                SolKapiUstEnduktif = (byte)((newData[i+12] >> 4) & 0x01);
                                SolKapiAltEnduktif = (byte)((newData[i+12] >> 5) & 0x01);
                                SagKapiUstEnduktif = (byte)((newData[i+12] >> 6) & 0x01);
                                SagKapiAltEnduktif = (byte)((newData[i+12] >> 7) & 0x01);

                                ServiceKapiKilit = (byte)(newData[i+13] & 0x01);
                                ServiceKapiEnduktif = (byte)((newData[i+13] >> 1) & 0x01);
                                DogrulamaKabiniKapakAcik = (byte)((newData[i+13] >> 2) & 0x01);
                                DogrulamaKabiniKapakKapali = (byte)((newData[i+13] >> 3) & 0x01);

                                PlastikMetalAyiriciSol = (byte)((newData[i+13] >> 4) & 0x01);
                                PlastikMetalAyiriciSag = (byte)((newData[i+13] >> 5) & 0x01);

                                WeightValueL = newData[i+14];
                                WeightValueH = newData[i+15];
                                // Example: low byte 0x34 and high byte 0x12 give 0x1234, which is
                                // 4660.
                                GelenAgirlik = ((newData[i+15] & 0xff) << 8) + (((newData[i+14] & 0xff)));

                                MetalAdcDegeri=newData[i+16];
                                // Example: an ADC byte of 0xC8 is 200 unsigned, giving 600.
                                GelenMetalDeger=Byte.toUnsignedInt(MetalAdcDegeri)*3;
                            }
                        }
                    }

                } catch (Exception x) {
                }
                // Cleared even when decoding threw, because the catch above swallows every
                // exception.
                boolSerialPortMesajGeldiMi=false;
            }
        });



    }

    //-----------------------------------------------------------------------------------------------------------------------------------------------

    // XOR sağlaması; başlangıç 0xFF, sonuç bir azaltılır
    public static byte CRCHESAPLA(byte[] diziCRC, int datasize,int baslangicIndex)
    {
        // Example: over {0x3E, 0x61}, 0xFF ^ 0x3E is 0xC1, then ^ 0x61 gives 0xA0, and the
        // decrement returns 0x9F. An XOR result of 0 wraps to 0xFF. The caller must keep start
        // plus size within the array.
        byte CRC=(byte)0xFF;
        for(int sayac=baslangicIndex;sayac<(baslangicIndex+datasize);sayac++)
        {
            CRC=(byte)(CRC^diziCRC[sayac]);
        }
        CRC--;
        return CRC;
    }


    public static boolean SerialPortBaglan()
    {
        // Called before every connection attempt, even the first one.
        DiasMain.SerialPortTrigger();
        try {
            serialPortYeniKart = SerialPort.getCommPort(comPortName);
            serialPortYeniKart.setBaudRate(115200);
            serialPortYeniKart.setNumDataBits(8);
            serialPortYeniKart.setNumStopBits(1);
            serialPortYeniKart.setParity(SerialPort.NO_PARITY);

            // The listener is attached only after a successful open. Each successful call builds a
            // new SerialPort object and attaches one listener to it.
            serialPortYeniKart.openPort();
            if(serialPortYeniKart.isOpen()){
                Serialport_EventBaseReading(serialPortYeniKart);
                return true;
            }
            else {
                serialPortYeniKart.closePort();
                return false;
            }
        }
        catch (Exception ignored){
        }
        return false;

    }

    public static void SerialPortMesajSend(byte[] mesaj)
    {
        try {
            // On any failure, including a null port, the port is closed if it exists and the frame
            // is dropped. Reconnecting is then left to the send watchdog.
            outputStream= serialPortYeniKart.getOutputStream();
            outputStream.write(mesaj);
        } catch (Exception e) {
            if (serialPortYeniKart != null) serialPortYeniKart.closePort();
        }

    }

    /**
     * Maps a distance reading to a fill percentage, where a shorter distance means fuller. Inputs
     * are clamped to 40-110, or to 58-95 for "Cam". Example: 75 gives (110 - 75) / 70 * 100 = 50,
     * and for glass 80 gives (95 - 80) / 37 * 100 = 40.5, truncated to 40.
     */
    public static int calculateDolulukOrani(int gelenMesafe,String HangiKova) {

        int minMesafe = 40;
        int maxMesafe = 110;

        if("Cam".equals(HangiKova))
        {
            minMesafe = 58;
            maxMesafe = 95;
        }



        // Aralığın dışındaki değerleri sınırlama
        if (gelenMesafe < minMesafe) {
            gelenMesafe = minMesafe;
        }
        if (gelenMesafe > maxMesafe) {
            gelenMesafe = maxMesafe;
        }

        // Doluluk oranını hesaplama
        int doluluk = (int) ((double) (maxMesafe - gelenMesafe) / (maxMesafe - minMesafe) * 100);

        // Doluluk oranını 0 ile 100 arasına sınırlama
        if (doluluk > 100) {
            doluluk = 100;
        } else if (doluluk < 0) {
            doluluk = 0;
        }

        return doluluk;
    }


}
