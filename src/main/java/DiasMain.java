/*
 * Runs the startup sequence and control loop of a machine that counts items by the material
 * strings "Plastik", "Metal" and "Cam". The constructor boots in a fixed order: MAC lookup,
 * version query, network addresses, machine settings, a delayed server start, a first heartbeat,
 * product fetch, UPS monitoring, the QR, printer and board serial links, the image-processing
 * link, and motor resets and calibration. It then starts a heartbeat thread that fires every 60 s
 * and a timer that ticks every 150 ms; the timer drives the main board through
 * DiasYeniKartHaberlesme and reconnects links at fixed tick counts. Rear-sensor methods spawn
 * threads that use the shared flags boolsorguhazir and cisimalgilandi to match each detected
 * object to its classification. A QR listener turns service codes into alarms and service screens;
 * the static fields are read and written by all these threads with no synchronization.
 */
import SolvaLio.SolvaLio_2;

import BelmeRel.BaseMessage;

import MelroLor.MakineBaslangicAyarlari;

import com.fazecast.jSerialComm.SerialPort;
import com.fazecast.jSerialComm.SerialPortDataListener;
import com.fazecast.jSerialComm.SerialPortEvent;
import com.google.gson.Gson;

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
import java.util.Enumeration;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/*
  Class: DiasMain
  Bu class içerisinde orta katmanda ele alınması gereken denetleme ve algılamalar yapılmaktadır.
 */
public class DiasMain {
    //Servis ekranları
    public static DiasServisEkrani _diasServisEkrani; //Servis ekranı objesi
    /**
     * Created and shown only when a scanned QR contains "SERVIS_QR_KODU_2"; the other screen field
     * is filled for "SERVIS_QR_KODU_1".
     */
    public static DiasCopServisEkrani _diasCopServis; //Çöp servis ekranı objesi

	/*Seri Port Yapıları*/
	static SerialPort serialPortQR; 	    //QR seri portu
    /**
     * SerialPortBaglan opens this device by name and stores the new port object in serialPortQR,
     * so the field always refers to the most recent attempt.
     */
    private static final String comPortNameQrSerial = "/dev/QRSerial"; //QR seri portunun cihazda bağlandığı port

    /**
     * Cancelled and purged when a service QR is read; a cancelled Timer cannot be rescheduled, so
     * timerFonksiyonu builds a new one each time it is called.
     */
    public static Timer myTimer;
    public static TimerTask tmrAnasayfa;

    /*Sayısal Değerler*/
    public static int timerCount=0;
    /**
     * Overwritten by every rear-sensor call, so it only references the most recently started
     * matching thread; earlier threads keep running on their own.
     */
    static Thread receiveThread;
    /**
     * Raised once per PlastikMetalArkaSensor call and lowered again when that call's thread times
     * out; each thread compares it with
     * DiasYeniKartHaberlesme.PlastikMetalTarafindanGecenMateryalSayisi.
     */
    public static int plastiksensorsayi=0;
    public static int camsensorsayi=0;
    /**
     * True while one rear-sensor thread is waiting for its object; a later thread waits on it in
     * 100 ms steps for about 3 s before going ahead anyway.
     */
    private static boolean boolsorguhazir =false;
    /**
     * Ends the detection wait in both rear-sensor threads; each caller clears it right after
     * starting its thread.
     */
    public static boolean cisimalgilandi=false;
    /**
     * Loaded from the database only when the stored value is exactly 1 or 0; any other value keeps
     * the current setting.
     */
    public static boolean isMetalSensoruAcikMi = true;
    /**
     * Every polling pass of a rear-sensor thread sets this to false, whichever branch it takes.
     */
    public static boolean boolArkaSensorDurumlariSiraylaSorma = false;

    /**
     * Raised by the rear-sensor threads when an item of this material is matched and reported.
     */
    public static int PlastikAtikSayisi	= 0;                            //Plastik atık sayısı
    public static int MetalAtikSayisi 	= 0;                            //Metal atık sayısı
    public static int CamAtikSayisi 		= 0;                          //Cam atık sayısı
    /**
     * Assigned in the constructor; the settings query below is called on the class, not through
     * this instance.
     */
    static SolvaLio_2 _database;			            //Veritabanı obje yapısı.

    //Database bilgileri
    public static String CalisanCihazPcDeviceName="";
    /**
     * The settings below keep these defaults when the database query fails or returns no rows;
     * ArkaKonveyorHiz is not loaded from the database.
     */
    public static String MakineModelNo="";
    public static int PlastikCopYukseklikSinirDatabase=20;
    public static int MetalCopYukseklikSinirDatabase=20;
    public static int CamCopYukseklikSinirDatabase=20;
    public static int OnKonveyorHizDatabase=25;
    public static int ArkaKonveyorHiz=26;
    /**
     * Period of the main timer in milliseconds; tick-based intervals below are multiples of it,
     * e.g. 100 ticks ≈ 15 s.
     */
    private static int TimerInterval=150;

    /**
     * Set true 18 s after PythonExeCalistirPY has started its script without an IOException.
     */
    public static Boolean pythonExeAcildiMi=false;
    /**
     * When true, the next idle timer tick switches the camera LED off and clears the flag.
     */
    public static boolean KameraHazirMi=false;
    public static String deviceMacId="";
    public static String YazilimVersiyon="V1.0.0";
    public static boolean ElektrikKesildiMi=false;

    /**
     * All work happens in the constructor and in the threads and timer it starts.
     */
    public static void main(String[] args) { new DiasMain(); }

