/*
 * Shows a full-screen service panel whose buttons send single conveyor, lid, sorter, crusher, lamp
 * and calibration commands, while a java.util.Timer thread polls the board every 250 ms. Each tick
 * sends the command frame when the board port is open, counts down a pending tare request, and
 * copies the latest board readings into the right-hand labels. When the port is closed, the tick
 * tries to reconnect instead. The tare flag and counter are shared between the button handler and
 * the timer thread. Leaving goes through AnasayfayaDon, which stops the timer, halts the crusher,
 * sends one last frame and brings the home frame back.
 */
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Service screen of the machine program, opened by the service QR code on the home page. It drives
 * the machine's own board (YeniKartHaberlesme) and the crusher (EziciKontrol).
 */
public class formServisEkrani extends JFrame {
    private JPanel pnlServisEkrani;
    private JLabel lblAgirlik;
    private JLabel lblMetal;
    private JLabel lblGirisSensoru;
    private JLabel lblCikisSensoru;
    private JLabel lblPlastikMetalSayici;
    private JLabel lblCamSayici;
    private JLabel lblPlastikMetalCopYukseklik;
    private JLabel lblCamCopYukseklik;
    private JLabel lblPlastikMetalCopKovasi;
    private JLabel lblCamCopKovasi;
    private JLabel lbl12Volt;
    /**
     * Cancelled in AnasayfayaDon. A cancelled java.util.Timer cannot schedule again, so returning
     * to service needs a new instance of this screen.
     */
    Timer myTimer;
    /**
     * Tick period in milliseconds, passed as the schedule period below.
     */
    private int TimerPeriod = 250;
    /**
     * Fixed rear conveyor speed for the service buttons. The front conveyor buttons use
     * formAnaSayfa.OnKonveyorHizDatabase instead.
     */
    private static final int ArkaKonveyorHiz = 90;
    /**
     * Raised by the calibration button and cleared by the timer. While it is true, each tick
     * counts toward resetting YeniKartHaberlesme.DARA.
     */
    private boolean boolDaraAlinsinMi = false;
    private int countDaraTimer = 0;

    public formServisEkrani() {
        $$$setupUI$$$();
        add(pnlServisEkrani);
        setSize(1925, 1088);
        setUndecorated(true);

        myTimer = new Timer();
        // Sends the command frame while the board port is open and reconnects otherwise, like the
        // other screens' timers; an exception would cancel the java.util.Timer, so it is swallowed.
        TimerTask tmr = new TimerTask() {
            @Override
            public void run() {
                try {
                    if (YeniKartHaberlesme.serialPortYeniKart.isOpen()) {
                        // Called on every tick while the port is open, so the board gets a command
                        // frame about every 250 ms while this screen is up.
                        YeniKartHaberlesme.MotorGidenHareketKomutDizisi();
                        // The tare bit is cleared once the weight reads 0 or after 5 ticks.
                        if (boolDaraAlinsinMi) {
                            // With 250 ms ticks the counter passes 5 on the sixth tick. A weight
                            // that never reads 0 therefore clears the tare about 1.5 s after the
                            // button press.
                            countDaraTimer++;
                            if (YeniKartHaberlesme.GelenAgirlik == 0 || countDaraTimer > 5) {
                                boolDaraAlinsinMi = false;
                                countDaraTimer = 0;
                                YeniKartHaberlesme.DARA = 0;
                            }
                        }
                        // The labels are set from the timer thread, after the frame and tare step,
                        // with whatever values YeniKartHaberlesme holds at that moment.
                        AnlikOkunanDegerler();
                    } else {
                        // A tick spent reconnecting sends no frame, does no tare counting and
                        // refreshes no labels. The next tick checks the port again.
                        YeniKartHaberlesme.SerialPortBaglan();
                    }
                } catch (Exception e) {
                }
            }
        };
        // A delay of 0 runs the first tick at once on the timer thread, already during
        // construction and before the frame is shown.
        myTimer.schedule(tmr, 0, TimerPeriod);
    }

