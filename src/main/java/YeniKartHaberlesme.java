/*
 * Drives an embedded controller board over a serial line by mirroring its outputs and inputs in
 * static fields. Control methods such as UyariLambasiRenkKontrol or KapakMotorKontrol only set
 * output fields. MotorGidenHareketKomutDizisi packs those fields into a 33-byte frame with an XOR
 * checksum and writes it twice, once per motor card id. SerialPortBaglan opens the port and
 * attaches a listener that scans incoming chunks for 31-byte frames, checks their checksum and
 * unpacks voltage, sensor bits, distances, weight, metal reading and motor status into the static
 * fields. Those fields are written on the library's event thread and read by callers, and sending
 * needs the port that SerialPortBaglan stores.
 */
import com.fazecast.jSerialComm.SerialPort;
import com.fazecast.jSerialComm.SerialPortDataListener;
import com.fazecast.jSerialComm.SerialPortEvent;

import java.io.OutputStream;
import java.util.Arrays;

public class YeniKartHaberlesme {
    /**
     * One-shot request: while true, the listener stops the front conveyor (Motor1_1 duty 0) on the
     * first valid frame whose entry sensor bit is 1, then clears this flag.
     */
    public static boolean boolOnKonveyorSensordeDurdurma = false;
    /**
     * Outgoing frame buffer shared by both motor-card frames; each send overwrites it, so its
     * content holds only until the next call to MotorGidenHareketKomutDizisi.
     */
    private static final byte[] ByteGidenMesaj = new byte[33];
    private static final byte[] ByteGelenMesaj = new byte[31];
    /**
     * Bytes held back from the last data event when a start byte came too close to the end for a
     * full frame; empty when nothing is pending, and placed in front of the next chunk.
     */
    private static byte[] GelenKalan = new byte[0];

    /**
     * Returns the same fixed device path as comPortName, which is the name SerialPortBaglan opens.
     */
    public static String getComPortName() {
        return "/dev/SerialGomulu";
    }

    private static final String comPortName = "/dev/SerialGomulu";
    private static final String[] PORT_NAMES = {getComPortName()};
    public static SerialPort serialPortYeniKart;
    public static OutputStream outputStream;
    /**
     * True while the listener is parsing a chunk, back to false when it finishes, including after
     * a caught exception.
     */
    public static boolean boolSerialPortMesajGeldiMi = false;


    /**
     * Tare reading from the weighing card, built from incoming bytes 22 and 23 as an unsigned
     * 16-bit value.
     */
    public static int SibelKartAdcDaraDegeri = 0;
    /**
     * Latest weight from incoming bytes 20 and 21, unsigned 0..65535; AgirlikVeMetalKalibrasyonAl
     * treats a value above 3 as a load on the scale.
     */
    public static int GelenAgirlik = 0;
    public static int GelenMetalDeger = 0;
    /**
     * Baseline metal reading captured by AgirlikVeMetalKalibrasyonAl; each new reading is compared
     * with this value minus the offset below.
     */
    public static int MetalSensoruKalibrasyonDegeri = 0;
    public static int MetalSensoruKalibrasyonDegeriOffset = 70;
    /**
     * True when the last metal reading fell below calibration minus offset; calibration 500 and
     * offset 70 give a threshold of 430, so 429 is metal and 430 is not.
     */
    public static boolean MetalMi = false;
    public static int PlastikMetalCopYukseklik = 0;
    public static int CamCopYukseklik = 0;
    /**
     * Supply voltage in volts, decoded from incoming bytes 4 and 5 as tenths of a volt.
     */
    public static float Gelen12VoltDeger = 0;
    /**
     * Counts 0-to-1 changes of the glass-side counter sensor bit; nothing in this class resets it.
     */
    public static int CamTarafindanGecenMateryalSayisi = 0;
    public static int PlastikMetalTarafindanGecenMateryalSayisi = 0;
    /**
     * Previous counter sensor bits, kept so the counters increase only on a 0 to 1 change and not
     * on every frame the bit stays 1.
     */
    public static byte OldPlastikMetalSayici = 0;
    public static byte OldCamSayici = 0;


    /**
     * Header bytes of every outgoing frame: start marker, message id, length and card id. The
     * length 33 also sets the checksum span to 33 - 2 = 31 bytes.
     */
    public static byte NerimanStart = (byte) 0xAA;
    public static byte NerimanMesajId = 0x01;
    public static byte NerimanDataSize = 33;
    /**
     * Also the id the listener requires at offset 3 of incoming frames, so changing it changes
     * which frames are accepted.
     */
    public static byte NerimanKartId = 1;

    /**
     * Single-bit outputs packed into byte 4, bit 0 upward in declaration order; with the defaults
     * only LED_RGB_R_OUT is 1, so byte 4 is 1<<5 = 0x20.
     */
    public static byte EziciHaberlesme = 0;
    public static byte EZICI_OUT1 = 0;
    public static byte EZICI_OUT2 = 0;
    public static byte BARKOD_LED_RED_OUT = 0;
    public static byte BARKOD_LED_BLUE_OUT = 0;
    public static byte LED_RGB_R_OUT = 1;
    public static byte LED_RGB_G_OUT = 0;
    public static byte LED_RGB_B_OUT = 0;

    /**
     * Packed into bits 0..3 of byte 5; VarYokSensorleriOutAyarlama sets all four together.
     */
    public static byte NERIMAN_VARYOK_2_OUT = 0;
    public static byte NERIMAN_VARYOK_3_OUT = 0;
    public static byte NERIMAN_VARYOK_4_OUT = 0;
    public static byte NERIMAN_VARYOK_5_OUT = 0;