    public DiasMain() 
    {
        // deviceMacId is read before the version query, which sends it as its payload.
        deviceMacId=MacAdresGetir();
        YazilimVersiyonSorgulaApi(deviceMacId);
        TekEthernetPortuna2IpAdresiEkleme(); //Tek ethernet portuna iki IP adresi ekle
        // The database object is created before the settings are loaded and before any serial link
        // is opened.
        _database=new SolvaLio_2();        //Database methodlarına erişmek için obje oluşturma
        MakineninAyarBilgileriniCekDatabase();
        startDiasServer();
        // State 2 is set only for this first heartbeat and reset to 0 immediately afterwards; the
        // QR listener later sets it to 1 for service alarms.
        DiasHaberlesmeServer.HeartbeatAndAlarmRequestState=2;
        // Fill ratios are calculated from the current bin heights held by DiasYeniKartHaberlesme
        // for "Plastik" and "Cam".
        DiasHaberlesmeServer.SendHeartbeatRequest("-", DiasYeniKartHaberlesme.calculateDolulukOrani(DiasYeniKartHaberlesme.PlastikCopYukseklik,"Plastik"), DiasYeniKartHaberlesme.calculateDolulukOrani(DiasYeniKartHaberlesme.CamCopYukseklik,"Cam"));
        DiasHaberlesmeServer.HeartbeatAndAlarmRequestState=0;
        DiasHaberlesmeServer.FetchAndInsertAllProducts();
        SignatureDeneme();
	    UpsCommunicationStart();
        // serialPortQR is still null here; the isOpen check in SerialPortBaglan sits inside a try,
        // and the method then opens a fresh port by name and stores it in serialPortQR.
        SerialPortBaglan(serialPortQR,comPortNameQrSerial); //Qr seri haberleşmeyi başlat


        YaziciBaglantiHaberlesme.SerialPortBaglanYazici();

	    //Sistem açıldığında başlatılacak nesnelerin kontrolü
	    GoruntuIslemeBaglantiKontrol(); //Sistem açıldığında görüntü işleme bilgisayarı ile haberleşmeyi başlatma
        DiasYeniKartHaberlesme.EziciMotorKontrol("Dur"); // Ezici motoru durdur
	    DiasYeniKartHaberlesme.SerialPortBaglan();
	    DiasYeniKartHaberlesme.KameraLedKontrol("Ac");
		DiasYeniKartHaberlesme.SensorSifirlama();
		// Stops the separator and both conveyors and closes the lid before calibration and the
		// first motor command sequence.
		AnakartKullaniciYokDurumuKontrolleri();
		DiasYeniKartHaberlesme.AgirlikVeMetalKalibrasyonAl();
		DiasYeniKartHaberlesme.MotorGidenHareketKomutDizisi();
        // Counts 100 ms sleeps and sends a heartbeat at 600 ticks (600 × 100 ms ≈ 60 s);
        // interrupts are ignored, so the loop never ends.
        Thread kullaniciIslemThread = new Thread(() -> {
             int KullaniciIslemThreadCount = 0;
             while (true) 
             {
                 try 
                 {
                     KullaniciIslemThreadCount++;
                     Thread.sleep(100);
                     if(KullaniciIslemThreadCount>=600)//60 saniyede bir (600*100ms)
                     {
                         KullaniciIslemThreadCount=0;
                         DiasHaberlesmeServer.SendHeartbeatRequest("-", DiasYeniKartHaberlesme.calculateDolulukOrani(DiasYeniKartHaberlesme.PlastikCopYukseklik,"Plastik"), DiasYeniKartHaberlesme.calculateDolulukOrani(DiasYeniKartHaberlesme.CamCopYukseklik,"Cam"));
                     }
                 }
                 catch (InterruptedException ignored) {}
             }
         });
        kullaniciIslemThread.start();
         // QR handling and the timer's idle branch are both gated by this flag, so they become
         // active only after all the setup above has run.
         KullaniciQrOkunsunMu=true;
		timerFonksiyonu();
    }

