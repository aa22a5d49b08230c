import com.fazecast.jSerialComm.SerialPort;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Receipt printer on a serial port. Receipts are written as ESC/POS: init, Turkish code page
 * (PC857), text lines, a CODE128 barcode and a cut.
 */
public class YaziciBaglantiHaberlesme {

    private static final String comPortName = "/dev/SerialYazici";
    public static SerialPort serialPortYazici;
    public static OutputStream outputStream;

    private static final Charset TurkceKodSayfasi = Charset.forName("IBM857");
    private static final SimpleDateFormat tarihFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");

    /**
     * Closes the port if it is already open, then opens it again at 9600 baud, 8N1.
     */
    public static boolean SerialPortBaglanYazici() {
        try {
            if (serialPortYazici.isOpen()) {
                serialPortYazici.closePort();
            }
        } catch (Exception ignored) {
        }
        try {
            serialPortYazici = SerialPort.getCommPort(comPortName);
            serialPortYazici.setBaudRate(9600);
            serialPortYazici.setNumDataBits(8);
            serialPortYazici.setNumStopBits(1);
            serialPortYazici.setParity(SerialPort.NO_PARITY);
            serialPortYazici.openPort();
            return serialPortYazici.isOpen();
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Test receipt of the service screen; the three numbers are printed as the three counts.
     */
    public static void BarkodYazdirServisEkrani(int PlastikSayi, int MetalSayi, int CamSayi) {
        ByteArrayOutputStream fis = new ByteArrayOutputStream();
        Baslat(fis);
        Yaz(fis, "SERVİS TEST FİŞİ", true);
        Yaz(fis, tarihFormat.format(new Date()), false);
        Yaz(fis, "PLASTİK : " + PlastikSayi, false);
        Yaz(fis, "METAL   : " + MetalSayi, false);
        Yaz(fis, "CAM     : " + CamSayi, false);
        Barkod(fis, "" + PlastikSayi + MetalSayi + CamSayi);
        Kes(fis);
        SerialPortMesajSend(fis.toByteArray());
    }

    /**
     * Customer receipt of formFisYazdir: receipt number as barcode, date, machine, daily print
     * number, bottles per material, total and balance.
     */
    public static void MusteriFisiYazdir(String FisNo, Date FisTarih, int SiraNo, int Plastik, int Metal, int Cam, String Bakiye) {
        ByteArrayOutputStream fis = new ByteArrayOutputStream();
        Baslat(fis);
        Yaz(fis, "DEPOZİTO İADE FİŞİ", true);
        Yaz(fis, "TARİH   : " + tarihFormat.format(FisTarih), false);
        Yaz(fis, "MAKİNE  : " + formAnaSayfa.CalisanCihazPcDeviceName, false);
        Yaz(fis, "SIRA NO : " + SiraNo, false);
        Yaz(fis, "PLASTİK : " + Plastik, false);
        Yaz(fis, "METAL   : " + Metal, false);
        Yaz(fis, "CAM     : " + Cam, false);
        Yaz(fis, "TOPLAM  : " + (Plastik + Metal + Cam), true);
        Yaz(fis, "BAKİYE  : " + Bakiye, true);
        Barkod(fis, FisNo);
        Kes(fis);
        SerialPortMesajSend(fis.toByteArray());
    }

    // ESC @ (init), ESC t 13 (PC857 Turkish)
    private static void Baslat(ByteArrayOutputStream fis) {
        fis.writeBytes(new byte[]{0x1B, 0x40, 0x1B, 0x74, 13});
    }

    // ESC E n (bold on/off) around one text line
    private static void Yaz(ByteArrayOutputStream fis, String satir, boolean kalin) {
        fis.writeBytes(new byte[]{0x1B, 0x45, (byte) (kalin ? 1 : 0)});
        fis.writeBytes((satir + "\n").getBytes(TurkceKodSayfasi));
    }

    // GS h 80 (height), GS w 2 (width), GS H 2 (text below), GS k 73 n {B data
    private static void Barkod(ByteArrayOutputStream fis, String veri) {
        byte[] data = ("{B" + veri).getBytes(TurkceKodSayfasi);
        fis.writeBytes(new byte[]{0x1D, 0x68, 80, 0x1D, 0x77, 2, 0x1D, 0x48, 2, 0x1D, 0x6B, 73, (byte) data.length});
        fis.writeBytes(data);
        fis.writeBytes(new byte[]{0x0A});
    }

    // feed 4 lines (ESC d 4), partial cut (GS V 1)
    private static void Kes(ByteArrayOutputStream fis) {
        fis.writeBytes(new byte[]{0x1B, 0x64, 4, 0x1D, 0x56, 1});
    }

    public static void SerialPortMesajSend(byte[] mesaj) {
        try {
            if (serialPortYazici == null || !serialPortYazici.isOpen()) {
                SerialPortBaglanYazici();
            }
            outputStream = serialPortYazici.getOutputStream();
            outputStream.write(mesaj);
            outputStream.flush();
        } catch (Exception ex) {
            try {
                serialPortYazici.closePort();
            } catch (Exception ignored) {
            }
        }
    }
}