    public static byte Melis_TAKILI_MESAFE_SENSOR_ID = 6;
    public static byte SibelKartId = 2;
    /**
     * DARA and the five fields after it fill bits 0..5 of byte 8; with the defaults
     * (IMAGE_LED_1_OUT and YAZICI_OUT set) byte 8 is 0x02 + 0x08 = 0x0A.
     */
    public static byte DARA = 0;
    public static byte IMAGE_LED_1_OUT = 1;
    public static byte IMAGE_LED_2_OUT = 0;
    public static byte YAZICI_OUT = 1;
    public static byte VARYOK_1_OUT = 0;
    public static byte VARYOK_2_OUT = 0;

    /**
     * Fields for the first motor card. START_STOP and DIRECTION occupy 2-bit slots; the control
     * methods write 1 for stop and 2 for run, and 1 or 2 as direction. Frekans and Duty go out as
     * 4-byte little-endian ints.
     */
    public static byte Motor1_Id = 1;
    public static byte Motor1_1_SENSOR_DURMA_KONUM = 0;
    public static byte Motor1_1_HOME_SENSOR_KONUM_SET = 0;
    public static byte Motor1_1_MOTOR_START_STOP = 1;
    public static byte Motor1_1_MOTOR_DIRECTION = 0;
    public static byte Motor1_FAULT_CLEAR = 0;
    public static byte Motor1_1_SENSOR_DURDURMA_AKTIF = 0;
    public static byte Motor1_1_KONUM_BUL = 0;
    public static int Motor1_1_Frekans = 100;
    public static int Motor1_1_Duty = 0;
    public static byte Motor1_2_SENSOR_DURMA_KONUM = 0;
    public static byte Motor1_2_HOME_SENSOR_KONUM_SET = 0;
    public static byte Motor1_2_MOTOR_START_STOP = 1;
    public static byte Motor1_2_MOTOR_DIRECTION = 0;
    public static byte Motor1_2_SENSOR_DURDURMA_AKTIF = 0;
    public static byte Motor1_2_KONUM_BUL = 0;
    public static int Motor1_2_Frekans = 100;
    public static int Motor1_2_Duty = 0;

    /**
     * Same layout for the second motor card, used only in the second frame.
     * Motor2_2_SENSOR_DURDURMA_AKTIF starts at 1, so bit 1 of that frame's byte 14 is set from the
     * first send.
     */
    public static byte Motor2_Id = 2;
    public static byte Motor2_1_SENSOR_DURMA_KONUM = 0;
    public static byte Motor2_1_HOME_SENSOR_KONUM_SET = 0;
    public static byte Motor2_1_MOTOR_START_STOP = 1;
    public static byte Motor2_1_MOTOR_DIRECTION = 0;
    public static byte Motor2_FAULT_CLEAR = 0;
    public static byte Motor2_1_SENSOR_DURDURMA_AKTIF = 0;
    public static byte Motor2_1_KONUM_BUL = 0;
    public static int Motor2_1_Frekans = 100;
    public static int Motor2_1_Duty = 0;

    public static byte Motor2_2_SENSOR_DURMA_KONUM = 0;
    public static byte Motor2_2_HOME_SENSOR_KONUM_SET = 0;
    public static byte Motor2_2_MOTOR_START_STOP = 1;
    public static byte Motor2_2_MOTOR_DIRECTION = 0;
    public static byte Motor2_2_SENSOR_DURDURMA_AKTIF = 1;
    public static byte Motor2_2_KONUM_BUL = 0;
    public static int Motor2_2_Frekans = 100;
    public static int Motor2_2_Duty = 0;

    /**
     * Holds the checksum of the first frame of the last send; the second frame's checksum is
     * written straight into the buffer.
     */
    public static byte GidenMesajCRC = 0;
    public static byte GidenMesajStop = (byte) 0x55;

    /**
     * Expected start marker, message id and stop marker of incoming frames; the listener checks
     * them at offsets 0, 1 and 30.
     */
    public static byte GelenMesajStart = (byte) 0xAA;
    public static byte Gelen_MSJ_ID = 2;
    public static byte Gelen_DATA_SIZE = 33;
    public static byte NerimanKartIdReserve = 0;

    public static byte Gelen_GIRIS_12V_LSB = 0;
    public static byte Gelen_GIRIS_12V_MSB = 0;
    /**
     * Bits 0..3 of incoming byte 6: entry and exit sensors of the check cabin and the two counter
     * sensors.
     */
    public static byte DogrulamaKabiniGirisVarYok = 0;
    public static byte DogrulamaKabiniCikisVarYok = 0;
    public static byte PlastikMetalSayiciVarYok = 0;
    public static byte CamSayiciVarYok = 0;
    public static byte Gelen_EZICI_FAULT = 0;
    /**
     * Ready flags from bits 5..7 of byte 6; they gate whether the weighing, motor and distance
     * sections of a frame are read.
     */
    public static byte Gelen_DOGRULAMA_KART_DATA_READY = 0;
    public static byte Gelen_MOTOR_KART_DATA_READY = 0;
    public static byte Gelen_DISTANCE_KART_DATA_READY = 0;

    /**
     * A distance block is accepted only when the card id at offset 7 (offset 11 for the second
     * block) matches these ids.
     */
    public static byte Melis1_KartId = 1;
    public static byte Melis1_DISTANCE_LSB = 0;
    public static byte Melis1_DISTANCE_MSB = 0;
    public static byte Melis1_DISTANCE_SENS_FAULT = 0;
    public static byte Melis1_DISTANCE_SENS_COMM_FAULT = 0;

    public static byte Melis2_KartId = 2;
    public static byte Melis2_DISTANCE_LSB = 0;
    public static byte Melis2_DISTANCE_MSB = 0;
    public static byte Melis2_DISTANCE_SENS_FAULT = 0;
    public static byte Melis2_DISTANCE_SENS_COMM_FAULT = 0;

