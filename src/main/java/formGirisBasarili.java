/*
 * Runs one deposit session on a full-screen Swing form. The constructor resets the shared static
 * counters and the board's counters. It then starts a thread that redraws the balance and bottle
 * counts about every 100 ms, and a java.util.Timer that every 110 ms resends the board's
 * camera-LED and motor commands, or reconnects its serial port, while the session is open.
 * Barcode-reader serial listeners cut each message down to a barcode, look it up in
 * formAnaSayfa._SiseBilgileriListesi and, if found, notify the image-processing side and start the
 * front conveyor. PlastikMetalArkaSensor and CamArkaSensor each start a worker that waits, one
 * worker at a time, until the board's count of bottles past the back sensor reaches that side's
 * queue length, then credits the bottle. Finishing writes the receipt through Database, passes it
 * as JSON to TucaApi and opens formFisYazdir, while exiting with no bottle returns to
 * formAnaSayfa.
 */
import MelroLor.BarkodVeMateryal;
import MelroLor.DepozitoBilgiSistemiFisBilgileri;
import MelroLor.DepozitoBilgiSistemiItems;

import GaldaZa.TucaApi;
import GaldaZa.TucaApiModel;

import com.fazecast.jSerialComm.SerialPort;
import com.fazecast.jSerialComm.SerialPortDataListener;
import com.fazecast.jSerialComm.SerialPortEvent;
import com.google.gson.Gson;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TimeZone;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.plaf.FontUIResource;
import javax.swing.text.StyleContext;

/**
 * Nearly all state is static, so the static serial listeners and back-sensor workers reach the
 * currently open session directly. Each new instance resets that state in its constructor, and the
 * flag formGirisBasariliAcik stops the loops, the timer task and the listeners.
 */
public class formGirisBasarili extends JFrame {
    /**
     * Set by SerialPortBaglan11, which replaces it with a new port object on each call.
     */
    static SerialPort serialPort11;
    static SerialPort serialPort12;
    private static String comPortName12 = "/dev/Barkod2Serial";
    static SerialPort serialPort13;
    private static String comPortName13 = "/dev/Barkod3Serial";
    static SerialPort serialPort14;
    private static String comPortName14 = "/dev/Barkod4Serial";
    static SerialPort serialPort15;
    private static String comPortName15 = "/dev/Barkod5Serial";
    /**
     * Barcode cut from the most recent accepted serial message; it is reset to an empty string
     * before each cut.
     */
    public static String gonderilenbarkod;
    private JPanel pnlGirisBasarili;
    private JLabel lbl_kullaniciBakiye;
    private JLabel lblPetSiseSayisi;
    private JLabel lblMetalSiseSayisi;
    private JLabel lblCamSiseSayisi;
    private JLabel lblBilgilendirme;
    private JPanel pnlUyariRenklendirme;
    private JButton btnIslemiTamamla;
    private JLabel lblBosluk;
    /**
     * Cancelled when the session ends; a cancelled java.util.Timer cannot be scheduled again, so
     * each instance creates its own in the constructor.
     */
    Timer myTimer;
    /**
     * Period in milliseconds of the board keep-alive task scheduled in the constructor.
     */
    private int TimerPeriod = 110;
    /**
     * Holds only the most recently started back-sensor worker; each call to a back-sensor method
     * overwrites it.
     */
    static Thread receiveThread;
    /**
     * Queue lengths for the two back-sensor sides plus a separate metal count. A side's count goes
     * up when a worker starts and down only when that worker times out, so credited bottles stay
     * counted and the 450-tick check sees them.
     */
    public static int plastiksensorsayi = 0, metalsensorsayi = 0, camsensorsayi = 0;
    /**
     * Busy flag that lets only one back-sensor worker, from either side, poll at a time; it is
     * true while a worker is in its polling loop.
     */
    private static boolean boolsorguhazir = false;
    /**
     * When true, every back-sensor polling loop ends. The back-sensor methods and the constructor
     * clear it.
     */
    public static boolean cisimalgilandi = false;
    /**
     * True only during a worker's polling pass; it is cleared between passes, on credit and on
     * timeout.
     */
    public static boolean boolArkaSensorDurumlariSiraylaSorma = false;
    /**
     * Deposit fee of the most recently credited bottle.
     */
    static double OncekiEklenenTutar = 0;
    /**
     * Credited bottles per material this session; they are shown on screen, decide the button text
     * and are summed into each receipt's total count.
     */
    public static int PlastikAtikSayisi = 0, MetalAtikSayisi = 0, CamAtikSayisi = 0;
    /**
     * Per-session record of photos, barcodes, bottle counts and deposited fee; it is saved with
     * the receipt number once the session is completed.
     */
    private static KullaniciIslemBilgileri _kullaniciIslemBilgileri;
    /**
     * List entry matching the last barcode, or null when the last message matched none.
     */
    public static  BarkodVeMateryal _arananSiseOzellikleri;
    public static boolean isMetalSensoruAcikMi = true;
    /**
     * Balance text, always of the form "<integer> TUCA"; the credit code strips the last five
     * characters before parsing, so the suffix must stay exactly " TUCA".
     */
    public static String strEkrandaYazacakBakiye="";
    /**
     * Receipt number built in DatabaseVeGaldaZa and shared with the Tuca receipt.
     */
    public static String FisNo = "";
    /**
     * Per-session receipt body: one item per distinct barcode plus the receipt header; it is
     * serialized as a whole in TucaVeriBasma.
     */
    private static TucaApiModel.Root  _root;
    static TucaApiModel.Receipt receipt;
    /**
     * Time the receipt was created, set in DatabaseVeGaldaZa.
     */
    public static Date FisTarihDateTime;
    /**
     * Material codes stored as materialType on receipt items: Plastik 1, Cam 2, Metal 3.
     */
    private enum enumSiseMateryal {
        Plastik(1),
        Cam(2),
        Metal(3);
        private int deger;
        enumSiseMateryal(int deger) {this.deger = deger;}
        public int getDeger() {return deger;}
    }

