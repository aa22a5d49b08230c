/*
 * Drives a serial-connected device with fixed 8-byte frames over a port opened at 9600 baud, 8
 * data bits, 1 stop bit, no parity. SerialPortBaglan must run first to open the port and attach a
 * listener. MotorKontrol picks a frame by direction, and FrekansAyarla rewrites the frequency
 * frame and its CRC; both send through SerialPortMesajSend. While DiasYeniKartHaberlesme.AcilStop1
 * is 1, both send their stop or zero-frequency variant instead.
 */
import com.fazecast.jSerialComm.SerialPort;
import com.fazecast.jSerialComm.SerialPortDataListener;
import com.fazecast.jSerialComm.SerialPortEvent;

import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class EziciKontrol {

    private static final String comPortName = "/dev/SerialEzici";

    private static final String[] PORT_NAMES = {getComPortName()};
    public static SerialPort serialPortEzici;
    public static OutputStream outputStream;

    public static String getComPortName() {
        //cihaz
        return "/dev/SerialEzici";
    }

    /**
     * True only while the listener is handling a data event.
     */
    public static boolean boolSerialPortMesajGeldiMi = false;

    private static final byte[] ByteIleriMesaj = {1, 6, 32, 0, 0, 10, 2, 13};
    private static final byte[] ByteGeriMesaj = {1, 6, 32, 0, 0, 6, 2, 8};
    private static final byte[] ByteDurdurMesaj = {1, 6, 32, 0, 0, 1, 67, -54};
    private static final byte[] ByteFrekansMesaj = {1, 6, 32, 1, 1, -12, -45, -35};
    private static final byte[] ByteAlarmSifirla = {1, 6, 32, 0, 0, 1, 67, -54};


    /**
     * Runs formAnaSayfa.SerialPortTrigger first, then returns false if the port fails to open or
     * anything throws; the listener is attached only on success.
     */
    public static boolean SerialPortBaglan() {

        formAnaSayfa.SerialPortTrigger();

        try {

            //cihaz
            serialPortEzici = SerialPort.getCommPort("/dev/SerialEzici");

            serialPortEzici.setBaudRate(9600);
            serialPortEzici.setNumDataBits(8);
            serialPortEzici.setNumStopBits(1);
            serialPortEzici.setParity(SerialPort.NO_PARITY);
            serialPortEzici.openPort();

            if (!serialPortEzici.isOpen()) {
                return false;
            }

            Serialport_EventBaseReading(serialPortEzici);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    private byte[] ModRTU_CRC() {
        return ByteDurdurMesaj;
    }

    /**
     * An unknown direction string sends nothing; during an emergency stop the direction is
     * ignored.
     */
    public static void MotorKontrol(String Yon) {

        if (DiasYeniKartHaberlesme.AcilStop1 == 1) {
            SerialPortMesajSend(ByteDurdurMesaj);
        } else {
            switch (Yon) {
                case "Ileri":
                    SerialPortMesajSend(ByteIleriMesaj);
                    break;

                case "Geri":
                    SerialPortMesajSend(ByteGeriMesaj);
                    break;

                case "Dur":
                    SerialPortMesajSend(ByteDurdurMesaj);
                    break;

                case "AlarmSifirla":
                    SerialPortMesajSend(ByteAlarmSifirla);
                    break;
            }
        }
    }

    public static void FrekansAyarla(int Frekans) {

        // The frequency frame is static and edited in place, so the last value written stays in it
        // for later sends.
        if (DiasYeniKartHaberlesme.AcilStop1 == 1) {
            try {
                // Acil durumda frekans 0 yapilir
                ByteFrekansMesaj[4] = 0;
                ByteFrekansMesaj[5] = 0;
                // The CRC covers the first six bytes; its low byte goes to index 6 and its high
                // byte to index 7.
                int IntCrc = ModRTU_CRC(ByteFrekansMesaj, ByteFrekansMesaj.length - 2);

                ByteFrekansMesaj[6] = (byte) (IntCrc & 0xFF);
                ByteFrekansMesaj[7] = (byte) (IntCrc >> 8);
            } catch (Exception ignored) {

            }
        } else {

            try {

                // Frekans × 10 is split into a high byte at index 4 and a low byte at index 5: 50
                // gives 500, so 0x01 and 0xF4; values above 6553 lose their upper bits.
                byte[] bytes = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(Frekans * 10).array();
                ByteFrekansMesaj[4] = bytes[1];
                ByteFrekansMesaj[5] = bytes[0];

                int IntCrc = ModRTU_CRC(ByteFrekansMesaj, ByteFrekansMesaj.length - 2);

                ByteFrekansMesaj[6] = (byte) (IntCrc & 0xFF);
                ByteFrekansMesaj[7] = (byte) (IntCrc >> 8);

                Thread.sleep(20);


            } catch (Exception ignored) {

            }
        }
        SerialPortMesajSend(ByteFrekansMesaj);
    }

    /**
     * CRC-16 with start value 0xFFFF and reflected polynomial 0xA001, the form used by Modbus RTU.
     * Each byte is XORed into the low bits, then eight shift steps XOR in the polynomial whenever
     * the bit shifted out is 1; the result always fits in 16 bits.
     */
    public static int ModRTU_CRC(byte[] buf, int len) {
        int crc = 0xFFFF;
        for (int pos = 0; pos < len; pos++) {
            crc ^= (buf[pos] & 0xFF);
            for (int i = 8; i != 0; i--) {
                if ((crc & 1) != 0) {
                    crc >>= 1;
                    crc ^= 0xA001;
                } else crc >>= 1;
            }
        }
        return crc;
    }

    /**
     * Reopens a closed port before each write, and a failed write closes the port so the next call
     * reopens it; exceptions, including a null port before SerialPortBaglan, are swallowed.
     */
    public static void SerialPortMesajSend(byte[] mesaj) {
        try {
            if (!serialPortEzici.isOpen()) {
                serialPortEzici.openPort();
            }
            outputStream = serialPortEzici.getOutputStream();

            try {
                outputStream.write(mesaj);
            } catch (Exception ex) {
                serialPortEzici.closePort();
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Registers for data-received events only; the handler raises boolSerialPortMesajGeldiMi for
     * the duration of each event.
     */
    private static void Serialport_EventBaseReading(SerialPort activePort) {

        activePort.addDataListener(new SerialPortDataListener() {
            @Override
            public int getListeningEvents() {
                return SerialPort.LISTENING_EVENT_DATA_RECEIVED;
            }

            @Override
            public void serialEvent(SerialPortEvent serialPortEvent) {
                boolSerialPortMesajGeldiMi = true;

                try {
                    byte[] newData = serialPortEvent.getReceivedData();

                    for (int i = 0; i < newData.length; i++) {
                        if ((newData[i] == -86) && (newData[i + 1] == 2)) {
                        }
                    }
                } catch (Exception ignored) {

                }
                boolSerialPortMesajGeldiMi = false;

            }
        });
    }
}