    /**
     * Weighing card inputs: offset 16 holds eight single-bit flags, offset 17 a fault byte,
     * offsets 18..23 iron, weight and tare values as LSB/MSB pairs.
     */
    public static byte SibelKartIdReserve = 0;
    public static byte Sibel_COMM_FAULT = 0;
    public static byte Sibel_IN_1 = 0;
    public static byte Sibel_IN_CopVarYok1 = 0;
    public static byte Sibel_IN_CopVarYok2 = 0;
    public static byte Sibel_IN_SebekeVarYok = 0;
    public static byte Sibel_IN_UstKapi = 0;
    public static byte Sibel_IN_AltKapi = 0;
    public static byte Sibel_IN_7 = 0;
    public static byte Sibel_HX711_FAULT = 0;
    public static byte Sibel_IRON_VALUE_LSB = 0;
    public static byte Sibel_IRON_VALUE_MSB = 0;
    public static byte Sibel_WEIGHT_VALUE_LSB = 0;
    public static byte Sibel_WEIGHT_VALUE_MSB = 0;
    public static byte Sibel_DARA_WEIGHT_VALUE_LSB = 0;
    public static byte Sibel_DARA_WEIGHT_VALUE_MSB = 0;

    /**
     * Motor card 1 status from offsets 25..28: two 2-bit motor states, four limit switches, home,
     * current and comm flag bits, and one unsigned encoder byte per motor.
     */
    public static byte Motor1_LIMIT_SENSOR_1 = 0;
    public static byte Motor1_LIMIT_SENSOR_2 = 0;
    public static byte Motor1_LIMIT_SENSOR_3 = 0;
    public static byte Motor1_LIMIT_SENSOR_4 = 0;
    public static byte Motor1_COMM_FAULT = 0;
    public static byte Motor1_1_MOTOR_STATE = 0;
    public static byte Motor1_1_HOME_SET_OK = 0;
    public static byte Motor1_1_AKIM_FAULT = 0;
    public static byte Motor1_2_MOTOR_STATE = 0;
    public static byte Motor1_2_HOME_SET_OK = 0;
    public static byte Motor1_2_AKIM_FAULT = 0;
    public static int Motor1_1_Encoder = 0;
    public static int Motor1_2_Encoder = 0;

    public static byte GelenMesajStop = (byte) 0x55;