    /**
     * Session-open flag. The constructor sets it, and completing or exiting clears it first, so
     * the background loops and listeners stop reacting.
     */
    public static boolean formGirisBasariliAcik = false;
    /**
     * Ticks of the screen thread, about 100 ms each. At 50 ticks (about 5 s) a pending board stop
     * request is honored; past 450 ticks (about 45 s) the session ends.
     */
    public static int KullaniciIslemThreadCount = 0;
    /**
     * Chooses the status panel colour on each screen tick: true gives the first colour, false the
     * second.
     */
    public static boolean PanelDurumBilgisi = true;
    /**
     * dataBuffer collects one serial message. Being static and starting as null, string
     * concatenation turns its first use into text that begins with "null".
     */
    public static String dataBuffer, gelenData;
    /**
     * Guard that drops serial events arriving while one is still being handled.
     */
    public static boolean boolSerialPortMesajGeldiMi = false;
    /**
     * Time of the last accepted serial message. Messages within 2000 ms after it are dropped;
     * since it starts at class-load time, so are messages in the first 2 s.
     */
    static LocalDateTime dateTimeGirisKontrol = LocalDateTime.now();
    static String formattedDate ="";
    /**
     * Shared formatter for the receipt time; its zone is set to UTC before each use.
     */
    static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    /**
     * Ports in this list are detached and closed by SerialPortBaglantiKes.
     */
    public static List<SerialPort> list = new ArrayList<>();

    /**
     * Starts a session: it resets shared counters and the board, starts the screen thread and the
     * board timer, and wires the button.
     */
    public formGirisBasarili() {
        // Must run first, because every following line that touches a label, panel or button uses
        // the fields assigned inside it.
        $$$setupUI$$$();
        EziciKontrol.MotorKontrol("Ileri");
        YeniKartHaberlesme.MotorGidenHareketKomutDizisi();
        // Board counters restart at zero, matching the zeroed queue lengths, so the first bottle
        // on each side is credited once the board counts one.
        YeniKartHaberlesme.DARA = 0;
        YeniKartHaberlesme.PlastikMetalTarafindanGecenMateryalSayisi = 0;
        YeniKartHaberlesme.CamTarafindanGecenMateryalSayisi = 0;
        // Sets the instruction that the screen thread shows in the info label.
        GoruntuIslemeHaberlesme.sendMessage("KullaniciGeldi", "");
        GoruntuIslemeHaberlesme.strBilgilendirmeGoruntuIsleme = "ŞİŞENİZİ ATINIZ";
        PanelDurumBilgisi = true;
        // This text marks a session with no counted bottle; IslemiTamamlaFonksiyonu exits without
        // a receipt while the button still reads it.
        btnIslemiTamamla.setText("ÇIKIŞ YAP");
        // Fresh receipt objects per session, so items from an earlier session are never merged
        // into this one.
        _root = new TucaApiModel.Root();
        receipt = new TucaApiModel.Receipt();
        btnIslemiTamamla.setEnabled(true);
        formGirisBasariliAcik = true;
        KullaniciIslemThreadCount = 0;

        // Resets the balance to the "<integer> TUCA" form the credit code parses.
        strEkrandaYazacakBakiye="0 TUCA";
        lbl_kullaniciBakiye.setText("0 TUCA");

        plastiksensorsayi = 0;
        metalsensorsayi = 0;
        camsensorsayi = 0;
        cisimalgilandi = false;
        pnlUyariRenklendirme.setOpaque(true);
        PanelDurumBilgisi = true;
        // Fresh session record, so photos and counts of an earlier user are not saved again.
        _kullaniciIslemBilgileri = new KullaniciIslemBilgileri();
        add(pnlGirisBasarili);
        // Fills a 1925 by 1088 area with no window decoration, for a kiosk screen.
        setSize(1925, 1088);
        setUndecorated(true);
        PlastikAtikSayisi = 0;
        MetalAtikSayisi = 0;
        CamAtikSayisi = 0;
        btnIslemiTamamla.setText("ÇIKIŞ YAP");
        // Refreshes the screen every 100 ms and ends the session after about 450 ticks
        Thread kullaniciIslemSuresiveEkranKontroluThread = new Thread(() -> {
            try {
                while (true) {
                    // Ends the thread once the session has been completed or exited by any path.
                    if(!formGirisBasariliAcik)
                    {
                        return;
                    }
                    Thread.sleep(100);
                    // Labels are set from this background thread, copying the shared values the
                    // workers update.
                    lbl_kullaniciBakiye.setText(strEkrandaYazacakBakiye);
                    lblBilgilendirme.setText(GoruntuIslemeHaberlesme.strBilgilendirmeGoruntuIsleme+"---"+YeniKartHaberlesme.GelenMetalDeger+"--"+YeniKartHaberlesme.GelenAgirlik);
                    lblPetSiseSayisi.setText(String.valueOf(PlastikAtikSayisi));
                    lblMetalSiseSayisi.setText(String.valueOf(MetalAtikSayisi));
                    lblCamSiseSayisi.setText(String.valueOf(CamAtikSayisi));
                    // After the first credited bottle the button switches to the completing label,
                    // which changes what a press does.
                    if (!btnIslemiTamamla.getText().equals("İŞLEMİ TAMAMLA") && (PlastikAtikSayisi>0 || MetalAtikSayisi>0 || CamAtikSayisi>0))
                    {
                        btnIslemiTamamla.setText("İŞLEMİ TAMAMLA");
                    }
                    // Colour follows PanelDurumBilgisi on each tick.
                    if (PanelDurumBilgisi) {
                        pnlUyariRenklendirme.setBackground(new Color(141,197,66));
                    } else {
                        pnlUyariRenklendirme.setBackground(new Color(137,29,54));
                    }
                    KullaniciIslemThreadCount++;
                    // Past about 5 s, a stop request raised by the board is honored once; the flag
                    // is cleared before the call so later ticks do not repeat it.
                    if (KullaniciIslemThreadCount > 50 && formGirisBasariliAcik && YeniKartHaberlesme.boolOnKonveyorSensordeDurdurma) {
                        YeniKartHaberlesme.boolOnKonveyorSensordeDurdurma = false;
                        YeniKartHaberlesme.FormGirisBasariliMakineDurdurma();
                    }
                    // Counts from the constructor's reset, so this ends the session about 45 s
                    // after it opened while it is still open.
                    if (KullaniciIslemThreadCount > 450 && formGirisBasariliAcik) {
                        // With nothing queued or credited on either side the session exits with no
                        // receipt; otherwise it is completed as if the button were pressed.
                        if (plastiksensorsayi<=0 && metalsensorsayi<=0 && camsensorsayi<=0)
                        {
                            myTimer.cancel();
                            GoruntuIslemeHaberlesme.sendMessage("KullaniciGitti", "");
                            CikisFonksiyonu();
                            return;
                        } else {
                            IslemiTamamlaFonksiyonu();
                            return;
                        }
                    }
                }
            } catch (Exception ex) {
            }
        });
        kullaniciIslemSuresiveEkranKontroluThread.start();
        myTimer = new Timer();
        // While the session is open, each run sends the camera LED on and the motor command
        // sequence if the board port is open; otherwise it tries to reconnect that port.
        TimerTask tmr = new TimerTask() {
            @Override
            public void run() {
                try {
                    if (formGirisBasariliAcik) {
                        if (YeniKartHaberlesme.serialPortYeniKart.isOpen()) {
                            YeniKartHaberlesme.KameraLedKontrol("Ac");
                            YeniKartHaberlesme.MotorGidenHareketKomutDizisi();
                        } else {
                            YeniKartHaberlesme.SerialPortBaglan();
                        }
                    }
                } catch (Exception e) {
                }
            }
        };
        // Starts at once and repeats every TimerPeriod ms until cancelled.
        myTimer.schedule(tmr, 0, TimerPeriod);
        // A press turns the LED off, stops the crusher and resends the board commands before
        // completing. IslemiTamamlaFonksiyonu then stops the crusher again and, on the receipt
        // path, repeats the board calls.
        btnIslemiTamamla.addActionListener((s) -> {
            YeniKartHaberlesme.KameraLedKontrol("Kapat");
            EziciKontrol.MotorKontrol("Dur");
            YeniKartHaberlesme.MotorGidenHareketKomutDizisi();
            YeniKartHaberlesme.FormAnasayfaTimerFonksiyonu();
            IslemiTamamlaFonksiyonu();
        });
    }
    /**
     * Merges by barcode: the first item with a matching ean gets its count raised, and otherwise a
     * new item with count 1 and the given material is added. For example, barcodes A, A, B give
     * items A with count 2 and B with count 1. The material of an existing item is kept from its
     * first bottle.
     */
    private static void TucaApiSiseBilgileriEkle(int intMateryal, String strBarkodNo) {
        boolean boolBarkodVarMi=false;
        for (TucaApiModel.Item item : _root.items) {
            if (item.ean.equals(strBarkodNo)) {
                item.count++;
                boolBarkodVarMi = true;
                break;
            } else {
                boolBarkodVarMi=  false;
            }
        }
        if (!boolBarkodVarMi) {
            TucaApiModel.Item newItem = new TucaApiModel.Item();
            newItem.ean = strBarkodNo;
            newItem.count = 1;
            newItem.materialType = intMateryal;
            _root.items.add(newItem);
        }
    }

