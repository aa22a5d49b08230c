/*
 * Listens on a fixed serial port for barcode frames, matches each barcode against the loaded
 * bottle list, and from the result drives the image-processing link, warning lamp, front conveyor
 * and sound feedback. SerialPortBaglan must run first: it opens the port and attaches the data
 * listener. The listener keeps a static message buffer and reads and clears flags owned by other
 * classes. The GoruntuIslemeHaberlesmeMesajGeldiMi flag gates parsing: a handled frame clears it,
 * and here only a rejected frame or a byte arriving with no '*' buffered sets it again.
 */
import MelroLor.BarkodVeMateryal;

import com.fazecast.jSerialComm.SerialPort;
import com.fazecast.jSerialComm.SerialPortDataListener;
import com.fazecast.jSerialComm.SerialPortEvent;

import java.io.File;
import java.io.OutputStream;
import java.util.Objects;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.SourceDataLine;

public class BaslikBarkodOkuyucuSerial {
    private static final String comPortName = "COM14";
    public static SerialPort serialPortBaslik;
    public static OutputStream outputStream;
    /**
     * Accumulates bytes across data events until a frame ends in a newline; it is static, so it is
     * shared by every listener attached, and it is emptied after each frame or rejected byte.
     */
    static StringBuilder message = new StringBuilder();
    /**
     * Attaches the frame-parsing listener; it is called only after a successful open, once per
     * connect.
     */
    private static void Serialport_EventBaseReading(SerialPort activePort) {
        activePort.addDataListener(new SerialPortDataListener() {
            public int getListeningEvents() {
                return SerialPort.LISTENING_EVENT_DATA_RECEIVED;
            }
            public void serialEvent(SerialPortEvent serialPortEvent) {
                // Re-applies semi-blocking read timeouts at each event to the current static port,
                // not to activePort.
                serialPortBaslik.setComPortTimeouts(SerialPort.TIMEOUT_READ_SEMI_BLOCKING, 100, 0);
                try {
                    byte[] receiveMessageArr = serialPortEvent.getReceivedData();
                    // Bytes are parsed only while the login form reports open and the
                    // image-processing flag is set; otherwise the received data is discarded, not
                    // buffered.
                    if (formGirisBasarili.formGirisBasariliAcik)
                    {
                        if (GoruntuIslemeHaberlesme.GoruntuIslemeHaberlesmeMesajGeldiMi) {
                            for (int i = 0; i < receiveMessageArr.length; i++) {
                                char c = (char) receiveMessageArr[i];
                                message.append(c);

                                // The test runs after every append, so the first byte of a frame
                                // must be '*' or the buffer is cleared at once.
                                if (message.toString().contains("*")) {
                                    if (c == '\n') {
                                        // A newline ends the frame, and only frames longer than 8
                                        // characters are parsed: "*12345-0" plus newline is 9
                                        // characters, so it qualifies.
                                        if (message.length() > 8) {
                                            YeniKartHaberlesme.MetalMi = false;
                                            YeniKartHaberlesme.boolOnKonveyorSensordeDurdurma = false; //Konveyorün durdurma komutu gelmediği için devam etmesi için
                                            // Clearing the flag stops later bytes from being
                                            // parsed until a rejection here, or other code, sets
                                            // it again.
                                            GoruntuIslemeHaberlesme.GoruntuIslemeHaberlesmeMesajGeldiMi = false;
                                            // Splitting on newline, '-' and '*' keeps the leading
                                            // empty string and drops trailing ones: "*12345-0"
                                            // plus newline gives ["", "12345", "0"], so index 1 is
                                            // the barcode and index 2 the logo ink flag.
                                            String[] parcalar = message.toString().split("[\n\\-*]");
                                            message.setLength(0);
                                            if (parcalar.length == 3) {
                                                String gelenBarkod = parcalar[1];
                                                String murekkepLogoKontrol = parcalar[2];
                                                System.out.println("GELEN BARKOD    : " + gelenBarkod + "\nLOGO MUREKKEP   : " + murekkepLogoKontrol + "\nBARKOD MUREKKEP : " + "\n--------------------------------- \n");

                                                boolean SiseBulunduMu =false;
                                                for (BarkodVeMateryal barkodMateryalBilgisi : formAnaSayfa._SiseBilgileriListesi) {
                                                    // Barcode "0" never matches, so it always falls
                                                    // through to the undefined-barcode branch.
                                                    if (barkodMateryalBilgisi.getBarkod().equals(gelenBarkod) && !Objects.equals(gelenBarkod, "0"))
                                                    {
                                                        formGirisBasarili._arananSiseOzellikleri = barkodMateryalBilgisi;
                                                        // A match is accepted only when the ink flag agrees
                                                        // with the record: "0" for a bottle without special
                                                        // ink, "1" for one with it. Any other pairing leaves
                                                        // SiseBulunduMu false and is handled as undefined.
                                                        if (Objects.equals(murekkepLogoKontrol, "0") && !formGirisBasarili._arananSiseOzellikleri.getOzelMurekkepVarYok())
                                                        {
                                                            // A value of 1 sends the barcode under the
                                                            // BicimsizSise key instead of BarkodNo.
                                                            if(formGirisBasarili._arananSiseOzellikleri.getBicimsizSise() == 1){
                                                                GoruntuIslemeHaberlesme.sendMessage("BicimsizSise" , gelenBarkod);
                                                            }
                                                            else {
                                                                GoruntuIslemeHaberlesme.sendMessage("BarkodNo" , gelenBarkod);
                                                            }
                                                            SesCal("NormalBarcode.wav");
                                                            SiseBulunduMu=true;
                                                            YeniKartHaberlesme.UyariLambasiRenkKontrol("Mavi");
                                                            YeniKartHaberlesme.OnKonveyorMotorKontrol("Ileri" ,formAnaSayfa.OnKonveyorHizDatabase);
                                                            YeniKartHaberlesme.MotorGidenHareketKomutDizisi();
                                                        }
                                                        else if (Objects.equals(murekkepLogoKontrol, "1") && formGirisBasarili._arananSiseOzellikleri.getOzelMurekkepVarYok())
                                                        {
                                                            if(formGirisBasarili._arananSiseOzellikleri.getBicimsizSise() == 1){
                                                                GoruntuIslemeHaberlesme.sendMessage("BicimsizSise" , gelenBarkod);
                                                            }
                                                            else {
                                                                GoruntuIslemeHaberlesme.sendMessage("BarkodNo" , gelenBarkod);
                                                            }

                                                            SesCal("DoubleBarcode.wav");
                                                            SiseBulunduMu=true;
                                                            YeniKartHaberlesme.UyariLambasiRenkKontrol("Mavi");
                                                            YeniKartHaberlesme.OnKonveyorMotorKontrol("Ileri" ,formAnaSayfa.OnKonveyorHizDatabase);
                                                            YeniKartHaberlesme.MotorGidenHareketKomutDizisi();
                                                        }
                                                        // Only the first list entry with this barcode is
                                                        // checked, whether or not its ink test passed.
                                                        break;
                                                    }
                                                }
                                                if (SiseBulunduMu && !Objects.equals(gelenBarkod, "0"))
                                                {
                                                    // Returning leaves the flag cleared and drops any
                                                    // bytes still unread in this event; the buffer is
                                                    // already empty.
                                                    return;
                                                }
                                                // Tanımsız barkod: konveyörü geri al ve uyar
                                                YeniKartHaberlesme.boolOnKonveyorSensordeDurdurma = true;
                                                formGirisBasarili.PanelDurumBilgisi = false;
                                                GoruntuIslemeHaberlesme.strBilgilendirmeGoruntuIsleme = "TANIMSIZ BARKOD NUMARASI";
                                                YeniKartHaberlesme.UyariLambasiRenkKontrol("Kirmizi");
                                                YeniKartHaberlesme.OnKonveyorMotorKontrol("Geri", formAnaSayfa.OnKonveyorHizDatabase);
                                                YeniKartHaberlesme.MotorGidenHareketKomutDizisi();
                                                SesCal("uyari.wav");
                                                // Re-arms parsing so the next frame is accepted
                                                // after a rejection.
                                                GoruntuIslemeHaberlesme.GoruntuIslemeHaberlesmeMesajGeldiMi = true;
                                            } else {
                                                // A long frame that does not split into exactly
                                                // three parts, such as one with two dashes, only
                                                // warns and re-arms; no lamp or conveyor command is
                                                // sent.
                                                SesCal("uyari.wav");
                                                GoruntuIslemeHaberlesme.GoruntuIslemeHaberlesmeMesajGeldiMi = true;
                                            }
                                        }
                                        // A shorter frame is dropped too, so it does not prefix the next one.
                                        message.setLength(0);
                                        // Leaving the loop discards any bytes that followed the
                                        // newline in the same event.
                                        break;
                                    }
                                } else {
                                    // Reached when the buffer holds no '*', which means the frame
                                    // did not start with one.
                                    message.setLength(0);
                                    GoruntuIslemeHaberlesme.GoruntuIslemeHaberlesmeMesajGeldiMi = true;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }
    /**
     * Returns true only if the port opened and the listener was attached; any exception during
     * setup returns false.
     */
    public static boolean SerialPortBaglan() {
        formAnaSayfa.SerialPortTrigger();
        try {
            // On the first call the field is still null, so isOpen throws and the empty catch
            // skips the close.
            if (serialPortBaslik.isOpen()) {
                serialPortBaslik.closePort();
            }
        } catch (Exception ex) {
        }
        try {
            // Each call fetches a new port object, sets it to 115200 baud, 8 data bits, 1 stop bit
            // and no parity, and gives it a new listener.
            serialPortBaslik = SerialPort.getCommPort(comPortName);
            serialPortBaslik.setBaudRate(115200);
            serialPortBaslik.setNumDataBits(8);
            serialPortBaslik.setNumStopBits(1);
            serialPortBaslik.setParity(SerialPort.NO_PARITY);
            serialPortBaslik.openPort();
            if (serialPortBaslik.isOpen()) {
                Serialport_EventBaseReading(serialPortBaslik);
                return true;

            } else //Eğer Port Bağlanamadıysa
            {
                serialPortBaslik.closePort();
                return false;
            }

        } catch (Exception ex)
        {
            return false;
        }
    }
    public static void SerialPortMesajSend(byte[] mesaj)
    {
        try {
            // The stream is taken from the current port on every send, so it follows reconnects; a
            // write failure closes the port and the caller is not told.
            outputStream=serialPortBaslik.getOutputStream();
            outputStream.write(mesaj);
        } catch (Exception ex)
        {
            serialPortBaslik.closePort();
        }
    }
    /**
     * Plays a sound file from a fixed directory on its own thread, so the serial listener returns
     * without waiting for playback.
     */
    private static void SesCal(String DosyaAdi) {
        Thread sesThread = new Thread(() -> {
            AudioInputStream sesDosyasi = null;
            SourceDataLine sesHatti = null;
            try {
                String dosyaYolu = "C:\\Yazilim\\Java\\Utils\\" + DosyaAdi;
                sesDosyasi = AudioSystem.getAudioInputStream(new File(dosyaYolu));
                AudioFormat sesFormati = sesDosyasi.getFormat();
                DataLine.Info hatBilgisi = new DataLine.Info(SourceDataLine.class, sesFormati);
                sesHatti = (SourceDataLine) AudioSystem.getLine(hatBilgisi);
                sesHatti.open(sesFormati);
                sesHatti.start();

                // Copies the stream to the line in chunks of up to 2500 bytes until read returns
                // -1.
                byte[] tampon = new byte[2500];
                int okunanByte;

                while ((okunanByte = sesDosyasi.read(tampon, 0, tampon.length)) != -1) {
                    sesHatti.write(tampon, 0, okunanByte);
                }

                // Drain blocks until the queued audio has played, so the close in finally does not
                // cut the sound short.
                sesHatti.drain();

            } catch ( Exception e) {
            } finally {
                // Closed also when opening or playing fails.
                if (sesHatti != null) sesHatti.close();
                try { if (sesDosyasi != null) sesDosyasi.close(); } catch (Exception e) { }
            }
        });

        sesThread.start();
    }

}