    /**
     * Builds the 33-byte command frame from the current static fields and writes it to the port,
     * once for motor card 1 and once for motor card 2. The control methods below only change
     * fields, so nothing reaches the card until this method runs.
     */
    public static void MotorGidenHareketKomutDizisi() {
        // counter stays 0, so the offsets below are absolute positions in the 33-byte frame.
        int counter = 0;
        ByteGidenMesaj[counter] = NerimanStart;
        ByteGidenMesaj[counter + 1] = NerimanMesajId;
        ByteGidenMesaj[counter + 2] = NerimanDataSize;
        ByteGidenMesaj[counter + 3] = NerimanKartId;
        ByteGidenMesaj[counter + 4] = (byte) ((EziciHaberlesme) + (EZICI_OUT1 << 1) + (EZICI_OUT2 << 2) + (BARKOD_LED_RED_OUT << 3) + (BARKOD_LED_BLUE_OUT << 4) + (LED_RGB_R_OUT << 5) + (LED_RGB_G_OUT << 6) + (LED_RGB_B_OUT << 7));
        ByteGidenMesaj[counter + 5] = (byte) ((NERIMAN_VARYOK_2_OUT) + (NERIMAN_VARYOK_3_OUT << 1) + (NERIMAN_VARYOK_4_OUT << 2) + (NERIMAN_VARYOK_5_OUT << 3));
        ByteGidenMesaj[counter + 6] = Melis_TAKILI_MESAFE_SENSOR_ID;
        ByteGidenMesaj[counter + 7] = SibelKartId;
        ByteGidenMesaj[counter + 8] = (byte) ((DARA) + (IMAGE_LED_1_OUT << 1) + (IMAGE_LED_2_OUT << 2) + (YAZICI_OUT << 3) + (VARYOK_1_OUT << 4) + (VARYOK_2_OUT << 5));
        ByteGidenMesaj[counter + 9] = Motor1_Id;
        ByteGidenMesaj[counter + 10] = Motor1_1_SENSOR_DURMA_KONUM;
        ByteGidenMesaj[counter + 11] = Motor1_2_SENSOR_DURMA_KONUM;
        // Home-set flags sit at bits 0 and 2, the low bit of each motor's 2-bit slot.
        ByteGidenMesaj[counter + 12] = (byte) ((Motor1_1_HOME_SENSOR_KONUM_SET) + (Motor1_2_HOME_SENSOR_KONUM_SET << 2));
        // Per motor a 2-bit run code then a 2-bit direction. Both stopped (1) with direction 0
        // gives 1 + (1<<4) = 0x11; after MotorDurdurCalistirKontrol("Calistir") it is 2 + (2<<4) =
        // 0x22.
        ByteGidenMesaj[counter + 13] = (byte) ((Motor1_1_MOTOR_START_STOP) + (Motor1_1_MOTOR_DIRECTION << 2) + (Motor1_2_MOTOR_START_STOP << 4) + (Motor1_2_MOTOR_DIRECTION << 6));
        ByteGidenMesaj[counter + 14] = (byte) ((Motor1_1_SENSOR_DURDURMA_AKTIF) + (Motor1_2_SENSOR_DURDURMA_AKTIF << 1) + (Motor1_1_KONUM_BUL << 2) + (Motor1_2_KONUM_BUL << 3) + (Motor1_FAULT_CLEAR << 4));

        // Little-endian int: the default frequency 100 becomes 0x64, 0x00, 0x00, 0x00.
        ByteGidenMesaj[counter + 15] = (byte) (Motor1_1_Frekans);            //LSB
        ByteGidenMesaj[counter + 16] = (byte) (Motor1_1_Frekans >> 8);       //MSB
        ByteGidenMesaj[counter + 17] = (byte) (Motor1_1_Frekans >> 16);
        ByteGidenMesaj[counter + 18] = (byte) (Motor1_1_Frekans >> 24);

        ByteGidenMesaj[counter + 19] = (byte) (Motor1_1_Duty);               //LSB
        ByteGidenMesaj[counter + 20] = (byte) (Motor1_1_Duty >> 8);          //MSB
        ByteGidenMesaj[counter + 21] = (byte) (Motor1_1_Duty >> 16);
        ByteGidenMesaj[counter + 22] = (byte) (Motor1_1_Duty >> 24);

        ByteGidenMesaj[counter + 23] = (byte) (Motor1_2_Frekans);            //LSB
        ByteGidenMesaj[counter + 24] = (byte) (Motor1_2_Frekans >> 8);       //MSB
        ByteGidenMesaj[counter + 25] = (byte) (Motor1_2_Frekans >> 16);
        ByteGidenMesaj[counter + 26] = (byte) (Motor1_2_Frekans >> 24);

        ByteGidenMesaj[counter + 27] = (byte) (Motor1_2_Duty);               //LSB
        ByteGidenMesaj[counter + 28] = (byte) (Motor1_2_Duty >> 8);          //MSB
        ByteGidenMesaj[counter + 29] = (byte) (Motor1_2_Duty >> 16);
        ByteGidenMesaj[counter + 30] = (byte) (Motor1_2_Duty >> 24);

        // XOR checksum over bytes 0..30, placed at byte 31 ahead of the stop byte at 32.
        GidenMesajCRC = CRCHESAPLA(ByteGidenMesaj, (NerimanDataSize - 2), 0);

        ByteGidenMesaj[counter + 31] = GidenMesajCRC;
        ByteGidenMesaj[counter + 32] = GidenMesajStop;

        // The write happens before the buffer is reused; the header and bytes 4..8 carry over
        // unchanged into the second frame.
        SerialPortMesajSend(ByteGidenMesaj);

        // The second motor card (its motor 2 is the plastic/metal separator) gets the same frame
        // with its own id and Motor2 fields in the motor bytes 9..30.
        ByteGidenMesaj[counter + 9] = Motor2_Id;
        ByteGidenMesaj[counter + 10] = Motor2_1_SENSOR_DURMA_KONUM;
        ByteGidenMesaj[counter + 11] = Motor2_2_SENSOR_DURMA_KONUM;
        ByteGidenMesaj[counter + 12] = (byte) ((Motor2_1_HOME_SENSOR_KONUM_SET) + (Motor2_2_HOME_SENSOR_KONUM_SET << 2));
        ByteGidenMesaj[counter + 13] = (byte) ((Motor2_1_MOTOR_START_STOP) + (Motor2_1_MOTOR_DIRECTION << 2) + (Motor2_2_MOTOR_START_STOP << 4) + (Motor2_2_MOTOR_DIRECTION << 6));
        ByteGidenMesaj[counter + 14] = (byte) ((Motor2_1_SENSOR_DURDURMA_AKTIF) + (Motor2_2_SENSOR_DURDURMA_AKTIF << 1) + (Motor2_1_KONUM_BUL << 2) + (Motor2_2_KONUM_BUL << 3) + (Motor2_FAULT_CLEAR << 4));
        // Same little-endian packing done in a loop: k=0 writes the low byte, k=3 the high byte.
        for (int k = 0; k < 4; k++) {
            ByteGidenMesaj[counter + 15 + k] = (byte) (Motor2_1_Frekans >> (8 * k));
            ByteGidenMesaj[counter + 19 + k] = (byte) (Motor2_1_Duty >> (8 * k));
            ByteGidenMesaj[counter + 23 + k] = (byte) (Motor2_2_Frekans >> (8 * k));
            ByteGidenMesaj[counter + 27 + k] = (byte) (Motor2_2_Duty >> (8 * k));
        }
        // Recomputed because bytes 9..30 changed; byte 32 still holds the stop marker from the
        // first frame.
        ByteGidenMesaj[counter + 31] = CRCHESAPLA(ByteGidenMesaj, (NerimanDataSize - 2), 0);
        SerialPortMesajSend(ByteGidenMesaj);

    }


    /**
     * Sets the blue lamp, switches the camera LEDs off and stops all motors with front conveyor
     * duty 0; only fields change, and a later MotorGidenHareketKomutDizisi call sends them.
     */
    public static void FormAnasayfaTimerFonksiyonu() {

        EziciMotorKontrol("Durdur");
        UyariLambasiRenkKontrol("Mavi");
        KameraLedKontrol("Kapat");
        MotorDurdurCalistirKontrol("Durdur");

    }

    /**
     * Blue lamp and all motors stopped, leaving camera LEDs and sensor outputs as they are;
     * nothing is sent here.
     */
    public static void FormGirisBasariliMakineDurdurma() {

        UyariLambasiRenkKontrol("Mavi");
        MotorDurdurCalistirKontrol("Durdur");

    }


    /**
     * Sets the run/stop code of all four motors at once. "Durdur" also zeroes the front conveyor
     * duty through OnKonveyorMotorKontrol, while "Calistir" leaves duties unchanged. Other strings
     * change nothing and null throws NullPointerException from the switch.
     */
    public static void MotorDurdurCalistirKontrol(String Durum) {

        switch (Durum) {
            case "Calistir":
                Motor1_1_MOTOR_START_STOP = 2;
                Motor1_2_MOTOR_START_STOP = 2;
                Motor2_1_MOTOR_START_STOP = 2;
                Motor2_2_MOTOR_START_STOP = 2;
                break;

            case "Durdur":
                Motor1_1_MOTOR_START_STOP = 1;
                Motor1_2_MOTOR_START_STOP = 1;
                Motor2_1_MOTOR_START_STOP = 1;
                Motor2_2_MOTOR_START_STOP = 1;

                OnKonveyorMotorKontrol("Dur", 0);
                break;
        }


    }