    /**
     * Ends the session, stops the timer, image processing and crusher before branching, so no
     * further bottles are taken or credited while the receipt is written.
     */
    private void IslemiTamamlaFonksiyonu() {
        // Disabled first so further presses cannot start a second completion while this one runs.
        btnIslemiTamamla.setEnabled(false);
        // Ends the screen thread and the timer task, and the serial listeners and the back-sensor
        // workers ignore further input; the screen thread's 450-tick check does not complete the
        // session a second time.
        formGirisBasariliAcik = false;
        myTimer.cancel();
        GoruntuIslemeHaberlesme.sendMessage("KullaniciGitti", "");
        EziciKontrol.MotorKontrol("Dur");
        // The button text tells whether any bottle was counted: "ÇIKIŞ YAP" goes back to the main
        // page with nothing saved.
        if (btnIslemiTamamla.getText().equals("ÇIKIŞ YAP")) {
            CikisFonksiyonu();
        } else {
            // Runs before the print form is created, so FisNo and FisTarihDateTime are already set
            // when it opens.
            DatabaseVeGaldaZa();
            btnIslemiTamamla.setEnabled(false);
            YeniKartHaberlesme.MotorGidenHareketKomutDizisi();
            YeniKartHaberlesme.FormAnasayfaTimerFonksiyonu();
            try {
                // A 200 ms pause after the board commands before the print form is shown; an
                // interrupt only shortens it.
                Thread.sleep(200);
            } catch (InterruptedException e) {}
            // The session panel stops taking input while the print form is on top.
            pnlGirisBasarili.setEnabled(false);
            pnlGirisBasarili.setFocusable(false);
            formFisYazdir _frmFisYazdir = new formFisYazdir();
            _frmFisYazdir.setVisible(true);
        }
    }

    /**
     * Builds the receipt number and UTC time, sends the receipt to Tuca first, then stores items,
     * the receipt and the session record through Database. The Tuca result is recorded in the
     * stored receipt.
     */
    private static void DatabaseVeGaldaZa() {
        FisTarihDateTime= new Date();
        long unixTime = System.currentTimeMillis();
        // Receipt number is "51", then the device id, then the current epoch milliseconds; with
        // device id "7" at 123456 ms it would be "517123456".
        FisNo = "51"+formAnaSayfa.CihazFisId+unixTime;
        // The 'Z' in the pattern is a literal character, so the time is formatted in UTC.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        formattedDate = dateFormat.format(FisTarihDateTime);
        // The send result is stored as 1 or 0 in the receipt row's TucaVeriTabani field, so the
        // local record shows whether the send succeeded.
        boolean VeriBasildiMiTuca = false;
        VeriBasildiMiTuca = TucaVeriBasma();
        int IntVeriBasildiMiTuca;
        if (VeriBasildiMiTuca) {IntVeriBasildiMiTuca=1;} else {IntVeriBasildiMiTuca=0;}
        // One item row per distinct barcode, each linked to the receipt by FisNo.
        for (TucaApiModel.Item item : _root.items) {
            DepozitoBilgiSistemiItems _depozitoItems = new DepozitoBilgiSistemiItems();
            _depozitoItems.setEan(item.ean);
            _depozitoItems.setFisBarkodNo(FisNo);
            _depozitoItems.setMaterialType(item.materialType);
            _depozitoItems.setSiseSayisi(item.count);
            try {
                // Pauses 3 ms before each item write; an interrupt only shortens the pause.
                Thread.sleep(3);
            } catch (InterruptedException e) {}
            Database.DepozitoFisBilgileriItemSqlLite(_depozitoItems);
        }
        DepozitoBilgiSistemiFisBilgileri _depozitoFisBilgileri = new DepozitoBilgiSistemiFisBilgileri();
        _depozitoFisBilgileri.setBarcode(FisNo);
        _depozitoFisBilgileri.setDatetime(formattedDate);
        _depozitoFisBilgileri.setMachineId(formAnaSayfa.CihazFisMachineId);
        // Total is the sum of the three material counters.
        _depozitoFisBilgileri.setTotalCount(PlastikAtikSayisi+MetalAtikSayisi+CamAtikSayisi);
        // Always stored as 1.
        _depozitoFisBilgileri.setNeroVeritabani(1);
        _depozitoFisBilgileri.setTucaVeriTabani(IntVeriBasildiMiTuca);
        try {
            Thread.sleep(3);
        } catch (InterruptedException e) {}
        Database.DepozitoFisBilgileriSqlLite(_depozitoFisBilgileri);
        // The session record is tagged with the receipt number before it is saved.
        _kullaniciIslemBilgileri.FisBarkodNo = FisNo;
        Database.KullaniciIslemBilgileriKayit(_kullaniciIslemBilgileri);
    }

