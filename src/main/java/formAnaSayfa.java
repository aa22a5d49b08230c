/*
 * Runs the machine's home screen. It builds a full-screen, undecorated window with an info label
 * and a button for continuing without logging in. It then connects the serial devices and loads
 * machine settings from the database and the remote API on a background thread. A 15-second timer
 * keeps the links alive. The static flag Anasayfadamiyim is the shared state: while it is true,
 * the timer task and the QR listener act on this page. Leaving by the button or by the service QR
 * clears it, cancels the timer and disposes the frame before the next form opens. Static helpers
 * also start and kill external processes and download, move, rename, delete and unpack files.
 */
import BelmeRel.BaseMessage;
import BelmeRel.NeroBaseModel;

import MelroLor.BarkodVeMateryal;
import MelroLor.CihazHataBilgileri;
import MelroLor.MakineBaslangicAyarlari;

import com.fazecast.jSerialComm.SerialPort;
import com.fazecast.jSerialComm.SerialPortDataListener;
import com.fazecast.jSerialComm.SerialPortEvent;
import com.google.gson.Gson;
import com.intellij.uiDesigner.core.GridLayoutManager;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Nearly all state is static, so the constructor, the timer task and the serial listener share one
 * frame, one timer and one flag. Creating a new instance overwrites these references.
 */
public class formAnaSayfa {

    public static String YazilimVersiyon = "V1.0.2";

    public static String strHangiKart = "YeniKart";


    //******** QR Serialport
    static SerialPort serialPortQR;
    /**
     * Port name used by every QR connection attempt: at startup, from the background thread once
     * image processing connects, and on each timer tick that finds the port closed.
     */
    private static final String comPortNameQrSerial = "COM6";

    //******** QR Serialport
    private JPanel pnlAnasayfa;
    /**
     * Cancelled and purged when the page is left. timerFonksiyonu creates a fresh Timer each time,
     * because a cancelled java.util.Timer cannot schedule tasks again.
     */
    public static Timer myTimer;
    public static TimerTask tmrAnasayfa;


    /**
     * Set to "GDS-" plus the machine code from the first settings row. It stays empty if that load
     * fails before this assignment.
     */
    public static String CalisanCihazPcDeviceName = "";
    public static String CihazFisId = "";
    /**
     * Parsed from the last character of CihazFisId, so only a single digit 0–9 fits here.
     */
    public static int CihazFisMachineId = 0;

    /**
     * These defaults stay in use until MakineninAyarBilgileriniCekDatabase copies the first
     * settings row over them.
     */
    public static double PlastikSiseDepozitoFiyat = 1.0;
    public static double MetalSiseDepozitoFiyat = 1.0;
    public static double CamSiseDepozitoFiyat = 1.0;

    public static int PlastikDeformasyonYuzdesi = 25;
    public static int CamDeformasyonYuzdesi = 25;
    public static int MetalDeformasyonYuzdesi = 25;

    public static int PlastikCopYukseklikSinirDatabase = 20;
    public static int MetalCopYukseklikSinirDatabase = 20;
    public static int CamCopYukseklikSinirDatabase = 20;

    public static int intCihazBakimSiseSayisi = 50000;

    public static int intCihazAgirlikOffset = 20;

    static Database _database;

    /**
     * Holds the colon-separated MAC string from MacAdresGetir, set in the constructor.
     */
    public static String deviceId = "";
    /**
     * Step counter for the timer's four-tick cycle. timerFonksiyonu resets it to 0.
     */
    private static int timerCount = 0;

    /**
     * Sent unchanged in the error report. Nothing in this class assigns them after initialisation.
     */
    public static String strKameraDurum = "";
    public static String strLedDurum = "";
    public static String str_YaziciDurum = "";

    private static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    static JFrame frame;
    private ImageIcon icon1;
    private JLabel myLabel;
    private static JLabel lblBilgi1;
    private JPanel panel1;
    public static javax.swing.JButton GirisYapButon;

    /**
     * Loaded from the database on the background thread. It is null until that thread reaches the
     * load.
     */
    public static ArrayList<BarkodVeMateryal> _SiseBilgileriListesi;

    private boolean boolBaslangicAyarlariYapildiMi = false;

    public static formGirisBasarili _formGirisBasarili;

    public static formServisEkrani _formServisEkrani;