    /**
     * Selects a lamp colour by setting exactly one RGB bit, or none for "Sondur"; an unknown name
     * keeps the current colour.
     */
    public static void UyariLambasiRenkKontrol(String strRenk) {

        switch (strRenk) {
            case "Yesil":
                LED_RGB_R_OUT = 0;
                LED_RGB_G_OUT = 1;
                LED_RGB_B_OUT = 0;
                break;

            case "Kirmizi":
                LED_RGB_R_OUT = 1;
                LED_RGB_G_OUT = 0;
                LED_RGB_B_OUT = 0;
                break;

            case "Mavi":
                LED_RGB_R_OUT = 0;
                LED_RGB_G_OUT = 0;
                LED_RGB_B_OUT = 1;
                break;

            case "Sondur":
                LED_RGB_R_OUT = 0;
                LED_RGB_G_OUT = 0;
                LED_RGB_B_OUT = 0;
                break;
        }

    }

    /**
     * Sets the front conveyor duty (Motor1_1) and shows the state on the barcode LEDs: blue for
     * "Ileri", red for "Geri", both for "Dur". Direction fields are not changed here.
     */
    public static void OnKonveyorMotorKontrol(String Yon, int Hiz) {

        switch (Yon) {
            case "Ileri":
                Motor1_1_Duty = Hiz;
                BARKOD_LED_RED_OUT = 0;
                BARKOD_LED_BLUE_OUT = 1;
                break;

            case "Geri":
                Motor1_1_Duty = Hiz;
                BARKOD_LED_RED_OUT = 1;
                BARKOD_LED_BLUE_OUT = 0;
                break;

            case "Dur":
                Motor1_1_Duty = 0;
                BARKOD_LED_RED_OUT = 1;
                BARKOD_LED_BLUE_OUT = 1;
                break;
        }

    }

    /**
     * Runs the rear conveyor (Motor1_2) with direction 2 for "Cam" or 1 for "PlastikMetal" at the
     * given duty. It shares Motor1_2 fields with KapakMotorKontrol, so whichever ran last decides
     * the next frame.
     */
    public static void ArkaKonveyorMotorKontrol(String Yon, int Hiz) {
        switch (Yon) {
            case "Cam":
                Motor1_2_MOTOR_START_STOP = 2;
                Motor1_2_MOTOR_DIRECTION = 2;
                Motor1_2_Duty = Hiz;
                break;
            case "PlastikMetal":
                Motor1_2_MOTOR_START_STOP = 2;
                Motor1_2_MOTOR_DIRECTION = 1;
                Motor1_2_Duty = Hiz;
                break;
            case "Dur":
                Motor1_2_MOTOR_START_STOP = 1;
                Motor1_2_Duty = 0;
                break;
        }


    }

    /**
     * Marks Motor2_2 on the second card to run with stop position and direction 1/1 for "Plastik"
     * or 2/2 for "Metal"; other strings change nothing.
     */
    public static void PlastikMetalAyiriciMotorKontrol(String Materyal) {

        switch (Materyal) {
            case "Plastik":
                Motor2_2_SENSOR_DURMA_KONUM = 1;
                Motor2_2_MOTOR_START_STOP = 2;
                Motor2_2_MOTOR_DIRECTION = 1;
                break;
            case "Metal":
                Motor2_2_SENSOR_DURMA_KONUM = 2;
                Motor2_2_MOTOR_START_STOP = 2;
                Motor2_2_MOTOR_DIRECTION = 2;
                break;
        }


    }

    /**
     * Two crusher output bits: OUT1 alone for "Ileri", OUT2 alone for "Geri", neither for "Dur",
     * so this method never sets both.
     */
    public static void EziciMotorKontrol(String Yon) {

        switch (Yon) {
            case "Ileri":
                EZICI_OUT1 = 1;
                EZICI_OUT2 = 0;
                break;

            case "Geri":
                EZICI_OUT1 = 0;
                EZICI_OUT2 = 1;
                break;

            case "Dur":
                EZICI_OUT1 = 0;
                EZICI_OUT2 = 0;
                break;
        }


    }

    /**
     * Moves Motor1_2 to stop position 1 with direction 1 for "Kapat", or position 2 with direction
     * 2 for "Ac"; ArkaKonveyorMotorKontrol writes the same fields.
     */
    public static void KapakMotorKontrol(String Durum) {

        switch (Durum) {

            case "Kapat":
                Motor1_2_SENSOR_DURMA_KONUM = 1;
                Motor1_2_MOTOR_START_STOP = 2;
                Motor1_2_MOTOR_DIRECTION = 1;
                break;

            case "Ac":
                Motor1_2_SENSOR_DURMA_KONUM = 2;
                Motor1_2_MOTOR_START_STOP = 2;
                Motor1_2_MOTOR_DIRECTION = 2;
                break;
        }

    }

    /**
     * Switches both camera LEDs together; unknown strings leave them as they are.
     */
    public static void KameraLedKontrol(String Durum) {


        switch (Durum) {
            case "Kapat":
                IMAGE_LED_2_OUT = 0;
                IMAGE_LED_1_OUT = 0;
                break;

            case "Ac":
                IMAGE_LED_2_OUT = 1;
                IMAGE_LED_1_OUT = 1;
                break;
        }

    }