    /**
     * Flag readings show text only for the value 1. The four sensor rows show "Algılandı" for 1
     * and "-" otherwise, and the two bin rows show "Yerinde" for 1 and "Yok" for any other value.
     * Weight, metal, the two heights and the 12 V value are shown as plain numbers.
     */
    private void AnlikOkunanDegerler() {
        lblAgirlik.setText(String.valueOf(YeniKartHaberlesme.GelenAgirlik));
        lblMetal.setText(String.valueOf(YeniKartHaberlesme.GelenMetalDeger));
        lblGirisSensoru.setText(YeniKartHaberlesme.DogrulamaKabiniGirisVarYok == 1 ? "Algılandı" : "-");
        lblCikisSensoru.setText(YeniKartHaberlesme.DogrulamaKabiniCikisVarYok == 1 ? "Algılandı" : "-");
        lblPlastikMetalSayici.setText(YeniKartHaberlesme.PlastikMetalSayiciVarYok == 1 ? "Algılandı" : "-");
        lblCamSayici.setText(YeniKartHaberlesme.CamSayiciVarYok == 1 ? "Algılandı" : "-");
        lblPlastikMetalCopYukseklik.setText(String.valueOf(YeniKartHaberlesme.PlastikMetalCopYukseklik));
        lblCamCopYukseklik.setText(String.valueOf(YeniKartHaberlesme.CamCopYukseklik));
        lblPlastikMetalCopKovasi.setText(YeniKartHaberlesme.Sibel_IN_CopVarYok1 == 1 ? "Yerinde" : "Yok");
        lblCamCopKovasi.setText(YeniKartHaberlesme.Sibel_IN_CopVarYok2 == 1 ? "Yerinde" : "Yok");
        lbl12Volt.setText(String.valueOf(YeniKartHaberlesme.Gelen12VoltDeger));
    }

    private void AnasayfayaDon() {
        // Cancelled first, so no tick sends a frame or reconnects while the screen is being left.
        myTimer.cancel();
        YeniKartHaberlesme.FormAnasayfaTimerFonksiyonu();
        // The crusher is told to stop on exit. The board then gets one explicit frame, because the
        // timer that normally sends frames is already cancelled.
        EziciKontrol.MotorKontrol("Dur");
        YeniKartHaberlesme.MotorGidenHareketKomutDizisi();
        setVisible(false);
        dispose();
        formAnaSayfa.frame.setVisible(true);
        formAnaSayfa.timerFonksiyonu();
    }