    /**
     * Walks every network interface; each non-null hardware address overwrites mac1, so the last
     * one in enumeration order wins. Bytes are written as uppercase hex pairs joined by colons,
     * e.g. bytes 0x0A, 0x1B give "0A:1B". Returns "" when no interface has an address or when
     * listing the interfaces throws.
     */
    private static String MacAdresGetir() 
    {
        String mac1="";
        try 
        {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface ni = interfaces.nextElement();
                byte[] mac = ni.getHardwareAddress();
                if (mac != null) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < mac.length; i++) {
                        sb.append(String.format("%02X%s", mac[i], (i < mac.length - 1) ? ":" : ""));
                    }
                    mac1=sb.toString();
                }
            }
        } catch (SocketException e) {
        }
        return mac1;
    }
    /**
     * Wraps the MAC string in a BaseMessage, serializes it to JSON with Gson and hands it to
     * NeroApi.YazilimVersiyonSorgulaveGuncelle.
     */
    private static void YazilimVersiyonSorgulaApi(String _deviceMacId) 
    {
        BaseMessage _neroBaseModel = new BaseMessage();
        _neroBaseModel.setData(_deviceMacId);


        String json = new Gson().toJson(_neroBaseModel);// base i jsona çevirdik req olarak nero api ye gönderceğiz
        NeroApi _neroApi = new NeroApi(); //Boş obj
        _neroApi.YazilimVersiyonSorgulaveGuncelle(json);
    }

    /**
     * Launches the updater jar from a separate thread that exits once exec returns; the calling
     * thread also exits after 3 s, so the process ends within about 3 s even if exec hangs.
     */
    public static void YazilimGuncelleme()
    {
        Thread receiveThread1 = new Thread(() ->
        {
            Runtime runtime = Runtime.getRuntime();
            try
            {
                // exec does not wait for the updater; the single command string is split on
                // whitespace into program and arguments.
                runtime.exec("java -jar /home/gds/Yazilim/Java/Utils/UpdateGui.jar");
            } catch (IOException e1) {
            }
            System.exit(1);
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
     * Moves the file and replaces any file already at the target; an IOException is only printed.
     */
    public static void DosyaTasimaIslemleri()
    {
        // Dosya yollarını belirleyin
        String sourcePath = "/home/gds/Masaüstü/a1a1/GeriDonusumProjesi1.exe"; // Taşınacak dosyanın yolu
        String targetPath = "/home/gds/Masaüstü/GeriDonusumProjesi1.exe"; // Dosyanın taşınacağı yol

        try {
            Path source = Path.of(sourcePath);
            Path target = Path.of(targetPath);

            // Dosyayı taşı
            Files.move(source, target, StandardCopyOption.REPLACE_EXISTING);
            System.out.println("Dosya başarıyla taşındı.");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Deletes the file only when it exists.
     */
    private static void DosyaSilme()
    {
        // Dosyanın bulunduğu tam yolu belirleyin
        File f = new File("/home/gds/Masaüstü/a1a1/Debug.rar"); // Silinecek dosyanın tam yolu

        if(!f.exists())
        {
            System.out.println("Dosya bulunamadığından silinemedi");
        }
        else
            {
                f.delete(); // Dosyayı silmeye çalış
                System.out.println(f.getName() + " adlı dosya başarılı bir şekilde silinmiştir.");

            }
    }
    /**
     * Runs "unrar x" on the archive, echoes its standard output line by line until the process
     * closes it, then treats exit code 0 as success.
     */
    private static void RarDosyasiAyiklama()
    {
        // RAR dosyasının ve çıkarılacak klasörün yollarını belirleyin
        String rarFilePath = "/home/gds/Masaüstü/a1a1/Debug.rar"; // RAR dosyasının yolu
        String destinationFolderPath = "/home/gds/Masaüstü/a1a1/"; // Çıktıların kaydedileceği klasör

        try {
            // Komut listesi
            ProcessBuilder processBuilder = new ProcessBuilder("unrar", "x", rarFilePath, destinationFolderPath);
            Process process = processBuilder.start();

            // Komut çıktısını oku
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                System.out.println(line);
            }

            // Komutun tamamlanmasını bekle
            int exitCode = process.waitFor();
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
     * Renames through File.renameTo and reports its boolean result.
     */
    private static void DosyaAdiDegistirme()
    {
        // Eski dosya adı ve yeni dosya adı
        File eskiDosya = new File("/home/gds/Masaüstü/GeriDonusumProjesi1.exe"); // Eski dosya adı
        File yeniDosya = new File("/home/gds/Masaüstü/asilproje.exe"); // Yeni dosya adı

        // Dosya adını değiştirme
        boolean isSuccess = eskiDosya.renameTo(yeniDosya);

        if (isSuccess) {
            System.out.println("Dosya adı başarıyla değiştirildi.");
        } else {
            System.out.println("Dosya adı değiştirilirken hata oluştu.");
        }
    }
    /**
     * Downloads to a fixed path; an IOException is swallowed, so the success line is printed only
     * when downloadFile returns normally.
     */
    private static void DosyaIndirme()
    {
        // İndirilecek dosyanın URL'sini ve nereye kaydedileceğini belirtin
        String fileUrl = "http://updates.example/upload/GDS/Debug.rar"; // İndirilecek dosyanın URL'si
        String savePath = "/home/gds/Masaüstü/a1a1/Debug.rar"; // Dosyanın kaydedileceği tam yol ve dosya adı

        try {
            downloadFile(fileUrl, savePath);
            System.out.println("Dosya başarıyla indirildi ve kaydedildi.");
        } catch (IOException e) {
        }
    }
    /**
     * Saves the body only for HTTP 200 and overwrites any existing file; any other code throws an
     * IOException that carries the code.
     */
    public static void downloadFile(String fileUrl, String savePath) throws IOException {
        URL url = URI.create(fileUrl).toURL();
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        int responseCode = connection.getResponseCode();

        if (responseCode == HttpURLConnection.HTTP_OK) {
            // Giriş akışını al
            try (InputStream in = new BufferedInputStream(connection.getInputStream())) {
                Path filePath = Path.of(savePath);

                // Dosyayı indir ve kaydet
                Files.copy(in, filePath, StandardCopyOption.REPLACE_EXISTING);
            }
            connection.disconnect();
        } else {
            throw new IOException("Dosya indirme hatası. HTTP yanıt kodu: " + responseCode);
        }
    }
    /**
     * If SNMPManagerStart throws, the exception is swallowed and the flag reset below is skipped.
     */
    private static void UpsCommunicationStart() 
    {
        try 
        {
            SNMPManager.SNMPManagerStart();
            DiasYeniKartHaberlesme.SebekeButonunaBasildiMi=false; //Sistem açıldığında başlangıç değeri false set edilir.
        } 
        catch (Exception e) {}
    }

    private void SignatureDeneme() 
    {
    }
    /**
     * Every 4 s, while GoruntuIslemeBaglantiSaglandiMi is false, constructs a new
     * DiasGoruntuIslemeHaberlesme; the thread exits on the first check that sees the flag true.
     * After that, GoruntuIslemeHaberlesmeKontrol on the timer checks that the link stays alive.
     */
    private static void GoruntuIslemeBaglantiKontrol()
    {
    	Thread receiveThread = new Thread(() -> 
    	{
             while (true) 
             {
                 try 
                 {
                     Thread.sleep(4000);
                     if(DiasGoruntuIslemeHaberlesme.GoruntuIslemeBaglantiSaglandiMi==false)
                     {
                         new DiasGoruntuIslemeHaberlesme();
                     }
                     else
	                 {
	                	 break;
	                 }
                 }
                 catch (InterruptedException e){}
             }
         });
    receiveThread.start();
    }
    /**
     * Starts python3 with the given script path without waiting for it; an IOException is ignored.
     */
    private static void PythonCalistirma(String path) 
    {
        String pythonExecutable = "python3"; // Python yorumlayıcısı
        // ProcessBuilder nesnesi oluşturulması
        ProcessBuilder processBuilder = new ProcessBuilder(pythonExecutable, path);

        try {
            // Süreç başlatılması
            processBuilder.start();
        } catch (IOException e) {
        }
    }
    /**
     * Runs the server's main with empty arguments on its own thread after a 5 s delay, so the
     * constructor goes on with the rest of the boot without waiting.
     */
    private void startDiasServer()
    {
        String[] args = new String[0];
        new Thread(() -> {
            try {
                Thread.sleep(5000); // 5 saniye bekle
                DiasHaberlesmeServer.main(args); // Sunucu sınıfının main metodunu çağır
            } catch (Exception e) {
                e.printStackTrace(); // Hata ayıklama için
            }
        }).start();
    }
    /**
     * Only the first row is used; an empty list throws IndexOutOfBoundsException, which the catch
     * swallows, leaving earlier defaults in place. The device name is the machine code prefixed
     * with "GDS-".
     */
    private static void MakineninAyarBilgileriniCekDatabase() 
    {
        try 
        {
            List<MakineBaslangicAyarlari> MakineKoduSql = SolvaLio_2.MakineBaslangicAyarlariCek();
            CalisanCihazPcDeviceName="GDS-"+ MakineKoduSql.get(0).getMakineKodu();
            MakineModelNo=MakineKoduSql.get(0).getModel();
            OnKonveyorHizDatabase=MakineKoduSql.get(0).getKonveyorHiz();
            PlastikCopYukseklikSinirDatabase=MakineKoduSql.get(0).getPlastikCopYukseklikSinir();
            MetalCopYukseklikSinirDatabase=MakineKoduSql.get(0).getMetalCopYukseklikSinir();
            CamCopYukseklikSinirDatabase=MakineKoduSql.get(0).getCamCopYukseklikSinir();
            if(MakineKoduSql.get(0).getMetalSensoruAcKapat()==1)
            {
                isMetalSensoruAcikMi = true;
            }
            else if(MakineKoduSql.get(0).getMetalSensoruAcKapat()==0)
            {
                isMetalSensoruAcikMi = false;
            }
        }
        catch (Exception e) {}
    }

    /**
     * Matches one classified item to a rear-sensor detection and reports it. The counter is raised
     * on the caller's thread; the spawned thread then claims boolsorguhazir and waits, reporting
     * the material or a timeout.
     */
    static void PlastikMetalArkaSensor(DiasPythonBaseModel siseBilgileri, String strBarkodNo,byte[] imageBytes,String Materyal)
    {
    	plastiksensorsayi++;
    	receiveThread = new Thread(() -> {
            // count is shared by both waits: each 100 ms step of the first wait adds one, and more
            // than 30 steps force it to 60, so the second wait then times out on its first pass.
            int count = 0;
            while(boolsorguhazir)
            {
                try 
                {
        			Thread.sleep(100);
                    count++;
                    if (count > 30) 
                    {
                        count = 60; // Timeout to exit loop
                        break;
                    }
                }
                catch (InterruptedException e) {}
            }
            // Sets the passed count one below plastiksensorsayi as read at this moment; processing
            // waits until DiasYeniKartHaberlesme raises it back to plastiksensorsayi.
            DiasYeniKartHaberlesme.PlastikMetalTarafindanGecenMateryalSayisi=plastiksensorsayi-1;
            // Claims the query slot, so other rear-sensor threads wait on it in their first loop.
            boolsorguhazir=true;

            // Polls every 50 ms. With no earlier wait, count runs from 0 to 60, about 3 s; after a
            // 5-step first wait it starts at 5 and leaves about 2.75 s. If cisimalgilandi is
            // already true here, the body never runs and nothing is counted or sent.
            while(!cisimalgilandi)
            {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {}

                // On timeout, sends message type 14 with category -1 and takes this item back out
                // of plastiksensorsayi.
                if (count >= 60)
                {
                    // Zaman aşımı: cisim algılanmadı
                    DiasGoruntuIslemeHaberlesme.DiasServerSendMessage(0, 0, 14, imageBytes, -1);
                    plastiksensorsayi--;
                    boolArkaSensorDurumlariSiraylaSorma=false;
                    break;
                }
                else
                    {
                        // count is raised only in this branch, so the timeout measures how long
                        // the passed count stays below the sensor count.
                        if (DiasYeniKartHaberlesme.PlastikMetalTarafindanGecenMateryalSayisi < plastiksensorsayi)
                        {
                            count++;
                            boolArkaSensorDurumlariSiraylaSorma=false;
                            continue;
                        }
                        else
                        {
                            // Process package
                            switch (Materyal)
                            {
                                case "Plastik":
                                	boolArkaSensorDurumlariSiraylaSorma=false;
                                    PlastikAtikSayisi++;
                                    DiasGoruntuIslemeHaberlesme.DiasServerSendMessage((float) DiasGoruntuIslemeHaberlesme.GoruntuIslemeGelenGenislik, (float) DiasGoruntuIslemeHaberlesme.GoruntuIslemeGelenYukseklik, 0, imageBytes, 1);
                                    break;

                                case "Metal":
                                	boolArkaSensorDurumlariSiraylaSorma=false;
                                    MetalAtikSayisi++;
                                    DiasGoruntuIslemeHaberlesme.DiasServerSendMessage((float) DiasGoruntuIslemeHaberlesme.GoruntuIslemeGelenGenislik, (float) DiasGoruntuIslemeHaberlesme.GoruntuIslemeGelenYukseklik, 0, imageBytes,3);
                                    break;

                                case "Cam":
                                    boolArkaSensorDurumlariSiraylaSorma=false;
                                    CamAtikSayisi++;
                                    DiasGoruntuIslemeHaberlesme.DiasServerSendMessage((float) DiasGoruntuIslemeHaberlesme.GoruntuIslemeGelenGenislik, (float) DiasGoruntuIslemeHaberlesme.GoruntuIslemeGelenYukseklik, 0, imageBytes, 2);
                                    break;
                            }
                            break;
                        }
                    }
                }

                // Frees the slot for the next waiting thread and asks the timer to close the lid
                // and stop the front conveyor after its delay.
                boolsorguhazir=false;
                KapakveOnKonveyorKapatilsinMi=true;
        });
            receiveThread.start();
            // Cleared after the thread has been started, so the thread may briefly still see a
            // true value left from an earlier item.
            cisimalgilandi=false;
    }

    /**
     * Same matching scheme as PlastikMetalArkaSensor, but it uses camsensorsayi and
     * CamTarafindanGecenMateryalSayisi and always reports category 2. It shares boolsorguhazir and
     * cisimalgilandi with the other path, so the two queue behind each other.
     */
    static void CamArkaSensor(DiasPythonBaseModel siseBilgileri, String strBarkodNo,byte[] imageBytes)
    {
    	camsensorsayi++;
        receiveThread = new Thread(() -> {

            int count = 0;
            while(boolsorguhazir)
            {
                try 
                {
        			Thread.sleep(100);
                    count++;
                    if (count > 30) 
                    {
                        count = 60; // Timeout to exit loop
                        break;
                    }
                }
                catch (InterruptedException e) {}
            }
            // Set one below camsensorsayi; the item is reported once DiasYeniKartHaberlesme raises
            // it back to camsensorsayi.
            DiasYeniKartHaberlesme.CamTarafindanGecenMateryalSayisi=camsensorsayi-1;
            boolsorguhazir=true;
            while(!cisimalgilandi)
            {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {}

                // Timeout after count reaches 60, either from 50 ms polls here or from being
                // forced to 60 by a first wait longer than about 3 s.
                if (count >= 60) 
                {
                    // Zaman aşımı: cisim algılanmadı
                    camsensorsayi--;
                    boolArkaSensorDurumlariSiraylaSorma=false;
                    DiasGoruntuIslemeHaberlesme.DiasServerSendMessage(0, 0, 14, imageBytes, -1);
                    break;
                }
                else 
                {
                    if (DiasYeniKartHaberlesme.CamTarafindanGecenMateryalSayisi < camsensorsayi) 
                    {
                        count++;
                        boolArkaSensorDurumlariSiraylaSorma=false;
                        continue;
                    }
                    else 
                    {
                        // Process recycling request
                        boolArkaSensorDurumlariSiraylaSorma=false;
                        CamAtikSayisi++;
                        DiasGoruntuIslemeHaberlesme.DiasServerSendMessage((float) DiasGoruntuIslemeHaberlesme.GoruntuIslemeGelenGenislik, (float) DiasGoruntuIslemeHaberlesme.GoruntuIslemeGelenYukseklik, 0, imageBytes, 2);
                        break;
                    }
                }
            }
            boolsorguhazir=false;
            KapakveOnKonveyorKapatilsinMi=true;
        });
        receiveThread.start();
        cisimalgilandi=false;
    }

    /**
     * Closes running "Python" and "cmd" processes, waits 500 ms, then starts the script through
     * cmd.exe from its directory with standard input inherited. The thread does not wait for the
     * script; after 18 s it marks it as opened.
     */
    public static void PythonExeCalistirPY() 
    {
    	//Python betiğini cmd.exe üzerinden başlatır
        Thread receiveThread = new Thread(() -> 
        {
			try 
			{
                // Mevcut çalışan Python ve CMD uygulamalarını kapat
                pythonExeClose("Python");
                pythonExeClose("cmd");
                Thread.sleep(500);

                String directory = "C:\\Yazilim";
                String pythonScript = "C:\\Yazilim\\barcode_scanner_and_kamera_logo_istanbul.py";

                // cmd.exe ortamında komutu çalıştırmak için
                ProcessBuilder builder = new ProcessBuilder(
                        "cmd.exe",
                        "/c",
                        "cd /d \"" + directory + "\" && python \"" + pythonScript + "\""
                );

                // Standart girişi devral
                builder.redirectInput(ProcessBuilder.Redirect.INHERIT);

                // Sets the working directory for cmd.exe as well as the cd /d in the command line.
                builder.directory(new File(directory));
                // Komutu çalıştır
                builder.start();
                Thread.sleep(18000);
                pythonExeAcildiMi=true;
			} 
			catch (IOException | InterruptedException e) 
            {
			}
        });
    	receiveThread.start();
	}
    /**
     * Set by both rear-sensor threads when they finish; the timer counts ticks while it is true
     * and then closes the lid and stops the front conveyor.
     */
    public static boolean KapakveOnKonveyorKapatilsinMi=false;
    public static int KapakveOnKonveyorKapatilsinMiCounter=0;
    /**
     * Both strings are reset at the start of every serial event, so they hold only the bytes of
     * the current event.
     */
    public static String dataBuffer;
    public static String gelenData;

    /**
     * Resets timerCount and schedules a new task at a fixed delay of TimerInterval ms, starting at
     * once; every tick's work runs on the Timer's single thread.
     */
    public static void timerFonksiyonu() 
    {
        timerCount=0; //Timer fonksiyonu çalıştırıldığında timer değerini 0 ile başlatmaya yarar.
        myTimer = new Timer();
        
        tmrAnasayfa = new TimerTask()
        {
            @Override
            public void run()
            {
                // Exceptions are swallowed so that none escapes run, because an uncaught exception
                // ends a java.util.Timer's thread and every later tick.
                try
                {
                    timerCount++;
                    if(DiasYeniKartHaberlesme.serialPortYeniKart.isOpen())
                    {
                        // Idle state: every tick stops the motors and closes the lid again, and
                        // MotorGidenHareketKomutDizisi then runs here and once more after this
                        // if-chain.
                        if(KullaniciQrOkunsunMu)
                        {
							AnakartKullaniciYokDurumuKontrolleri();
                            if(KameraHazirMi)
                            {
                        		KameraHazirMi=false;
                        		DiasYeniKartHaberlesme.KameraLedKontrol("Kapat");
                            }
                            DiasYeniKartHaberlesme.MotorGidenHareketKomutDizisi();
                        }
                        else if(DiasYeniKartHaberlesme.DogrulamaKabiniGirisVarYok==1 && DiasYeniKartHaberlesme.boolOnKonveyorSensordeDurdurma || KapakveOnKonveyorKapatilsinMi)
                        {
                            if(KapakveOnKonveyorKapatilsinMi)
                            {
                                KapakveOnKonveyorKapatilsinMiCounter++;
                                // Acts on the 26th tick, about 26 × 150 ms ≈ 3.9 s after the
                                // rear-sensor thread asked; the counter and both flags are then
                                // reset.
                                if(KapakveOnKonveyorKapatilsinMiCounter>25)
                                {
                                    DiasYeniKartHaberlesme.boolOnKonveyorSensordeDurdurma=false;
                                    KapakveOnKonveyorKapatilsinMiCounter=0;
                                    DiasYeniKartHaberlesme.OnKonveyorMotorKontrol("Dur", 0);
                                    DiasYeniKartHaberlesme.KapakMotorKontrol("Kapat");
                                    KapakveOnKonveyorKapatilsinMi=false;
                                }
                            }
                        }
						DiasYeniKartHaberlesme.MotorGidenHareketKomutDizisi();
                    }
                    else
                    {
                        // When the board port is closed, the USB reset runs first and the board
                        // link is then reopened; the reset blocks this tick for several hundred
                        // milliseconds or more.
                        SerialPortTrigger();
                        DiasYeniKartHaberlesme.SerialPortBaglan();
                    }

                    if(timerCount%100==1)
                    {
                    }
                    // Fires on ticks 1, 101, 201 and so on, about every 15 s, and only while QR
                    // reading is enabled.
                    if(timerCount%100==1 && timerCount!=0 && KullaniciQrOkunsunMu)
                    {
                        GoruntuIslemeHaberlesmeKontrol(); //100 timer adımında bir görüntü işleme bağlantısını kontrol et
                    }
                    // Fires on ticks 1, 501, 1001 and so on, about every 75 s.
                    if(timerCount%500==1 && timerCount!=0 && KullaniciQrOkunsunMu)
                    {
                        DiasYeniKartHaberlesme.AgirlikVeMetalKalibrasyonAl();
                    }
                    try 
                    {
                        // serialPortQR is set before openPort inside SerialPortBaglan, so a port
                        // that failed to open is retried here on every tick.
                        if(serialPortQR!=null && serialPortQR.isOpen()==false)
                        {
                            SerialPortBaglan(serialPortQR,comPortNameQrSerial);
                        }
                    } catch (Exception e)
                    {
                        try 
                        {
                            serialPortQR.closePort();
                        } catch (Exception e2) {}
                    }
                } catch (Exception e) {}
            }
        };
        
        myTimer.schedule(tmrAnasayfa, 0, TimerInterval); // TimerTaskını myTimer nesnesine atıyoruz
    }

    /**
     * Stops the separator and both conveyors and closes the lid; the timer calls it on every idle
     * tick.
     */
    private static void AnakartKullaniciYokDurumuKontrolleri() 
    {
        DiasYeniKartHaberlesme.PlastikMetalAyiriciMotorKontrol("Durdur");
        DiasYeniKartHaberlesme.ArkaKonveyorMotorKontrol("Dur",0);
        DiasYeniKartHaberlesme.OnKonveyorMotorKontrol("Dur",0);
        DiasYeniKartHaberlesme.KapakMotorKontrol("Kapat");
    }
    /**
     * Uses the flag as a handshake: each check clears it and sends "CommunicationSuccessful". If
     * it is still false at the next check, about 15 s later, the link is closed and a new
     * connection object is created.
     */
    private static void GoruntuIslemeHaberlesmeKontrol() 
    {
        if(DiasGoruntuIslemeHaberlesme.GoruntuIslemeHaberlesmeDevamEdiyorMu) 
        {
            DiasGoruntuIslemeHaberlesme.GoruntuIslemeHaberlesmeDevamEdiyorMu=false;
            DiasGoruntuIslemeHaberlesme.sendMessage("CommunicationSuccessful","");
        }
        else 
        {
            DiasGoruntuIslemeHaberlesme.GoruntuIslemeHaberlesmeBaglantiKes(); //Bağlantıyı sonlandır.
            new DiasGoruntuIslemeHaberlesme(); //Haberleşme bağlantısını yeniden başlatacak method
        }
    }
	/*******************Python exe dosyayı kapatma****************************/
    public static void pythonExeClose(String programAdi)
    {
        try 
        {
            // Lists processes with the Windows tasklist command. Each line containing programAdi,
            // matched case-sensitively with String.contains, is split on whitespace and its second
            // token is used as the PID for "taskkill /F", e.g. "cmd.exe  1234 Console" gives
            // "1234".
            ProcessBuilder builder = new ProcessBuilder("tasklist");
            Process process = builder.start();
            String taskListOutput = new String(process.getInputStream().readAllBytes());
            if (taskListOutput.contains(programAdi))
            {
                String[] lines = taskListOutput.split("\\r?\\n");
                boolean processFound = false;
                for (String line : lines)
                {
                    if (line.contains(programAdi))
                    {
                        String[] parts = line.trim().split("\\s+");
                        String pid = parts[1];

                        try 
                        {
                            ProcessBuilder killBuilder = new ProcessBuilder("taskkill", "/F", "/PID", pid);
                            Process killProcess = killBuilder.start();
                            killProcess.waitFor();
                            System.out.println(programAdi + " süreci kapatıldı (PID: " + pid + ")");
                            processFound = true;
                        } catch (IOException | InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (!processFound) 
                {
                    System.out.println(programAdi + " süreci bulunamadı");
                }
            }
            else 
            {
                System.out.println(programAdi + " süreci bulunamadı");
            }
        } catch (IOException e) 
        {
            e.printStackTrace();
        }
    }
    /*******************QR seri port açma****************************/
    public static boolean SerialPortBaglan(SerialPort _serialPort,String PortName)
    {
        // Runs the USB reset commands before every open attempt, so each call blocks for at least
        // the 800 ms of sleeps inside SerialPortTrigger.
        SerialPortTrigger();
        try 
        {
    		// Closes the port that was passed in; a null argument throws here, and the empty catch
    		// lets the open below go ahead.
    		if(_serialPort.isOpen())
            {
	    		_serialPort.closePort();
	    	}
        } catch (Exception e) {}
		
        try 
        {
			// Reassigning the parameter does not change the caller's variable; only serialPortQR
			// carries the new port out of this method.
			_serialPort = SerialPort.getCommPort(PortName);
			serialPortQR = _serialPort; //Zamanlayıcıdaki yeniden bağlanma kontrolü bu alana bakar
			// 115200 baud, 8 data bits, 1 stop bit, no parity.
			_serialPort.setBaudRate(115200);
	    	_serialPort.setNumDataBits(8);
	    	_serialPort.setNumStopBits(1);
	    	_serialPort.setParity(SerialPort.NO_PARITY);
            _serialPort.openPort();
            // Returns false without attaching a listener; the timer's reconnect check retries it
            // later.
            if(!_serialPort.isOpen()) return false;
        
	    	// The listener is attached only to a port that opened, and every reconnect attaches a
	    	// new one to the new port object.
	    	Serialport_EventBaseReading(_serialPort);
            return true;
        }
        catch (Exception excep) 
        { 
            return false;
        }
    }

    /**
     * Enabled at the end of the constructor; the shown code sets it back to false only when a
     * service QR is read, which also stops the timer.
     */
    public static boolean KullaniciQrOkunsunMu=false;

    private static void Serialport_EventBaseReading(SerialPort activePort)
    {
        activePort.addDataListener(new SerialPortDataListener() 
        {
            @Override
            public int getListeningEvents()
            {
                // Only data-received events are requested, so serialEvent gets each chunk of bytes
                // as the library delivers it.
                return SerialPort.LISTENING_EVENT_DATA_RECEIVED;
            }

            @Override
            public void serialEvent(SerialPortEvent Event) 
            {
            	String okunanQR = "";
            	gelenData="";
            	dataBuffer="";
            	 try 
            	 {
                	 // Each byte is cast straight to char, so values of 0x80 and above sign-extend
                	 // into U+FF80 to U+FFFF rather than being decoded as text.
                	 byte[] newData = Event.getReceivedData();
                     for (byte b : newData) 
                     {
                         char ch = (char) b;
                         dataBuffer += ch;
                     }

                     if(KullaniciQrOkunsunMu)
                     {
                        gelenData=dataBuffer;
                        // With "null" present, the first 4 and the last character are dropped,
                        // e.g. "nullABC\r" gives "ABC"; otherwise the last two are dropped, e.g.
                        // "ABC\r\n" gives "ABC". A string too short for this throws, and okunanQR
                        // stays "".
                        if(gelenData.contains("null"))
                        {
                            try 
                            {
                                okunanQR = gelenData.substring(4,gelenData.length()-1);
                                System.out.println(okunanQR);
                            } catch (Exception e ) 
                            {
                            }
                        }
                        else 
                        {

                            try 
                            {
                                okunanQR= gelenData.substring(0,gelenData.length()-2);
                                System.out.println(okunanQR);
                            } catch (Exception e ) 
                            {
                            }
                        }
                            // A service code turns off QR handling, sets alarm state 1, sends the
                            // alarm and cancels the main timer, so the board control loop stops
                            // before the service screen opens; the heartbeat thread keeps running.
                            if(okunanQR.contains("SERVIS_QR_KODU_1"))
                            {
                                KullaniciQrOkunsunMu=false;
                                DiasHaberlesmeServer.HeartbeatAndAlarmRequestState=1;
                                DiasHaberlesmeServer.SendAlarmRequest("Service",1,"","Servis Durumu");
                                myTimer.cancel();
                                myTimer.purge();
                                _diasServisEkrani=new DiasServisEkrani();
                                _diasServisEkrani.setVisible(true);
                            }
                            else if(okunanQR.contains("SERVIS_QR_KODU_2")) 
                            {
                                KullaniciQrOkunsunMu=false;
                                DiasHaberlesmeServer.HeartbeatAndAlarmRequestState=1;
                                DiasHaberlesmeServer.SendAlarmRequest("Service",1,"","Cop Dolu");
                                myTimer.cancel();
                                myTimer.purge();
                                _diasCopServis=new DiasCopServisEkrani();
                                _diasCopServis.setVisible(true);
                            }
                     }  	
            	 } catch (Exception e) 
            	 {
            	 }
            }
        });
    }
    /*******************USB seri port reset****************************/
    static String sudoParolasi="<SUDO_PASSWORD>";
    //Komut kabuk satırı değil argüman listesidir; parola komut satırında görünmez, sudo -S'e standart girişten verilir
    static Process SudoKomutCalistir(String... komut) throws IOException
    {
        // Delegates to NetworkConfig with the stored password; the caller receives the started
        // Process and decides whether to wait for it.
        return NetworkConfig.SudoKomutCalistir(sudoParolasi, komut);
    }
    /**
     * Runs a fixed chain of root commands: usb_modeswitch on the given device IDs, registering the
     * same IDs with the ftdi_sio driver, chmod 666 on the ttyUSB0 node, then udev restarts and a
     * rules reload with trigger. Each step catches its own failure, so later steps still run.
     */
    public static void SerialPortTrigger()
    {
        String[] komut;
        komut = new String[]{"sudo", "-S", "usb_modeswitch", "-v", "0403", "-p", "6001", "-d"};
        try 
        {
            Process process = SudoKomutCalistir(komut);
            BufferedReader outputReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            BufferedReader errorReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));

            // Komut çıktısını ve hatalarını oku
            String line;
            // Standard output is read to its end before standard error, and waitFor is called only
            // after both streams have closed.
            while ((line = outputReader.readLine()) != null) {
                System.out.println("Çıktı: " + line);
            }
            while ((line = errorReader.readLine()) != null) {
                System.err.println("Hata: " + line);
            }

            // Komutun çıkış koduna göre başarılı olup olmadığını kontrol et
            int exitCode = process.waitFor();
            System.out.println("Komut çıkış kodu: " + exitCode);
            if (exitCode != 0) 
            {
                System.err.println("Komut başarıyla tamamlanmadı!");
            }
        }
        catch (Exception e) 
        {
            e.printStackTrace();
        }

        // The pipe into tee needs a shell, so sh -c runs the whole pipeline under sudo and tee
        // writes the sysfs file as root.
        komut = new String[]{"sudo", "-S", "sh", "-c", "echo \"0403 6001\" | tee /sys/bus/usb-serial/drivers/ftdi_sio/new_id"};

        try {
            Process process = SudoKomutCalistir(komut);
            BufferedReader outputReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            BufferedReader errorReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));

            // Komut çıktısını ve hatalarını oku
            String line;
            while ((line = outputReader.readLine()) != null) 
            {
                System.out.println("Çıktı: " + line);
            }
            while ((line = errorReader.readLine()) != null) 
            {
                System.err.println("Hata: " + line);
            }

            // Komutun çıkış koduna göre başarılı olup olmadığını kontrol et
            int exitCode = process.waitFor();
            System.out.println("Komut çıkış kodu: " + exitCode);
            if (exitCode != 0) {
                System.err.println("Komut başarıyla tamamlanmadı!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Opens the device node to all users so the serial library can open it without root.
        komut = new String[]{"sudo", "-S", "chmod", "666", "/dev/ttyUSB0"};

        try {

            Process process = SudoKomutCalistir(komut);
            BufferedReader outputReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            BufferedReader errorReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));

            // Komut çıktısını ve hatalarını oku
            String line;
            while ((line = outputReader.readLine()) != null) {
                System.out.println("Çıktı: " + line);
            }
            while ((line = errorReader.readLine()) != null) {
                System.err.println("Hata: " + line);
            }

            // Komutun çıkış koduna göre başarılı olup olmadığını kontrol et
            int exitCode = process.waitFor();
            System.out.println("Komut çıkış kodu: " + exitCode);
            if (exitCode != 0) {
                System.err.println("Komut başarıyla tamamlanmadı!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        komut = new String[]{"sudo", "-S", "systemctl", "restart", "udev"};

        try 
        {
            // The restart is not waited for; only a 100 ms pause follows before the next command.
            SudoKomutCalistir(komut);
            Thread.sleep(100);
        } catch (Exception e) 
        {
        }

        komut = new String[]{"sudo", "-S", "udevadm", "control", "--reload-rules"};

        try 
        {
            // udevadm trigger runs only when the rules reload exits with 0, and the trigger
            // process itself is not waited for.
            if (SudoKomutCalistir(komut).waitFor() == 0) SudoKomutCalistir("sudo", "-S", "udevadm", "trigger");
            Thread.sleep(100);
        } catch (Exception e) {
        }
        try 
        {
            // Extra pause before the second udev restart, giving the earlier commands time to take
            // effect.
            Thread.sleep(500);
        } catch (InterruptedException e) {}
        komut = new String[]{"sudo", "-S", "systemctl", "restart", "udev"};

    	try 
        {
            SudoKomutCalistir(komut);
            Thread.sleep(100);
        } catch (Exception e) 
        {
        }
    }
    /**
     * Adds two addresses to the same interface through NetworkConfig, one after the other, using
     * the stored sudo password.
     */
    private static void TekEthernetPortuna2IpAdresiEkleme()
    {
        String interfaceName = "eno1";
        String ipAddress = "192.168.53.2/24";

        NetworkConfig.addIPAddress(interfaceName, ipAddress,sudoParolasi);
        ipAddress = "192.168.1.101/24";

        NetworkConfig.addIPAddress(interfaceName,ipAddress,sudoParolasi);
    }
}