    /**
     * Pulses all presence-sensor outputs on and off four times, sending after each change so the
     * card sees every edge. The sleeps add up to 720 ms and block the calling thread, and the
     * outputs end switched off. An exception, including an interrupt during a sleep, ends the
     * sequence at that point without being reported.
     */
    public static void SensorSifirlama() {
        try {

            VarYokSensorleriOutAyarlama("Ac");
            MotorGidenHareketKomutDizisi();
            Thread.sleep(70);
            VarYokSensorleriOutAyarlama("Kapat");
            MotorGidenHareketKomutDizisi();
            Thread.sleep(70);
            VarYokSensorleriOutAyarlama("Ac");
            MotorGidenHareketKomutDizisi();
            Thread.sleep(70);
            VarYokSensorleriOutAyarlama("Kapat");
            MotorGidenHareketKomutDizisi();
            // The longer pause separates the two pairs of pulses.
            Thread.sleep(200);
            VarYokSensorleriOutAyarlama("Ac");
            MotorGidenHareketKomutDizisi();
            Thread.sleep(70);
            VarYokSensorleriOutAyarlama("Kapat");
            MotorGidenHareketKomutDizisi();
            Thread.sleep(70);
            VarYokSensorleriOutAyarlama("Ac");
            MotorGidenHareketKomutDizisi();
            Thread.sleep(70);
            VarYokSensorleriOutAyarlama("Kapat");
            MotorGidenHareketKomutDizisi();
            Thread.sleep(100);


        } catch (Exception Ex) {

        }

    }

    /**
     * Takes the current metal reading as the new baseline, then sends frames with DARA 1 only when
     * the port is open and the weight is above 3, otherwise 0. DARA keeps that value in every
     * later frame until this method runs again.
     */
    public static void AgirlikVeMetalKalibrasyonAl() {
        MetalSensoruKalibrasyonDegeri = GelenMetalDeger;
        if (serialPortYeniKart.isOpen() && (GelenAgirlik > 3)) {
            DARA = 1;
            MotorGidenHareketKomutDizisi();
        } else {
            DARA = 0;
            MotorGidenHareketKomutDizisi();
        }
        MotorGidenHareketKomutDizisi();

    }


    /**
     * Sets all six presence-sensor outputs on both cards on for "Ac" or off for "Kapat"; other
     * values change nothing, and null throws NullPointerException.
     */
    public static void VarYokSensorleriOutAyarlama(String Durum) {

        if (Durum.equals("Ac")) {

            NERIMAN_VARYOK_2_OUT = 1;
            NERIMAN_VARYOK_3_OUT = 1;
            NERIMAN_VARYOK_4_OUT = 1;
            NERIMAN_VARYOK_5_OUT = 1;
            VARYOK_1_OUT = 1;
            VARYOK_2_OUT = 1;

        } else if (Durum.equals("Kapat")) {

            NERIMAN_VARYOK_2_OUT = 0;
            NERIMAN_VARYOK_3_OUT = 0;
            NERIMAN_VARYOK_4_OUT = 0;
            NERIMAN_VARYOK_5_OUT = 0;
            VARYOK_1_OUT = 0;
            VARYOK_2_OUT = 0;
        }

    }