    private void Baslik(JPanel panel, String text, int satir, int sutun) {
        JLabel label = new JLabel(text);
        label.setFont(new Font("Arial", Font.BOLD, 24));
        label.setForeground(new Color(-13452367));
        panel.add(label, new GridConstraints(satir, sutun, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    }

    /**
     * Adds a command button whose click runs islem on the Swing event thread. FILL_BOTH with a
     * horizontal policy that can shrink and grow lets the buttons in one column share a width.
     */
    private void Buton(JPanel panel, String text, int satir, int sutun, Runnable islem) {
        JButton button = new JButton(text);
        button.setFocusPainted(false);
        button.setFont(new Font("Arial", Font.BOLD, 22));
        button.addActionListener(e -> islem.run());
        panel.add(button, new GridConstraints(satir, sutun, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    }

    /**
     * Adds a readout row in columns 3 and 4: the caption, then a value label starting as "-". The
     * value label is returned for AnlikOkunanDegerler to update.
     */
    private JLabel Gosterge(JPanel panel, String text, int satir) {
        JLabel label = new JLabel(text);
        label.setFont(new Font("Arial", Font.BOLD, 22));
        label.setForeground(new Color(-3));
        panel.add(label, new GridConstraints(satir, 3, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        JLabel deger = new JLabel("-");
        deger.setFont(new Font("Arial", Font.BOLD, 22));
        deger.setForeground(new Color(-3));
        panel.add(deger, new GridConstraints(satir, 4, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        return deger;
    }

    private void $$$setupUI$$$() {
        JPanel panel = new JPanel();
        pnlServisEkrani = panel;
        // 13 rows by 5 columns. Row 0 is the title across all five columns. Columns 0 to 2 hold
        // the button groups and columns 3 and 4 the readout pairs; ANASAYFA and the 12 V row share
        // the last row, 12.
        panel.setLayout(new GridLayoutManager(13, 5, new Insets(20, 20, 20, 20), 20, 10, false, false));
        panel.setBackground(new Color(-16777216));
        JLabel label = new JLabel("SERVİS EKRANI");
        label.setFont(new Font("Arial", Font.BOLD, 36));
        label.setForeground(new Color(-3));
        panel.add(label, new GridConstraints(0, 0, 1, 5, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        Baslik(panel, "Ön Konveyör", 1, 0);
        Buton(panel, "İLERİ", 2, 0, () -> YeniKartHaberlesme.OnKonveyorMotorKontrol("Ileri", formAnaSayfa.OnKonveyorHizDatabase));
        Buton(panel, "GERİ", 3, 0, () -> YeniKartHaberlesme.OnKonveyorMotorKontrol("Geri", formAnaSayfa.OnKonveyorHizDatabase));
        // The stop buttons send "Dur" together with speed 0.
        Buton(panel, "DURDUR", 4, 0, () -> YeniKartHaberlesme.OnKonveyorMotorKontrol("Dur", 0));
        Baslik(panel, "İç Kapak", 5, 0);
        Buton(panel, "KAPAK AÇ", 6, 0, () -> YeniKartHaberlesme.KapakMotorKontrol("Ac"));
        Buton(panel, "KAPAK KAPAT", 7, 0, () -> YeniKartHaberlesme.KapakMotorKontrol("Kapat"));
        Baslik(panel, "Plastik-Metal Ayırıcı", 8, 0);
        Buton(panel, "PLASTİK", 9, 0, () -> YeniKartHaberlesme.PlastikMetalAyiriciMotorKontrol("Plastik"));
        Buton(panel, "METAL", 10, 0, () -> YeniKartHaberlesme.PlastikMetalAyiriciMotorKontrol("Metal"));

        Baslik(panel, "Arka Konveyör", 1, 1);
        Buton(panel, "PLASTİK-METAL", 2, 1, () -> YeniKartHaberlesme.ArkaKonveyorMotorKontrol("PlastikMetal", ArkaKonveyorHiz));
        Buton(panel, "CAM", 3, 1, () -> YeniKartHaberlesme.ArkaKonveyorMotorKontrol("Cam", ArkaKonveyorHiz));
        Buton(panel, "ARKA DURDUR", 4, 1, () -> YeniKartHaberlesme.ArkaKonveyorMotorKontrol("Dur", 0));
        Baslik(panel, "Ezici", 5, 1);
        Buton(panel, "EZ", 6, 1, () -> EziciKontrol.MotorKontrol("Ileri"));
        Buton(panel, "TERSE ÇEVİR", 7, 1, () -> EziciKontrol.MotorKontrol("Geri"));
        Buton(panel, "EZİCİ DURDUR", 8, 1, () -> EziciKontrol.MotorKontrol("Dur"));
        Baslik(panel, "Kamera Işığı", 9, 1);
        Buton(panel, "IŞIK AÇ", 10, 1, () -> YeniKartHaberlesme.KameraLedKontrol("Ac"));
        Buton(panel, "IŞIK KAPAT", 11, 1, () -> YeniKartHaberlesme.KameraLedKontrol("Kapat"));

        Baslik(panel, "Uyarı Lambası", 1, 2);
        Buton(panel, "KIRMIZI", 2, 2, () -> YeniKartHaberlesme.UyariLambasiRenkKontrol("Kirmizi"));
        Buton(panel, "MAVİ", 3, 2, () -> YeniKartHaberlesme.UyariLambasiRenkKontrol("Mavi"));
        Buton(panel, "YEŞİL", 4, 2, () -> YeniKartHaberlesme.UyariLambasiRenkKontrol("Yesil"));
        Buton(panel, "SÖNDÜR", 5, 2, () -> YeniKartHaberlesme.UyariLambasiRenkKontrol("Sondur"));
        Baslik(panel, "Kalibrasyon", 6, 2);
        // The counter is reset before the flag is raised, so the timer counts a new request from 0
        // even if an earlier one was still pending.
        Buton(panel, "AĞIRLIK-METAL KALİBRASYON", 7, 2, () -> {
            YeniKartHaberlesme.AgirlikVeMetalKalibrasyonAl();
            countDaraTimer = 0;
            boolDaraAlinsinMi = true;
        });
        Buton(panel, "ANASAYFA", 12, 2, this::AnasayfayaDon);

        Baslik(panel, "Sensörler", 1, 3);
        lblAgirlik = Gosterge(panel, "Ağırlık", 2);
        lblMetal = Gosterge(panel, "Metal", 3);
        lblGirisSensoru = Gosterge(panel, "Giriş Sensörü", 4);
        lblCikisSensoru = Gosterge(panel, "Çıkış Sensörü", 5);
        lblPlastikMetalSayici = Gosterge(panel, "Plastik-Metal Sayıcı", 6);
        lblCamSayici = Gosterge(panel, "Cam Sayıcı", 7);
        lblPlastikMetalCopYukseklik = Gosterge(panel, "Plastik-Metal Çöp Yükseklik", 8);
        lblCamCopYukseklik = Gosterge(panel, "Cam Çöp Yükseklik", 9);
        lblPlastikMetalCopKovasi = Gosterge(panel, "Plastik-Metal Çöp Kovası", 10);
        lblCamCopKovasi = Gosterge(panel, "Cam Çöp Kovası", 11);
        lbl12Volt = Gosterge(panel, "12 V", 12);
    }

    public JComponent $$$getRootComponent$$$() {
        return pnlServisEkrani;
    }
}