    /**
     * While true, the timer task and the QR listener act. The login button and the service QR set
     * it false when leaving this page.
     */
    public static boolean Anasayfadamiyim = true;
    /**
     * dataBuffer starts as null, so the first concatenation in the QR listener produces text
     * beginning with "null".
     */
    public static String dataBuffer, gelenData;
    public static int OnKonveyorHizDatabase = 10;

    private static String okunanQR = "";

    /**
     * The builder is made once in the constructor. Each start at the timer's second step stores a
     * new Process, which is destroyed at the fifth tick of the cycle or when the login button is
     * pressed.
     */
    static ProcessBuilder builderVideoScreenSaver;
    static Process proVideoScreenSaver;

    /**
     * Walks every network interface and formats its hardware address as text.
     */
    private static String MacAdresGetir() {
        String mac1 = "";

        try {
            // Ağ arabirimlerini listele
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();

            // Every interface with a hardware address overwrites mac1. The result is the last such
            // interface in enumeration order, or "" if none has one.
            while (interfaces.hasMoreElements()) {
                NetworkInterface ni = interfaces.nextElement();
                byte[] mac = ni.getHardwareAddress();
                if (mac != null) {
                    // MAC adresini bir string olarak oluştur
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < mac.length; i++) {
                        // Each byte becomes two uppercase hex digits, with a colon between bytes
                        // but none after the last. Six bytes give 17 characters, e.g.
                        // "0A:1B:2C:3D:4E:5F".
                        sb.append(String.format("%02X%s", mac[i], (i < mac.length - 1) ? ":" : ""));
                    }
                    mac1 = sb.toString();
                }
            }
        } catch (SocketException e) {
        }
        // On SocketException, whatever value was found before the failure is returned.
        return mac1;
    }

    public formAnaSayfa() {

        // Builds the designer panel. The window actually shown is the frame built below, not this
        // panel.
        $$$setupUI$$$();
        Database.SonFisYazdirmaNumarasiCek();

        try {
            // Only prepares the command. The screensaver process is started by the timer.
            builderVideoScreenSaver = new ProcessBuilder("C:/Yazilim/Java/Utils/VideoScreenSaver.scr");
        } catch (Exception e1) {
        }

        lblBilgi1 = new JLabel("<html><br/> &emsp Depozito Bilgi Sistemi uygulamasını telefonunuza<br/> &emsp indirip kayıt işlemlerini gerçekleştirdikten sonra size<br/> &emsp özel tanımlanmış Kare Kodunuzu cihaza taratınız.<br/> &emsp Veya Oturum açmadan ilerle butonuna basınız. <br/><br/></html>");
        // Absolute bounds take effect because the JLabel that holds this label has no layout
        // manager by default.
        lblBilgi1.setBounds(600, 150, 800, 400);
        lblBilgi1.setFont(new Font("Arial", Font.BOLD, 28));

        GirisYapButon = new javax.swing.JButton("<html> OTURUM AÇMADAN<br/>  &emsp  &emsp  &nbsp  &nbsp  GİRİŞ</html>");
        GirisYapButon.setBounds(650, 750, 620, 150);
        GirisYapButon.setFont(new Font("Arial", Font.BOLD, 48));

        icon1 = new ImageIcon(getClass().getResource("/Dosyalar/Anasayfa2.jpg"));
        myLabel = new JLabel(icon1);
        myLabel.setSize(1928, 1088);

        // The text label and the button are children of the background-image label, so they are
        // drawn over the picture.
        myLabel.add(lblBilgi1);
        myLabel.add(GirisYapButon);


        frame = new JFrame();
        frame.add(myLabel);
        frame.setUndecorated(true);
        frame.setSize(1930, 1090);
        // A null layout keeps myLabel at the size set above instead of letting a layout manager
        // stretch it.
        frame.setLayout(null);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);

        //******************** Ara yüz eklentileri

        GirisYapButon.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Turns the camera LED on and sends the motor command sequence before handing over
                // to the next form.
                YeniKartHaberlesme.KameraLedKontrol("Ac");
                YeniKartHaberlesme.MotorGidenHareketKomutDizisi();

                // Clearing the flag first makes a timer tick or QR event that arrives during the
                // switch skip its page work.
                Anasayfadamiyim = false;
                frame.setVisible(false);
                frame.dispose();
                myTimer.cancel();
                myTimer.purge();
                try {
                    // proVideoScreenSaver is null until the first screensaver start, so this call
                    // can throw. The exception is ignored.
                    proVideoScreenSaver.destroyForcibly();
                } catch (Exception ex) {
                }

                _formGirisBasarili = new formGirisBasarili();
                _formGirisBasarili.setVisible(true);
            }
        });

        //******************** Ara yüz eklentileri

        deviceId = MacAdresGetir();

        // The database settings must load before the API call, because that call sends CihazFisId,
        // which the database step sets.
        Thread receiveThread = new Thread(() -> {

            MakineninAyarBilgileriniCekDatabase();
            MakineninAyarBilgileriniCekApi();

            _SiseBilgileriListesi = Database.BarkodVeMateryalCek();
            // This call has no try, so an exception here ends the thread before the bottle-info
            // request and the connection loop run.
            NeroApiCihazHataBilgileriGonderApi();

            // Sends the stored bottle count as text. A count of "-1" makes
            // NeroSiseBilgileriGetirApi skip the request.
            NeroSiseBilgileriGetirApi(Integer.toString(Database.DatabaseKayitliSiseSayisi()));

            // Every 4 seconds, a new GoruntuIslemeHaberlesme connection is created until its
            // connected flag is true. The thread then enables the button, reopens the QR port
            // (replacing the one opened at startup) and exits.
            while (true) {
                try {
                    Thread.sleep(4000);

                    if (GoruntuIslemeHaberlesme.GoruntuIslemeBaglantiSaglandiMi) {
                        GirisYapButon.setEnabled(true);
                        SerialPortBaglan(serialPortQR, comPortNameQrSerial);
                        break;
                    } else {
                        new GoruntuIslemeHaberlesme();
                    }
                } catch (InterruptedException ignored) {
                }
            }

        });
        receiveThread.start();

        // These serial links open on the constructor's thread while the background thread is still
        // loading settings.
        BaslikBarkodOkuyucuSerial.SerialPortBaglan();
        YeniKartHaberlesme.SerialPortBaglan();
        YeniKartHaberlesme.MotorGidenHareketKomutDizisi();

        EziciKontrol.SerialPortBaglan();
        EziciKontrol.FrekansAyarla(50);
        EziciKontrol.MotorKontrol("Dur");
        YeniKartHaberlesme.SensorSifirlama();

        YeniKartHaberlesme.AgirlikVeMetalKalibrasyonAl();

        // First QR connection. The background thread opens it again once image processing is
        // connected.
        SerialPortBaglan(serialPortQR, comPortNameQrSerial);

        timerFonksiyonu();

        PythonExeCalistirPY();

    }

    /**
     * Set only after the fixed 18-second wait that follows the process start, not by any signal
     * from the script.
     */
    public static Boolean pythonExeAcildiMi = false;

    /**
     * Runs on its own thread so the waits do not block the constructor.
     */
    public static void PythonExeCalistirPY() {

        Thread receiveThread = new Thread(() -> {

            try {

                // Kills every process whose tasklist line contains "Python" or "cmd", ignoring
                // case, before starting a new one. The 500 ms pause gives them time to exit.
                pythonExeClose("Python");
                pythonExeClose("cmd");
                Thread.sleep(500);

                String directory = "C:\\Yazilim";
                String pythonScript = "C:\\Yazilim\\barcode_scanner_and_kamera_logo_istanbul.py";

                // Komutu oluştur
                ProcessBuilder builder = new ProcessBuilder(
                        "cmd.exe", "/c", "cd /d \"" + directory + "\" && python \"" + pythonScript + "\""
                );

                // cmd /c changes to the folder and runs python on the script. The child process
                // inherits this process's standard input.
                builder.redirectInput(ProcessBuilder.Redirect.INHERIT);

                // Komutu çalıştır
                builder.directory(new File(directory));
                // The returned Process is not kept, so this code can stop the script only by name
                // through pythonExeClose.
                builder.start();

                Thread.sleep(18000);

                pythonExeAcildiMi = true;

            } catch (IOException | InterruptedException e) {
            }
        });
        receiveThread.start();
    }

    /**
     * Finds processes by a case-insensitive substring of the tasklist output and force-kills each
     * one by PID.
     */
    public static void pythonExeClose(String programAdi) {
        try {
            // "tasklist" komutunu oluştur
            ProcessBuilder builder = new ProcessBuilder("tasklist");
            Process process = builder.start();

            String taskListOutput = new String(process.getInputStream().readAllBytes());
            // Checks the whole output once before splitting it into lines. If the name is absent,
            // the per-line loop is skipped.
            if (taskListOutput.toLowerCase(Locale.ROOT).contains(programAdi.toLowerCase(Locale.ROOT))) {
                // "tasklist" çıktısını satırlara ayır
                String[] lines = taskListOutput.split("\\r?\\n");

                boolean processFound = false;

                // Her bir satırı kontrol et ve programAdi geçen süreçleri bul
                for (String line : lines) {
                    if (line.toLowerCase(Locale.ROOT).contains(programAdi.toLowerCase(Locale.ROOT))) {
                        // PID değerini al
                        String[] parts = line.trim().split("\\s+");
                        // Takes the second whitespace-separated column as the PID, e.g.
                        // "python.exe   4321 Console   1   12,000 K" gives "4321". An image name
                        // containing spaces would shift the columns.
                        String pid = parts[1];

                        // PID ile süreci kapat
                        try {
                            ProcessBuilder killBuilder = new ProcessBuilder("taskkill", "/F", "/PID", pid);
                            Process killProcess = killBuilder.start();
                            // Waits for each taskkill before moving to the next line. processFound
                            // becomes true once taskkill has run, whatever its exit code.
                            killProcess.waitFor();
                            System.out.println(programAdi + " süreci kapatıldı (PID: " + pid + ")");
                            processFound = true;
                        } catch (IOException | InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }

                if (!processFound) {
                    System.out.println(programAdi + " süreci bulunamadı");
                }
            } else {
                System.out.println(programAdi + " süreci bulunamadı");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Schedules the home-page task immediately and then every 15 seconds.
     */
    public static void timerFonksiyonu() {

        Anasayfadamiyim = true;
        // Restarting the count means the first tick runs no numbered step and only moves the
        // counter to 1.
        timerCount = 0;

        myTimer = new Timer();
        // Define the task to be executed
        tmrAnasayfa = new TimerTask() {
            @Override
            public void run() {

                try {
                    if (Anasayfadamiyim) {
                        // Heartbeat check for the image-processing link on every tick.
                        GoruntuIslemeHaberlesmeKontrol();

                        // When the board port is closed, this tick reconnects it instead of
                        // polling. Polling resumes on the next tick that finds the port open.
                        if (YeniKartHaberlesme.serialPortYeniKart.isOpen()) {
                            YeniKartHaberlesme.FormAnasayfaTimerFonksiyonu();
                            YeniKartHaberlesme.MotorGidenHareketKomutDizisi();
                        } else {
                            SerialPortTrigger();
                            YeniKartHaberlesme.SerialPortBaglan();
                        }

                        // Cycle trace: tick 1 sees 0 and becomes 1. Tick 2 sees 1: calibration
                        // plus screensaver start, then 2. Tick 3: resend receipts, then 3. Tick 4:
                        // bottle info, then 4. Tick 5 sees 4: kill the screensaver, reset to 0 and
                        // increment to 1. The cycle then repeats every 60 seconds, and the
                        // screensaver runs about 45 seconds of each.
                        if (timerCount == 1) {
                            YeniKartHaberlesme.AgirlikVeMetalKalibrasyonAl();
                            try {
                                proVideoScreenSaver = builderVideoScreenSaver.start();
                            } catch (Exception e) {
                                // If starting fails, any earlier process is killed and the start
                                // is retried. A second failure reaches the outer catch and skips
                                // the rest of this tick, including the counter increment and the
                                // QR check.
                                if (proVideoScreenSaver != null) {
                                    proVideoScreenSaver.destroyForcibly();
                                }
                                proVideoScreenSaver = builderVideoScreenSaver.start();
                            }
                        } else if (timerCount == 2) {
                            Database.BasilmayanFisleriInternetGeldigindeGonderme();
                        } else if (timerCount == 3) {
                            NeroSiseBilgileriGetirApi(Integer.toString(Database.DatabaseKayitliSiseSayisi()));
                        } else if (timerCount == 4) {
                            // The reset to 0 is followed by the increment below, so the next tick
                            // sees 1, not 0.
                            proVideoScreenSaver.destroyForcibly();
                            timerCount = 0;
                        }

                        timerCount = timerCount + 1;

                        try {
                            // serialPortQR is null until the first successful lookup. The
                            // resulting exception is ignored.
                            if (!serialPortQR.isOpen()) {
                                SerialPortBaglan(serialPortQR, comPortNameQrSerial);
                            }

                        } catch (Exception ignored) {
                        }
                    }
                } catch (Exception ex) {
                }
            }
        };

        // Schedule the task to be executed every 15 seconds
        myTimer.schedule(tmrAnasayfa, 0, 15000);
    }

    /**
     * Treats GoruntuIslemeHaberlesmeDevamEdiyorMu as a heartbeat. A set flag is cleared and
     * answered with "HaberlesmeBasarili". If it is still false on the next tick, 15 seconds later,
     * the link is dropped and a new connection is made.
     */
    private static void GoruntuIslemeHaberlesmeKontrol() {
        if (GoruntuIslemeHaberlesme.GoruntuIslemeHaberlesmeDevamEdiyorMu) {
            GoruntuIslemeHaberlesme.GoruntuIslemeHaberlesmeDevamEdiyorMu = false;
            GoruntuIslemeHaberlesme.sendMessage("HaberlesmeBasarili", "");
        } else {
            GoruntuIslemeHaberlesme.GoruntuIslemeHaberlesmeBaglantiKes();
            new GoruntuIslemeHaberlesme();
        }
    }

    /**
     * Registers a listener that turns received bytes into text and opens the service screen when
     * the service code is scanned.
     */
    private static void Serialport_EventBaseReading(SerialPort activePort) {

        activePort.addDataListener(new SerialPortDataListener() {
            @Override
            public int getListeningEvents() {
                return SerialPort.LISTENING_EVENT_DATA_RECEIVED;
            }

            @Override
            public void serialEvent(SerialPortEvent serialPortEvent) {
                // Cleared on every event, so a failed substring below leaves an empty code that
                // cannot match the service code.
                okunanQR = "";

                try {
                    byte[] newData = serialPortEvent.getReceivedData();
                    for (byte b : newData) {
                        // Bytes are widened to char one by one, which fits single-byte characters
                        // only.
                        dataBuffer += (char) b;
                    }

                    // Events that arrive while the page is inactive are still read, but they are
                    // discarded when the buffer is cleared below.
                    if (dataBuffer != null && Anasayfadamiyim) {
                        gelenData = dataBuffer;
                        System.out.println(gelenData);

                        // dataBuffer ilk okumada null olduğundan veri "null" ile başlar
                        if (gelenData.contains("null")) {
                            try {
                                // Drops the four-character "null" prefix and the last character.
                                // For example, bytes "ABC\r" on the first read give "nullABC\r",
                                // then "ABC".
                                okunanQR = gelenData.substring(4, gelenData.length() - 1);
                            } catch (Exception ignored) {

                            }
                        } else {
                            try {
                                // Drops only the final character, e.g. "ABC\r" becomes "ABC".
                                // Input of fewer than one character throws and is ignored.
                                okunanQR = gelenData.substring(0, gelenData.length() - 1);
                            } catch (Exception ignored) {

                            }
                        }

                        // The code is compared with the system property servis.qr, or the built-in
                        // default when the property is unset. The flag is checked again because
                        // another handler may have left the page meanwhile.
                        if (okunanQR.equals(System.getProperty("servis.qr", "kasimnerogds1453")) && Anasayfadamiyim) {
                            myTimer.cancel();
                            myTimer.purge();
                            Anasayfadamiyim = false;

                            _formServisEkrani = new formServisEkrani();
                            _formServisEkrani.setVisible(true);

                            frame.setVisible(false);
                            frame.dispose();
                        }
                    }
                    // Cleared after every event, so a code is matched only when it arrives whole
                    // within a single event.
                    dataBuffer = "";
                } catch (Exception ignored) {
                }
            }
        });
    }

    public static void SerialPortTrigger() {
    }

    /**
     * Closes the given port, then looks the port up again by name, configures it, opens it and
     * attaches the QR listener. It returns true only when the port ends up open.
     */
    public static boolean SerialPortBaglan(SerialPort _serialPort, String PortName) {

        SerialPortTrigger();

        try {
            // A null port throws here. The exception is ignored and the method goes on to the
            // lookup.
            if (_serialPort.isOpen()) {
                _serialPort.closePort();
            }
        } catch (Exception ignored) {
        }

        try {
            // Always stores the new port object in serialPortQR, whatever port was passed in. The
            // assignment to the parameter does not reach the caller's variable.
            serialPortQR = _serialPort = SerialPort.getCommPort(PortName);

            // 115200 baud, 8 data bits, 1 stop bit, no parity.
            _serialPort.setBaudRate(115200);
            _serialPort.setNumDataBits(8);
            _serialPort.setNumStopBits(1);
            _serialPort.setParity(SerialPort.NO_PARITY);

            _serialPort.openPort();

            if (!_serialPort.isOpen()) {
                return false;
            }

            // The listener is attached only after a successful open, so each reconnect adds it to
            // the fresh port object.
            Serialport_EventBaseReading(_serialPort);

            return true;

        } catch (Exception ignored) {
        }

        return false;
    }

    /**
     * Removes the listener and closes the port.
     */
    public static void SerialPortBaglantiKes(SerialPort _serialPort, String PortName) {

        try {
            _serialPort.removeDataListener();
            _serialPort.closePort();

            // If reopening succeeds, the listener is removed and the port is closed again, so the
            // port ends closed in both branches.
            if (_serialPort.openPort()) {

                _serialPort.removeDataListener();
                _serialPort.closePort();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Downloads a URL to a local path over HttpURLConnection.
     */
    public static void downloadFile(String fileUrl, String savePath) throws IOException {
        URL url = URI.create(fileUrl).toURL();
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();

        int responseCode = connection.getResponseCode();

        // Only HTTP 200 writes the file, replacing any existing one. Any other status throws an
        // IOException that includes the code.
        if (responseCode == HttpURLConnection.HTTP_OK) {
            try (InputStream in = new BufferedInputStream(connection.getInputStream())) {
                Path filePath = Path.of(savePath);
                Files.copy(in, filePath, StandardCopyOption.REPLACE_EXISTING);
            }
            connection.disconnect();
        } else {
            throw new IOException("Dosya indirme hatası. HTTP yanıt kodu: " + responseCode);
        }
    }

    //******* Make Database *******
    private static void MakineninAyarBilgileriniCekDatabase() {

        // Uses only the first row of the settings query. An empty list throws on get(0), and the
        // catch below leaves every field it had not yet reached at its default.
        _database = new Database();

        try {
            ArrayList<MakineBaslangicAyarlari> MakineKoduSql = Database.MakineBaslangicAyarlariCek();

            CalisanCihazPcDeviceName = "GDS-" + MakineKoduSql.get(0).getMakineKodu();

            CihazFisId = MakineKoduSql.get(0).getMakineKodu();
            // Parses the last character of the machine code, e.g. a code ending in "7" gives 7. A
            // non-digit throws, leaving the prices and limits below at their defaults, while the
            // device name and CihazFisId keep the values already set.
            CihazFisMachineId = Integer.parseInt(CihazFisId.substring(CihazFisId.length() - 1));

            OnKonveyorHizDatabase = MakineKoduSql.get(0).getKonveyorHiz();
            PlastikSiseDepozitoFiyat = MakineKoduSql.get(0).getPlastikSiseBirimUcret();
            MetalSiseDepozitoFiyat = MakineKoduSql.get(0).getMetalSiseBirimUcret();
            CamSiseDepozitoFiyat = MakineKoduSql.get(0).getCamSiseBirimUcret();

            PlastikDeformasyonYuzdesi = MakineKoduSql.get(0).getPlastikDeformasyonDegeri();
            MetalDeformasyonYuzdesi = MakineKoduSql.get(0).getMetalDeformasyonDegeri();
            CamDeformasyonYuzdesi = MakineKoduSql.get(0).getCamDeformasyonDegeri();

            PlastikCopYukseklikSinirDatabase = MakineKoduSql.get(0).getPlastikCopYukseklikSinir();
            MetalCopYukseklikSinirDatabase = MakineKoduSql.get(0).getMetalCopYukseklikSinir();
            CamCopYukseklikSinirDatabase = MakineKoduSql.get(0).getCamCopYukseklikSinir();

            intCihazAgirlikOffset = MakineKoduSql.get(0).getAgirlikOffset();


            // Only 1 or 0 change the metal-sensor flag. Any other value leaves it as it was.
            if (MakineKoduSql.get(0).getMetalSensoruAcKapat() == 1) {
                formGirisBasarili.isMetalSensoruAcikMi = true;
            } else if (MakineKoduSql.get(0).getMetalSensoruAcKapat() == 0) {
                formGirisBasarili.isMetalSensoruAcikMi = false;
            }

        } catch (Exception ex) {
        }
    }

    /**
     * Wraps CihazFisId in a NeroBaseModel, serialises it with Gson and sends it. If the database
     * step failed, CihazFisId is still "". Errors are ignored.
     */
    private static void MakineninAyarBilgileriniCekApi() {
        try {
            NeroBaseModel _neroBaseModel = new NeroBaseModel();
            _neroBaseModel.setData(CihazFisId);
            String json = new Gson().toJson(_neroBaseModel);

            NeroApi _neroApi = new NeroApi();
            _neroApi.MakineBaslangicBilgileriniCek(json);
        } catch (Exception ignored) {
        }
    }

    //******* Make Database *******
    //******************************************************************************************************************************************************************
    //******* Nero Api *******
    private static void NeroApiCihazHataBilgileriGonderApi() {
        // Builds a device status report from the current static values and sends it as JSON with
        // the message "CihazHatalariKayit".
        NeroBaseModel _neroBaseModel = new NeroBaseModel();

        CihazHataBilgileri _cihazHataBilgileri = new CihazHataBilgileri();

        _cihazHataBilgileri.setCihazId(CalisanCihazPcDeviceName);
        _cihazHataBilgileri.setKameraArizasi(strKameraDurum);
        _cihazHataBilgileri.setLedArizasi(strLedDurum);
        _cihazHataBilgileri.setYaziciAktifDurum(str_YaziciDurum);

        Date simdikiZaman = new Date();
        _cihazHataBilgileri.setTarih(dateFormat.format(simdikiZaman));

        _cihazHataBilgileri.setPlastikCopMesafeSensoru(String.valueOf(YeniKartHaberlesme.PlastikMetalCopYukseklik));
        // Both the plastic and the metal distance fields take the same PlastikMetalCopYukseklik
        // value.
        _cihazHataBilgileri.setMetalCopMesafeSensoru(String.valueOf(YeniKartHaberlesme.PlastikMetalCopYukseklik));
        _cihazHataBilgileri.setCamCopMesafeSensoru(String.valueOf(YeniKartHaberlesme.CamCopYukseklik));

        _cihazHataBilgileri.setKapakKilitArizasiPlastikMetal("");
        _cihazHataBilgileri.setKapakKilitArizasiCam("");

        // A value of 1 reports the bin as "Yerinde". Any other value reports "Yok".
        if (YeniKartHaberlesme.Sibel_IN_CopVarYok1 == 1) {
            _cihazHataBilgileri.setPlastikMetalCopKovasi("Yerinde");
        } else {
            _cihazHataBilgileri.setPlastikMetalCopKovasi("Yok");
        }
        if (YeniKartHaberlesme.Sibel_IN_CopVarYok2 == 1) {
            _cihazHataBilgileri.setCamCopKovasi("Yerinde");
        } else {
            _cihazHataBilgileri.setCamCopKovasi("Yok");
        }

        _cihazHataBilgileri.setAgirlikSensoruArizasi(String.valueOf(YeniKartHaberlesme.GelenAgirlik));
        _cihazHataBilgileri.setMetalSensoruArizasi(String.valueOf(YeniKartHaberlesme.GelenMetalDeger));

        _neroBaseModel.setMessage("CihazHatalariKayit");
        _neroBaseModel.setData(_cihazHataBilgileri);

        String json = new Gson().toJson(_neroBaseModel);

        NeroApi _neroApi = new NeroApi();
        _neroApi.cihazHatalariniGonder(json);
    }

    /**
     * The stored bottle count arrives as text. "-1" sends nothing. Any other value is sent with
     * the message "SiseBilgisi".
     */
    private static void NeroSiseBilgileriGetirApi(String DatabaseSiseBilgileriSonIndex) {
        if (!DatabaseSiseBilgileriSonIndex.equals("-1")) {
            NeroBaseModel _neroBaseModel = new NeroBaseModel();
            _neroBaseModel.setData(DatabaseSiseBilgileriSonIndex);
            _neroBaseModel.setMessage("SiseBilgisi");

            String json = new Gson().toJson(_neroBaseModel);

            NeroApi _neroApi = new NeroApi();
            _neroApi.apiSiseBilgileriCek(json);
        }
    }
    //******* Nero Api *******
    //******************************************************************************************************************************************************************

    public static void main(String[] args) {
    }

    /**
     * Sends deviceId, the MAC string, in a BaseMessage to the version query call.
     */
    private static void YazilimVersiyonSorgulaApi() {

        BaseMessage _neroBaseModel = new BaseMessage();
        _neroBaseModel.setData(deviceId);

        String json = new Gson().toJson(_neroBaseModel);

        NeroApi _neroApi = new NeroApi();
        _neroApi.YazilimVersiyonSorgulaveGuncelle(json);

    }

    /**
     * The started thread only obtains the Runtime. The method then waits 3 seconds and ends the
     * JVM with status 1. An interrupt during the wait becomes a RuntimeException.
     */
    public static void YazilimGuncelleme() {

        Thread receiveThread1 = new Thread(() -> {
            Runtime.getRuntime();
        });
        receiveThread1.start();

        try {
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }

        System.exit(1);

    }


    /**
     * Moves the file under the same name and replaces any existing target. Failures are printed,
     * not thrown.
     */
    public static void DosyaTasimaIslemleri() {
        String sourcePath = "/home/gds/Masaüstü/a1a1/GeriDonusumProjesi1.exe";
        String targetPath = "/home/gds/Masaüstü/GeriDonusumProjesi1.exe";

        try {
            Path source = Path.of(sourcePath);
            Path target = Path.of(targetPath);

            // Dosyayı taşı (aynı adla)
            Files.move(source, target, StandardCopyOption.REPLACE_EXISTING);

            System.out.println("Dosya başarıyla taşındı.");
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    /**
     * Checks that the file exists first, so a missing file prints a message instead of attempting
     * the delete.
     */
    private static void DosyaSilme() {

        File f = new File("/home/gds/Masaüstü/a1a1/Debug.rar");

        // Dosyayı silmeden önce varlığını kontrol etmek işinizi garanti altına alır.
        if(!f.exists()) {
            System.out.println("Dosya bulunamadığından silinemedi");
        }
        else
        {
            f.delete();
            System.out.println(f.getName() + " adlı dosya başarılı bir şekilde silinmiştir.");
        }
    }



    /**
     * Runs unrar with "x" to extract the archive into the folder and echoes its output.
     */
    private static void RarDosyasiAyiklama() {

        String rarFilePath = "/home/gds/Masaüstü/a1a1/Debug.rar";
        String destinationFolderPath = "/home/gds/Masaüstü/a1a1/";

        ProcessBuilder processBuilder;
        Process process;
        try {
            processBuilder = new ProcessBuilder("unrar", "x", rarFilePath, destinationFolderPath);
            process = processBuilder.start();

            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            // All output is read before waitFor, so the child cannot stall on a full output pipe
            // while this thread waits for it to exit.
            while ((line = reader.readLine()) != null) {
                System.out.println(line);
            }

            int exitCode = process.waitFor();
            // Exit code 0 counts as success. Any other code prints the failure message.
            if (exitCode == 0) {
                System.out.println("RAR dosyası başarıyla ayıklandı.");
            } else {
                System.out.println("RAR dosyası ayıklanırken bir hata oluştu.");
            }
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
    }


    /**
     * renameTo reports failure by returning false instead of throwing, so the boolean decides
     * which message is printed.
     */
    private static void DosyaAdiDegistirme() {
        File eskiDosya = new File("/home/gds/Masaüstü/GeriDonusumProjesi1.exe");
        File yeniDosya = new File("/home/gds/Masaüstü/asilproje.exe");

        boolean isSuccess = eskiDosya.renameTo(yeniDosya);
        if (isSuccess) {
            System.out.println("Dosya adı başarıyla değiştirildi.");
        } else {
            System.out.println("Dosya adı değiştirilirken hata oluştu.");
        }
    }

    /**
     * Download failures are caught and ignored, so the success message prints only when
     * downloadFile returns normally.
     */
    private static void DosyaIndirme() {

        String fileUrl = "http://downloads.example/upload/Debug.rar";
        String savePath = "/home/gds/Masaüstü/a1a1/Debug.rar";

        try {
            downloadFile(fileUrl, savePath);
            System.out.println("Dosya başarıyla indirildi ve kaydedildi.");
        } catch (IOException ex) {
        }
    }


    /**
     * Builds a one-cell GridLayoutManager panel and stores it in pnlAnasayfa. The frame shown by
     * the constructor does not contain it.
     */
    private void $$$setupUI$$$() {
        JPanel panel = new JPanel();
        pnlAnasayfa = panel;
        panel.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
        panel.setBackground(new Color(-3));
        panel.setForeground(new Color(-3));
        panel.setOpaque(true);
    }

    /**
     * Returns the panel built by $$$setupUI$$$, not the frame shown on screen.
     */
    public JComponent $$$getRootComponent$$$() {
        return pnlAnasayfa;
    }

}