    /**
     * Registers a listener for received-data events; the library passes each chunk of bytes to
     * serialEvent, and a chunk need not line up with frame boundaries.
     */
    private static void Serialport_EventBaseReading(SerialPort ActivePort) {
        ActivePort.addDataListener(new SerialPortDataListener() {
            @Override
            public int getListeningEvents() {
                return SerialPort.LISTENING_EVENT_DATA_RECEIVED;
            }


            @Override
            public void serialEvent(SerialPortEvent serialPortEvent) {
                boolSerialPortMesajGeldiMi = true;
                try {
                    byte[] newData = serialPortEvent.getReceivedData();
                    // A frame cut at the end of the previous chunk is completed with this one.
                    if (GelenKalan.length > 0) {
                        // Held bytes come first, then the new chunk; 12 held bytes and 25 new ones
                        // give a 37-byte array to scan.
                        byte[] birlesik = Arrays.copyOf(GelenKalan, GelenKalan.length + newData.length);
                        System.arraycopy(newData, 0, birlesik, GelenKalan.length, newData.length);
                        newData = birlesik;
                        GelenKalan = new byte[0];
                    }

                    // Scan the received bytes for a framed message and parse the first one with a valid checksum
                    for (int i = 0; i < newData.length; i++) {
                        // A start byte too close to the end for a whole 31-byte frame is kept, with the
                        // bytes after it, for the next chunk.
                        if (newData[i] == GelenMesajStart && i + 30 >= newData.length) {
                            // In a 40-byte chunk, a start byte at index 20 needs bytes up to index
                            // 50, so bytes 20..39 are kept and the scan ends.
                            GelenKalan = Arrays.copyOfRange(newData, i, newData.length);
                            break;
                        }
                        // The header must hold the start marker, id 2, length 31 and this side's
                        // card id, and offset 30 the stop marker; otherwise the scan moves on by
                        // one byte.
                        if ((newData[i] == GelenMesajStart) &&
                                (newData[i + 1] == Gelen_MSJ_ID) &&
                                (newData[i + 2] == 31) &&
                                (newData[i + 3] == NerimanKartId) &&
                                (newData[i + 30] == GelenMesajStop)) {

                            // XOR over the 29 bytes i..i+28, compared with the checksum byte at
                            // i+29.
                            byte CRC = CRCHESAPLA(newData, 29, i);

                            if (newData[i + 29] == CRC) {

                                Gelen_GIRIS_12V_LSB = newData[i + 4];
                                Gelen_GIRIS_12V_MSB = newData[i + 5];

                                // MSB is shifted as a signed byte, LSB masked to 0..255: MSB 0x00
                                // and LSB 0x7E give 126 / 10 = 12.6 V.
                                Gelen12VoltDeger = ((Gelen_GIRIS_12V_MSB << 8) + (Gelen_GIRIS_12V_LSB & 0x00ff)) / 10.0f;

                                DogrulamaKabiniGirisVarYok = (byte) (newData[i + 6] & 0x01);
                                // Clearing the flag keeps later frames from stopping the conveyor
                                // again; the zero duty reaches the card only with the next
                                // MotorGidenHareketKomutDizisi call.
                                if (boolOnKonveyorSensordeDurdurma && DogrulamaKabiniGirisVarYok == 1) {
                                    boolOnKonveyorSensordeDurdurma = false;
                                    OnKonveyorMotorKontrol("Dur", 0);
                                }
                                DogrulamaKabiniCikisVarYok = (byte) ((newData[i + 6] >> 1) & 0x01);
                                PlastikMetalSayiciVarYok = (byte) ((newData[i + 6] >> 2) & 0x01);
                                CamSayiciVarYok = (byte) ((newData[i + 6] >> 3) & 0x01);

                                // Old 0 and new 1 adds one; a bit that stays 1 across frames or
                                // falls to 0 adds nothing.
                                if (OldPlastikMetalSayici != PlastikMetalSayiciVarYok) {
                                    if (PlastikMetalSayiciVarYok == 1)
                                        PlastikMetalTarafindanGecenMateryalSayisi++;
                                }

                                if (OldCamSayici != CamSayiciVarYok) {
                                    if (CamSayiciVarYok == 1)
                                        CamTarafindanGecenMateryalSayisi++;
                                }

                                OldPlastikMetalSayici = PlastikMetalSayiciVarYok;
                                OldCamSayici = CamSayiciVarYok;
                                Gelen_EZICI_FAULT = (byte) ((newData[i + 6] >> 4) & 0x01);
                                Gelen_DOGRULAMA_KART_DATA_READY = (byte) ((newData[i + 6] >> 5) & 0x01);
                                Gelen_MOTOR_KART_DATA_READY = (byte) ((newData[i + 6] >> 6) & 0x01);
                                Gelen_DISTANCE_KART_DATA_READY = (byte) ((newData[i + 6] >> 7) & 0x01);

                                // Distance values are read only when the ready bit is set.
                                // Otherwise the raw bytes and fault flags are zeroed, but
                                // CamCopYukseklik and PlastikMetalCopYukseklik keep their last
                                // values.
                                if (Gelen_DISTANCE_KART_DATA_READY == 1) {

                                    if (Melis1_KartId == newData[i + 7]) {
                                        Melis1_DISTANCE_LSB = newData[i + 8];
                                        Melis1_DISTANCE_MSB = newData[i + 9];
                                        // MSB keeps its sign: MSB 0x01 and LSB 0xF4 give 256 + 244
                                        // = 500, while an MSB of 0x80 or more gives a negative
                                        // value.
                                        CamCopYukseklik = (Melis1_DISTANCE_MSB << 8) + (Melis1_DISTANCE_LSB & 0x00FF);

                                        Melis1_DISTANCE_SENS_FAULT = (byte) (newData[i + 10] & 0x01);
                                        Melis1_DISTANCE_SENS_COMM_FAULT = (byte) ((newData[i + 10] >> 1) & 0x01);
                                    }

                                    if (Melis2_KartId == newData[i + 11]) {
                                        Melis2_DISTANCE_LSB = newData[i + 12];
                                        Melis2_DISTANCE_MSB = newData[i + 13];
                                        PlastikMetalCopYukseklik = (Melis2_DISTANCE_MSB << 8) + (Melis2_DISTANCE_LSB & 0x00FF);

                                        Melis2_DISTANCE_SENS_FAULT = (byte) (newData[i + 14] & 0x01);
                                        Melis2_DISTANCE_SENS_COMM_FAULT = (byte) ((newData[i + 14] >> 1) & 0x01);
                                    }
                                } else {
                                    Melis1_DISTANCE_LSB = 0;
                                    Melis1_DISTANCE_MSB = 0;
                                    Melis1_DISTANCE_SENS_FAULT = 0;
                                    Melis1_DISTANCE_SENS_COMM_FAULT = 0;

                                    Melis2_DISTANCE_LSB = 0;
                                    Melis2_DISTANCE_MSB = 0;
                                    Melis2_DISTANCE_SENS_FAULT = 0;
                                    Melis2_DISTANCE_SENS_COMM_FAULT = 0;
                                }

                                // Read only when offset 15 matches the card id and the ready bit
                                // is set; otherwise these fields, GelenAgirlik and MetalMi keep
                                // their last values.
                                if ((SibelKartId == newData[i + 15]) && (Gelen_DOGRULAMA_KART_DATA_READY == 1)) {
                                    Sibel_COMM_FAULT = (byte) (newData[i + 16] & 0x01);
                                    Sibel_IN_1 = (byte) ((newData[i + 16] >> 1) & 0x01);
                                    Sibel_IN_CopVarYok1 = (byte) ((newData[i + 16] >> 2) & 0x01);
                                    Sibel_IN_CopVarYok2 = (byte) ((newData[i + 16] >> 3) & 0x01);
                                    Sibel_IN_SebekeVarYok = (byte) ((newData[i + 16] >> 4) & 0x01);
                                    Sibel_IN_UstKapi = (byte) ((newData[i + 16] >> 5) & 0x01);
                                    Sibel_IN_AltKapi = (byte) ((newData[i + 16] >> 6) & 0x01);
                                    Sibel_IN_7 = (byte) ((newData[i + 16] >> 7) & 0x01);
                                    Sibel_HX711_FAULT = newData[i + 17];

                                    Sibel_IRON_VALUE_LSB = newData[i + 18];
                                    Sibel_IRON_VALUE_MSB = newData[i + 19];

                                    Sibel_WEIGHT_VALUE_LSB = newData[i + 20];
                                    Sibel_WEIGHT_VALUE_MSB = (byte) (newData[i + 21] & 0xFF);

                                    // Both shifts are masked with 0xFF00, so results lie in
                                    // 0..65535: MSB 0x01 and LSB 0x2C give 300.
                                    GelenAgirlik = ((Sibel_WEIGHT_VALUE_MSB << 8) & 0xFF00) + (Sibel_WEIGHT_VALUE_LSB & 0x00FF);
                                    GelenMetalDeger = ((Sibel_IRON_VALUE_MSB << 8) & 0xFF00) + (Sibel_IRON_VALUE_LSB & 0x00FF);
                                    // Strictly less than: a reading equal to calibration minus
                                    // offset counts as not metal.
                                    if (GelenMetalDeger < (MetalSensoruKalibrasyonDegeri - MetalSensoruKalibrasyonDegeriOffset)) {
                                        MetalMi = true;
                                    } else {
                                        MetalMi = false;

                                    }
                                    Sibel_DARA_WEIGHT_VALUE_LSB = newData[i + 22];
                                    Sibel_DARA_WEIGHT_VALUE_MSB = newData[i + 23];

                                    SibelKartAdcDaraDegeri = ((Sibel_DARA_WEIGHT_VALUE_MSB << 8) & 0xFF00) + (Sibel_DARA_WEIGHT_VALUE_LSB & 0x00FF);
                                }

                                // Read only when offset 24 matches Motor1_Id and the motor ready
                                // bit is set.
                                if ((Motor1_Id == newData[i + 24]) && (Gelen_MOTOR_KART_DATA_READY == 1)) {
                                    // Bits 0..1 and 2..3 hold the two motor states, bits 4..7 the
                                    // four limit switches.
                                    Motor1_1_MOTOR_STATE = (byte) (newData[i + 25] & 0x03);
                                    Motor1_2_MOTOR_STATE = (byte) ((newData[i + 25] >> 2) & 0x03);
                                    Motor1_LIMIT_SENSOR_1 = (byte) ((newData[i + 25] >> 4) & 0x01);
                                    Motor1_LIMIT_SENSOR_2 = (byte) ((newData[i + 25] >> 5) & 0x01);
                                    Motor1_LIMIT_SENSOR_3 = (byte) ((newData[i + 25] >> 6) & 0x01);
                                    Motor1_LIMIT_SENSOR_4 = (byte) ((newData[i + 25] >> 7) & 0x01);

                                    Motor1_1_HOME_SET_OK = (byte) (newData[i + 26] & 0x01);
                                    Motor1_2_HOME_SET_OK = (byte) ((newData[i + 26] & 0x02) >> 1);
                                    Motor1_1_AKIM_FAULT = (byte) ((newData[i + 26] & 0x04) >> 2);
                                    Motor1_2_AKIM_FAULT = (byte) ((newData[i + 26] & 0x08) >> 3);
                                    Motor1_COMM_FAULT = (byte) ((newData[i + 26] & 0x10) >> 4);

                                    // Masked, so each encoder value lies in 0..255.
                                    Motor1_1_Encoder = newData[i + 27] & 0xFF;
                                    Motor1_2_Encoder = newData[i + 28] & 0xFF;
                                }

                                // Only the first valid frame of the scanned bytes is parsed; bytes
                                // after it are dropped, not kept in GelenKalan.
                                break;
                            }

                        }
                    }

                } catch (Exception ex) {

                }
                // Runs after parsing or after a caught exception, so the flag is cleared at the
                // end of each event.
                boolSerialPortMesajGeldiMi = false;
            }
        });
    }