    /**
     * Queues one bottle on the plastic and metal side and starts a worker that credits it once the
     * board's pass count for that side reaches the queue length. Only "Plastik" and "Metal" are
     * credited here; for any other material the worker keeps polling until its count runs out.
     */
    static void PlastikMetalArkaSensor(PythonBaseModel siseBilgileri,String strBarkodNo,byte[] imageBytes,String Materyal) {
        plastiksensorsayi++;
        receiveThread = new Thread(() -> {
            int count = 0;
            // Only one worker polls the back sensor at a time. This waits up to about 3 s (31 ×
            // 100 ms) for the previous one. On timeout this bottle is dropped at once, and the busy
            // flag is left to the worker still polling.
            while (boolsorguhazir) {
                try {
                    Thread.sleep(100);
                    count++;
                    if (count > 30)
                    {
                        plastiksensorsayi--;
                        return;
                    }
                } catch (InterruptedException ex) {}
            }
            boolsorguhazir = true;
            while (!cisimalgilandi) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException ex) {}
                // count climbs once per 50 ms pass, so a worker that did
                // not wait gives up after about 60 passes (about 3 s). Each 100 ms spent waiting
                // above shortens that by one pass.
                if (count >= 60) {
                    // Timing out shrinks the queue, so later bottles need one less board count.
                    // For example, with two bottles queued, if the first times out the queue is 1
                    // and the second is credited once the board counts 1.
                    plastiksensorsayi--;
                    boolArkaSensorDurumlariSiraylaSorma = false;
                    break;
                }
                boolArkaSensorDurumlariSiraylaSorma = true;
                // The board counts bottles that passed the back sensor. While the session is open,
                // a bottle is credited once that count reaches this side's queue length, which was
                // incremented just before the worker started. So the first bottle needs a count of
                // at least 1, the second at least 2, and so on.
                if (formGirisBasariliAcik && YeniKartHaberlesme.PlastikMetalTarafindanGecenMateryalSayisi >= plastiksensorsayi) {
                        // The photo, barcode and deformation percentage go into the session
                        // record; the deformation text must parse as a double.
                        PhotoAndBarkodNo photoAndBarkodNo = new PhotoAndBarkodNo();
                        _kullaniciIslemBilgileri.getPhotosAndBarkodNo().add(photoAndBarkodNo);
                        photoAndBarkodNo.setBarkodNo(strBarkodNo);
                        photoAndBarkodNo.setImage(imageBytes);
                        photoAndBarkodNo.setDeformasyonYuzdesi(Double.parseDouble(siseBilgileri.Data.getDeformasyon()));
                        if (Materyal.equals("Plastik")) {
                            boolArkaSensorDurumlariSiraylaSorma = false;
                            // Fees come from formAnaSayfa, and the same fee is added to both the
                            // balance text and the session record.
                            OncekiEklenenTutar = formAnaSayfa.PlastikSiseDepozitoFiyat;
                            // Strips " TUCA", parses the integer, adds the fee truncated to int
                            // and restores the suffix. For example, "0 TUCA" with a fee of 5 gives
                            // "5 TUCA".
                            strEkrandaYazacakBakiye=(Integer.parseInt(strEkrandaYazacakBakiye.substring(0, strEkrandaYazacakBakiye.length() -5))+(int)formAnaSayfa.PlastikSiseDepozitoFiyat)+ " TUCA";
                            PlastikAtikSayisi++;
                            _kullaniciIslemBilgileri.NumberOfPetBottles++;
                            _kullaniciIslemBilgileri.FeeDeposited+=formAnaSayfa.PlastikSiseDepozitoFiyat;
                            // Adds the bottle to the receipt items with material code 1.
                            TucaApiSiseBilgileriEkle(enumSiseMateryal.Plastik.getDeger(),strBarkodNo);
                            // Leaves the polling loop, so the busy flag is released below.
                            break;
                        } else if (Materyal.equals("Metal")) {
                            boolArkaSensorDurumlariSiraylaSorma = false;
                            OncekiEklenenTutar = formAnaSayfa.MetalSiseDepozitoFiyat;
                            strEkrandaYazacakBakiye=(Integer.parseInt(strEkrandaYazacakBakiye.substring(0, strEkrandaYazacakBakiye.length() - 5))+(int)formAnaSayfa.MetalSiseDepozitoFiyat)+" TUCA";
                            MetalAtikSayisi++;
                            _kullaniciIslemBilgileri.NumberOfMetalBottles++;
                            _kullaniciIslemBilgileri.FeeDeposited+=formAnaSayfa.MetalSiseDepozitoFiyat;
                            TucaApiSiseBilgileriEkle(enumSiseMateryal.Metal.getDeger(),strBarkodNo);
                            break;
                        }
                }
                // One more polling pass, moving this worker toward its 60-pass limit.
                count++;
                boolArkaSensorDurumlariSiraylaSorma = false;
            }
            // Releases the busy flag so the next waiting worker, on either side, may start
            // polling.
            boolsorguhazir = false;
        });
        // The worker's polling loop ends whenever this flag is true. It is cleared before the
        // worker starts, so a flag left from an earlier message cannot end it at once.
        cisimalgilandi = false;
        receiveThread.start();
    }
    /**
     * Same scheme as PlastikMetalArkaSensor for the glass side, using camsensorsayi and the
     * board's glass-side count. It credits "Cam", "Plastik" or "Metal" at the price of that
     * material.
     */
    static void CamArkaSensor(PythonBaseModel siseBilgileri,String strBarkodNo,byte[] imageBytes,String Materyal) {
        camsensorsayi++;
        receiveThread = new Thread(() -> {
            int count = 0;
            // Shares the busy flag with the plastic and metal side, so workers of both sides poll
            // one at a time.
            while (boolsorguhazir) {
                try {
                    Thread.sleep(100);
                    count++;
                    if (count > 30)
                    {
                        camsensorsayi--;
                        return;
                    }
                } catch (InterruptedException ex) {
                }
            }
            boolsorguhazir = true;
            while (!cisimalgilandi) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException ex) {}
                // Same 60-pass limit as the other side; a timeout removes this bottle from the
                // glass queue.
                if (count >= 60) {
                    camsensorsayi--;
                    boolArkaSensorDurumlariSiraylaSorma = false;
                    break;
                }
                boolArkaSensorDurumlariSiraylaSorma = true;
                // As on the other side, the first queued bottle needs a board count of at least 1,
                // the second at least 2, and so on.
                if (formGirisBasariliAcik && YeniKartHaberlesme.CamTarafindanGecenMateryalSayisi >= camsensorsayi) {
                    PhotoAndBarkodNo photoAndBarkodNo = new PhotoAndBarkodNo();
                    _kullaniciIslemBilgileri.getPhotosAndBarkodNo().add(photoAndBarkodNo);
                    photoAndBarkodNo.setBarkodNo(strBarkodNo);
                    photoAndBarkodNo.setImage(imageBytes);
                    photoAndBarkodNo.setDeformasyonYuzdesi(Double.parseDouble(siseBilgileri.Data.getDeformasyon()));
                    boolArkaSensorDurumlariSiraylaSorma = false;
                    // The material chooses the fee, the counter, the session field and the receipt
                    // material code.
                    switch (Materyal) {
                        case "Cam":
                            OncekiEklenenTutar = formAnaSayfa.CamSiseDepozitoFiyat;
                            strEkrandaYazacakBakiye=(Integer.parseInt(strEkrandaYazacakBakiye.substring(0, strEkrandaYazacakBakiye.length() -5))+(int)formAnaSayfa.CamSiseDepozitoFiyat)+ " TUCA";
                            CamAtikSayisi++;
                            _kullaniciIslemBilgileri.NumberOfGlassBottles++;
                            _kullaniciIslemBilgileri.FeeDeposited+=formAnaSayfa.CamSiseDepozitoFiyat;
                            TucaApiSiseBilgileriEkle(enumSiseMateryal.Cam.getDeger(),strBarkodNo);
                            break;
                        case "Plastik":
                            OncekiEklenenTutar = formAnaSayfa.PlastikSiseDepozitoFiyat;
                            strEkrandaYazacakBakiye=(Integer.parseInt(strEkrandaYazacakBakiye.substring(0, strEkrandaYazacakBakiye.length() -5))+(int)formAnaSayfa.PlastikSiseDepozitoFiyat)+" TUCA";
                            PlastikAtikSayisi++;
                            _kullaniciIslemBilgileri.NumberOfPetBottles++;
                            _kullaniciIslemBilgileri.FeeDeposited+=formAnaSayfa.PlastikSiseDepozitoFiyat;
                            TucaApiSiseBilgileriEkle(enumSiseMateryal.Plastik.getDeger(),strBarkodNo);
                            break;
                        case "Metal":
                            OncekiEklenenTutar = formAnaSayfa.MetalSiseDepozitoFiyat;
                            strEkrandaYazacakBakiye=(Integer.parseInt(strEkrandaYazacakBakiye.substring(0, strEkrandaYazacakBakiye.length() -5))+(int)formAnaSayfa.MetalSiseDepozitoFiyat)+" TUCA";
                            MetalAtikSayisi++;
                            _kullaniciIslemBilgileri.NumberOfMetalBottles++;
                            _kullaniciIslemBilgileri.FeeDeposited+=formAnaSayfa.MetalSiseDepozitoFiyat;
                            TucaApiSiseBilgileriEkle(enumSiseMateryal.Metal.getDeger(),strBarkodNo);
                            break;
                    }
                    // Ends the loop once the threshold is met, whether or not the material matched
                    // a case. An unmatched material is thus dropped with no credit, and the queue
                    // is not decremented.
                    break;
                }
                count++;
                boolArkaSensorDurumlariSiraylaSorma = false;
            }
            boolsorguhazir = false;
        });
        cisimalgilandi = false;
        receiveThread.start();
    }

    /**
     * Attaches a listener for received data. A message is handled only when no other is being
     * handled, more than 2 s have passed since the last accepted one, and the session is open; any
     * other message is dropped.
     */
    private static  void Serialport_EventBaseReading(SerialPort activePort)
    {
        activePort.addDataListener(new SerialPortDataListener() {
            @Override
            public int getListeningEvents() { return SerialPort.LISTENING_EVENT_DATA_RECEIVED; }
            @Override
            public void serialEvent(SerialPortEvent serialPortEvent) {
                // All three conditions are checked before anything is read, so a dropped event's
                // bytes are never added to the buffer.
                if (!boolSerialPortMesajGeldiMi && dateTimeGirisKontrol.plus(Duration.ofMillis(2000)).isBefore(LocalDateTime.now()) && formGirisBasariliAcik) {
                    if (formAnaSayfa.strHangiKart.equals("YeniKart")) {
                        YeniKartHaberlesme.MetalMi = false;
                    }
                    // The 2 s window restarts at acceptance, before parsing, so even a message
                    // that fails to parse blocks the next 2 s.
                    dateTimeGirisKontrol = LocalDateTime.now();
                    // Cleared so a barcode with no match cannot reuse the previous message's
                    // entry.
                    _arananSiseOzellikleri = null;
                    boolSerialPortMesajGeldiMi = true;
                    try {
                        // Each byte is widened to a char with no charset decoding and appended to
                        // the buffer.
                        byte[] newData = serialPortEvent.getReceivedData();
                        for (byte deger : newData) {
                            dataBuffer += (char) deger;
                        }
                        if (dataBuffer!= null) {
                            gelenData = dataBuffer;
                            System.out.println(gelenData);
                            // A message too short for the cuts below leaves no barcode.
                            gonderilenbarkod = "";
                            // The buffer starts out null, so the first message carries a "null" prefix
                            if (gelenData.contains("null")) {
                                try {
                                    // Drops the four-character prefix and the last two characters:
                                    // "null12345" plus two end characters, 11 in all, gives
                                    // substring(4, 9), which is "12345".
                                    gonderilenbarkod = gelenData.substring(4, gelenData.length() - 2);
                                } catch (Exception e) {}
                            } else {
                                try {
                                    // Drops only the last two characters of the message.
                                    gonderilenbarkod = gelenData.substring(0, gelenData.length() - 2);
                                } catch (Exception e) {}
                            }
                            // The first entry with an exactly equal barcode wins.
                            for (BarkodVeMateryal SiseBilgileri : formAnaSayfa._SiseBilgileriListesi) {
                                if (SiseBilgileri.getBarkod().equals(gonderilenbarkod)) {
                                    _arananSiseOzellikleri = SiseBilgileri;
                                    break;
                                }
                            }
                            if (_arananSiseOzellikleri != null) {
                                // Entries flagged 1 go to image processing as "BicimsizSise"; all
                                // others go as "BarkodNo".
                                if (_arananSiseOzellikleri.getBicimsizSise()==1) {
                                    GoruntuIslemeHaberlesme.sendMessage("BicimsizSise", gonderilenbarkod);
                                } else {
                                    GoruntuIslemeHaberlesme.sendMessage("BarkodNo", gonderilenbarkod);
                                }
                                // For the three known materials, the board's lamp turns to the
                                // first colour and the front conveyor runs forward.
                                if (_arananSiseOzellikleri.getMateryal().equals("Plastik") || _arananSiseOzellikleri.getMateryal().equals("Metal") || _arananSiseOzellikleri.getMateryal().equals("Cam")) {
                                    if (formAnaSayfa.strHangiKart.equals("YeniKart")) {
                                        YeniKartHaberlesme.UyariLambasiRenkKontrol("Mavi");
                                        YeniKartHaberlesme.OnKonveyorMotorKontrol("Ileri",45);
                                    }
                                }
                            }
                            // Emptied after each handled message, so later messages no longer
                            // carry the "null" prefix.
                            dataBuffer = "";
                        }
                    } catch (Exception ex) {
                        if (formAnaSayfa.strHangiKart.equals("YeniKart")) {
                            YeniKartHaberlesme.OnKonveyorMotorKontrol("Geri",40);
                            YeniKartHaberlesme.UyariLambasiRenkKontrol("Kirmizi");
                        }
                    }
                    // Released on both the normal and the failure path, so the next message can be
                    // accepted after the 2 s window.
                    boolSerialPortMesajGeldiMi = false;
                }
            }
        });
    }

    /**
     * Opens the port at 115200 baud, 8 data bits, 1 stop bit, no parity, and tries once more if the
     * first open fails. The listener is attached only to an open port. On the first call
     * serialPort11 is still null, and the exception from isOpen is swallowed.
     */
    public static boolean SerialPortBaglan11() {
        // Fixed device path of the first barcode reader.
        String comPortName11 = "/dev/Barkod1Serial";
        try {
            if (serialPort11.isOpen()) {
                serialPort11.closePort();
            }
        } catch (Exception ex) {}
        try {
            serialPort11 = SerialPort.getCommPort(comPortName11);
            serialPort11.setBaudRate(115200);
            serialPort11.setNumDataBits(8);
            serialPort11.setNumStopBits(1);
            serialPort11.setParity(SerialPort.NO_PARITY);
            serialPort11.openPort();
            if (serialPort11.isOpen()) {
                Serialport_EventBaseReading(serialPort11);
            }
        } catch (Exception ex) {
            return false;
        }
        if(serialPort11.isOpen()){
            return true;
        } else if (!serialPort11.isOpen()) {
            // The second attempt builds a fresh port object; it returns true only if that port
            // opens, with the listener attached.
            try {
                serialPort11 = SerialPort.getCommPort(comPortName11);
                serialPort11.setBaudRate(115200);
                serialPort11.setNumDataBits(8);
                serialPort11.setNumStopBits(1);
                serialPort11.setParity(SerialPort.NO_PARITY);
                serialPort11.openPort();
                if (!serialPort11.isOpen()) {
                    return false;
                } else {
                    Serialport_EventBaseReading(serialPort11);
                }
                return true;
            } catch (Exception ex) {
                return false;
            }
        } else {
            return false;
        }
    }
    /**
     * Opens PortName with the same 115200 8N1 settings and attaches the barcode listener if it
     * opens. Reassigning the parameter does not change the caller's variable, so callers learn
     * only the boolean result.
     */
    public static boolean SerialPortBaglan(SerialPort _serialPort,String PortName) {
        try {
            if (_serialPort.isOpen()) {
                _serialPort.closePort();
            }
        } catch (Exception ex) {}
        try {
            _serialPort = SerialPort.getCommPort(PortName);
            _serialPort.setBaudRate(115200);
            _serialPort.setNumDataBits(8);
            _serialPort.setNumStopBits(1);
            _serialPort.setParity(SerialPort.NO_PARITY);
            _serialPort.openPort();
            if (!_serialPort.isOpen()) {
                return false;
            } else {
                Serialport_EventBaseReading(_serialPort);
            }
            return true;
        } catch (Exception ex) {
            return false;
        }
    }
    /**
     * Detaches and closes every port in list, then every system port whose description contains
     * "Barcode", then the given port. An exception in the first loop skips the ports after it in
     * list.
     */
    public static void SerialPortBaglantiKes(SerialPort _serialPort){
        try {
            for (SerialPort port : list) {
                port.removeDataListener();
                port.closePort();
            }
        } catch (Exception ex) {}
        try {
            SerialPort[] serialPorts = SerialPort.getCommPorts();
            for (SerialPort serialPort : serialPorts) {
                if (serialPort.getPortDescription().contains("Barcode")) {
                    serialPort.removeDataListener();
                    serialPort.closePort();
                }
            }
            _serialPort.closePort();
            // If the given port can be reopened, its listener is removed and it is closed again,
            // so it ends closed whether or not the first close worked.
            if (_serialPort.openPort()) {
                _serialPort.removeDataListener();
                _serialPort.closePort();
            }
        } catch (Exception ex) {}
    }

    /**
     * Clears the open flag first so the loops and listeners stop. It then pauses 150 ms around the
     * board calls and returns to the main page by showing its frame, restarting its timer and
     * hiding the session form held in formAnaSayfa.
     */
    public static void CikisFonksiyonu(){
        formGirisBasariliAcik = false;
        try {
            Thread.sleep(150);
        } catch (InterruptedException m) {
        }
        YeniKartHaberlesme.MotorGidenHareketKomutDizisi();
        YeniKartHaberlesme.FormAnasayfaTimerFonksiyonu();
        try {
            Thread.sleep(150);
        } catch (InterruptedException m) {
        }
        formAnaSayfa.frame.setVisible(true);
        formAnaSayfa.timerFonksiyonu();
        formAnaSayfa._formGirisBasarili.setVisible(false);
    }
    /**
     * Fills the receipt header from FisNo and formattedDate, so it must run after
     * DatabaseVeGaldaZa sets them. It serializes the whole body (items and receipt) with Gson,
     * passes it to TucaApi, prints it and returns TucaApi's result.
     */
    public static boolean TucaVeriBasma() {
        receipt.barcode = FisNo;
        receipt.datetime = formattedDate;
        receipt.machineId = formAnaSayfa.CihazFisMachineId;
        receipt.totalCount = PlastikAtikSayisi+MetalAtikSayisi+CamAtikSayisi;
        _root.receipt = receipt;
        String json = new Gson().toJson(_root);
        boolean BasariliMi = TucaApi.headerTucaApiVeriBasmaFonksiyon(json);
        System.out.println("\t JSON: " + json);
        return BasariliMi;
    }
    public static void main(String[] args) {
    }

    /**
     * Builds the form on a 10-row, 12-column grid. Labels holding only spaces act as spacers that
     * fix column widths; the fields assigned here are the ones the constructor and the screen
     * thread update.
     */
    private void $$$setupUI$$$() {
        JPanel panel = new JPanel();
        pnlGirisBasarili = panel;
        panel.setLayout(new GridLayoutManager(10, 12, new Insets(0, 0, 0, 0), -1, -1, false, false));
        panel.setBackground(new Color(-3));
        JPanel panel1 = new JPanel();
        pnlUyariRenklendirme = panel1;
        panel1.setLayout(new GridLayoutManager(2, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
        panel.add(panel1, new GridConstraints(3, 1, 2, 10, 0, 3, 3, 3, null, null, null));
        panel1.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), null, 0, 0, null, null));
        JLabel label = new JLabel();
        lblBilgilendirme = label;
        Font font = $$$getFont$$$(null, 1, 72, label.getFont());
        if (font != null) {
            label.setFont(font);
        }
        label.setForeground(new Color(-16777216));
        label.setText("Şişenizi Atınız");
        panel1.add(label, new GridConstraints(0, 0, 1, 2, 0, 0, 0, 0, null, null, null));
        JLabel label1 = new JLabel();
        Font font1 = $$$getFont$$$(null, 1, 72, label1.getFont());
        if (font1 != null) {
            label1.setFont(font1);
        }
        label1.setForeground(new Color(-16777216));
        label1.setText("BAKİYE : ");
        panel1.add(label1, new GridConstraints(1, 0, 1, 1, 5, 0, 0, 0, null, null, null));
        JLabel label2 = new JLabel();
        lbl_kullaniciBakiye = label2;
        Font font2 = $$$getFont$$$(null, 1, 72, label2.getFont());
        if (font2 != null) {
            label2.setFont(font2);
        }
        label2.setForeground(new Color(-16777216));
        label2.setText("0 TUCA");
        panel1.add(label2, new GridConstraints(1, 1, 1, 1, 9, 0, 0, 0, null, null, null));
        JLabel label3 = new JLabel();
        Font font3 = $$$getFont$$$(null, -1, 36, label3.getFont());
        if (font3 != null) {
            label3.setFont(font3);
        }
        label3.setText("                                                         ");
        panel.add(label3, new GridConstraints(0, 1, 1, 3, 8, 0, 0, 0, null, null, null));
        JLabel label4 = new JLabel();
        Font font4 = $$$getFont$$$(null, -1, 24, label4.getFont());
        if (font4 != null) {
            label4.setFont(font4);
        }
        label4.setText("                                                                            ");
        panel.add(label4, new GridConstraints(5, 7, 1, 4, 8, 0, 0, 0, null, null, null));
        JButton button = new JButton();
        btnIslemiTamamla = button;
        button.setBackground(new Color(-13287345));
        Font font5 = $$$getFont$$$(null, 1, 72, button.getFont());
        if (font5 != null) {
            button.setFont(font5);
        }
        button.setForeground(new Color(-1));
        // This padded text is replaced by "ÇIKIŞ YAP" in the constructor before any text
        // comparison is made.
        button.setText("             \u0130\u015eLEM\u0130 TAMAMLA              ");
        panel.add(button, new GridConstraints(6, 2, 1, 7, 0, 1, 3, 0, null, null, null));
        JLabel label5 = new JLabel();
        Font font6 = $$$getFont$$$(null, -1, 48, label5.getFont());
        if (font6 != null) {
            label5.setFont(font6);
        }
        label5.setText("               ");
        panel.add(label5, new GridConstraints(3, 11, 2, 1, 8, 0, 0, 0, null, null, null));
        JLabel label6 = new JLabel();
        Font font7 = $$$getFont$$$(null, -1, 24, label6.getFont());
        if (font7 != null) {
            label6.setFont(font7);
        }
        label6.setText("                                                                            ");
        panel.add(label6, new GridConstraints(9, 4, 1, 5, 8, 0, 0, 0, null, null, null));
        JLabel label7 = new JLabel();
        Font font8 = $$$getFont$$$(null, -1, 48, label7.getFont());
        if (font8 != null) {
            label7.setFont(font8);
        }
        label7.setText("           ");
        panel.add(label7, new GridConstraints(8, 1, 1, 1, 8, 0, 0, 0, null, null, null));
        JLabel label8 = new JLabel();
        // Icons are loaded from the classpath under /Dosyalar.
        label8.setIcon(new ImageIcon(getClass().getResource("/Dosyalar/2.png")));
        label8.setText("        ");
        panel.add(label8, new GridConstraints(8, 2, 1, 1, 4, 0, 0, 0, null, null, null));
        JLabel label9 = new JLabel();
        lblPetSiseSayisi = label9;
        // The count labels ask for a named font, which $$$getFont$$$ keeps only if it can display
        // letters and digits.
        Font font9 = $$$getFont$$$("Times New Roman", 1, 48, label9.getFont());
        if (font9 != null) {
            label9.setFont(font9);
        }
        label9.setText("  -");
        panel.add(label9, new GridConstraints(8, 3, 1, 1, 8, 0, 0, 0, null, new Dimension(298, 54), null));
        JLabel label10 = new JLabel();
        Font font10 = $$$getFont$$$(null, -1, 48, label10.getFont());
        if (font10 != null) {
            label10.setFont(font10);
        }
        label10.setText("           ");
        panel.add(label10, new GridConstraints(8, 10, 1, 1, 8, 0, 0, 0, null, null, null));
        JLabel label11 = new JLabel();
        Font font11 = $$$getFont$$$(null, -1, 24, label11.getFont());
        if (font11 != null) {
            label11.setFont(font11);
        }
        label11.setText("                                                                            ");
        panel.add(label11, new GridConstraints(7, 4, 1, 5, 8, 0, 0, 0, null, null, null));
        JLabel label12 = new JLabel();
        Font font12 = $$$getFont$$$(null, -1, 24, label12.getFont());
        if (font12 != null) {
            label12.setFont(font12);
        }
        label12.setText("                                                                            ");
        panel.add(label12, new GridConstraints(1, 6, 1, 3, 8, 0, 0, 0, null, null, null));
        JLabel label13 = new JLabel();
        Font font13 = $$$getFont$$$("Microsoft Sans Serif", 1, 72, label13.getFont());
        if (font13 != null) {
            label13.setFont(font13);
        }
        label13.setText("MERHABA");
        panel.add(label13, new GridConstraints(2, 4, 1, 3, 1, 0, 0, 0, null, null, null));
        JLabel label14 = new JLabel();
        lblCamSiseSayisi = label14;
        Font font14 = $$$getFont$$$("Times New Roman", 1, 48, label14.getFont());
        if (font14 != null) {
            label14.setFont(font14);
        }
        label14.setText("  -");
        panel.add(label14, new GridConstraints(8, 6, 1, 1, 8, 0, 0, 0, null, null, null));
        JLabel label15 = new JLabel();
        label15.setIcon(new ImageIcon(getClass().getResource("/Dosyalar/logogds.png")));
        label15.setText("");
        panel.add(label15, new GridConstraints(0, 5, 1, 1, 0, 2, 0, 0, null, null, null));
        JLabel label16 = new JLabel();
        label16.setIcon(new ImageIcon(getClass().getResource("/Dosyalar/1.png")));
        label16.setText("");
        panel.add(label16, new GridConstraints(8, 5, 1, 1, 0, 0, 0, 0, null, null, null));
        JLabel label17 = new JLabel();
        Font font15 = $$$getFont$$$(null, -1, 22, label17.getFont());
        if (font15 != null) {
            label17.setFont(font15);
        }
        label17.setText("          ");
        panel.add(label17, new GridConstraints(0, 4, 1, 1, 8, 0, 0, 0, null, null, null));
        JLabel label18 = new JLabel();
        label18.setIcon(new ImageIcon(getClass().getResource("/Dosyalar/3.png")));
        label18.setText("         ");
        panel.add(label18, new GridConstraints(8, 8, 1, 1, 4, 0, 0, 0, null, null, null));
        JLabel label19 = new JLabel();
        lblMetalSiseSayisi = label19;
        Font font16 = $$$getFont$$$("Times New Roman", 1, 48, label19.getFont());
        if (font16 != null) {
            label19.setFont(font16);
        }
        label19.setText("  -");
        panel.add(label19, new GridConstraints(8, 9, 1, 1, 8, 0, 0, 0, null, null, null));
        JLabel label20 = new JLabel();
        lblBosluk = label20;
        Font font17 = $$$getFont$$$(null, -1, 22, label20.getFont());
        if (font17 != null) {
            label20.setFont(font17);
        }
        label20.setText("                     ");
        panel.add(label20, new GridConstraints(4, 0, 1, 1, 0, 0, 0, 0, null, null, null));
    }

    /**
     * Returns the root panel built by $$$setupUI$$$.
     */
    public JComponent $$$getRootComponent$$$() {
        return pnlGirisBasarili;
    }

    /**
     * Returns null when there is no current font. A requested name is used only if it can display
     * 'a' and '1'; a negative style or size keeps the current one, so style -1 and size 36 keep
     * the style and set size 36. The result is wrapped as a FontUIResource unless it already is
     * one.
     */
    private Font $$$getFont$$$(String fontName, int style, int size, Font currentFont) {
        if (currentFont == null) {
            return null;
        }
        String resultName;
        if (fontName == null) {
            resultName = currentFont.getName();
        } else {
            Font testFont = new Font(fontName, 0, 10);
            if (testFont.canDisplay('a') && testFont.canDisplay('1')) {
                resultName = fontName;
            } else {
                resultName = currentFont.getName();
            }
        }
        Font font = new Font(resultName, style >= 0 ? style : currentFont.getStyle(), size >= 0 ? size : currentFont.getSize());
        // On macOS a plain Font of the same family is built; elsewhere StyleContext supplies the
        // font, which may carry glyph fallback.
        Font fontWithFallback = System.getProperty("os.name", "").toLowerCase(Locale.ENGLISH).startsWith("mac")
                ? new Font(font.getFamily(), font.getStyle(), font.getSize())
                : new StyleContext().getFont(font.getFamily(), font.getStyle(), font.getSize());
        return fontWithFallback instanceof FontUIResource ? fontWithFallback : new FontUIResource(fontWithFallback);
    }
}