    // XOR checksum over datasize bytes, starting from 0xFF
    public static byte CRCHESAPLA(byte[] diziCRC, int datasize, int baslangicIndex) {
        // Over the two bytes 0xAA, 0x01 the result is 0xFF ^ 0xAA ^ 0x01 = 0x54. The caller must
        // keep baslangicIndex + datasize within the array.
        byte CRC = (byte) 0xff;
        for (int sayac = baslangicIndex; sayac < baslangicIndex + (datasize); sayac++) {
            CRC = (byte) (CRC ^ (diziCRC[sayac]));
        }

        return CRC;
    }


    /**
     * Calls formAnaSayfa.SerialPortTrigger first, then opens the fixed device path at 115200 baud,
     * 8 data bits, 1 stop bit, no parity and attaches the frame listener. Returns true only when
     * the port opened; a port that did not open is closed, and any exception gives false.
     */
    public static boolean SerialPortBaglan() {
        formAnaSayfa.SerialPortTrigger();
        try {
            serialPortYeniKart = SerialPort.getCommPort(comPortName);
            serialPortYeniKart.setBaudRate(115200);
            serialPortYeniKart.setNumDataBits(8);
            serialPortYeniKart.setNumStopBits(1);
            serialPortYeniKart.setParity(SerialPort.NO_PARITY);
            serialPortYeniKart.openPort();

            if (serialPortYeniKart.isOpen()) {
                Serialport_EventBaseReading(serialPortYeniKart);
                return true;
            } else {
                serialPortYeniKart.closePort();
                return false;
            }

        } catch (Exception Ex) {
            return false;
        }

    }

    /**
     * Writes the whole frame to the port's output stream, fetched on each call. If the write
     * throws, the port is closed and the error is not passed on, so later isOpen checks see a
     * closed port.
     */
    public static void SerialPortMesajSend(byte[] mesaj) {
        try {
            outputStream = serialPortYeniKart.getOutputStream();
            outputStream.write(mesaj);
        } catch (Exception ev) {
            serialPortYeniKart.closePort();
        }
    }

}
