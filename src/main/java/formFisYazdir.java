/*
 * Shows the finished deposit receipt on a full-screen undecorated frame and prints it from a
 * background thread. The constructor copies the receipt values that formGirisBasarili keeps in
 * static fields into six value labels, so those fields must be set before the frame is built. The
 * thread takes the print number from Database, sends the receipt through YaziciBaglantiHaberlesme,
 * and closes the frame itself after the wait.
 */
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.text.SimpleDateFormat;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Receipt screen shown by formGirisBasarili.IslemiTamamlaFonksiyonu once the receipt is stored.
 * It advances the daily print number, prints the receipt, waits a few seconds and returns home.
 */
public class formFisYazdir extends JFrame {
    private JPanel pnlFisYazdir;
    private JLabel lblFisNo;
    private JLabel lblTarih;
    private JLabel lblPlastik;
    private JLabel lblMetal;
    private JLabel lblCam;
    private JLabel lblBakiye;
    /**
     * Milliseconds the screen stays up after the receipt is sent. 5000 gives five seconds.
     */
    private int EkrandaKalmaSuresi = 5000;

    public formFisYazdir() {
        $$$setupUI$$$();
        lblFisNo.setText(formGirisBasarili.FisNo);
        lblTarih.setText(new SimpleDateFormat("dd.MM.yyyy HH:mm:ss").format(formGirisBasarili.FisTarihDateTime));
        lblPlastik.setText(String.valueOf(formGirisBasarili.PlastikAtikSayisi));
        lblMetal.setText(String.valueOf(formGirisBasarili.MetalAtikSayisi));
        lblCam.setText(String.valueOf(formGirisBasarili.CamAtikSayisi));
        lblBakiye.setText(formGirisBasarili.strEkrandaYazacakBakiye);
        add(pnlFisYazdir);
        setSize(1925, 1088);
        setUndecorated(true);

        // Printing and the wait run off the constructor so they do not hold up building the frame.
        // The frame is hidden and disposed from this thread.
        Thread fisYazdirThread = new Thread(() -> {
            // UpdateSonFisNo runs before the print call because Database.SonFisNumarasi, printed
            // as SIRA NO, is read after it.
            Database.UpdateSonFisNo();
            // Closes the printer port if it is open and opens it again. A failed open only returns
            // false, and the send then tries to connect once more.
            YaziciBaglantiHaberlesme.SerialPortBaglanYazici();
            YaziciBaglantiHaberlesme.MusteriFisiYazdir(formGirisBasarili.FisNo, formGirisBasarili.FisTarihDateTime,
                    Database.SonFisNumarasi, formGirisBasarili.PlastikAtikSayisi, formGirisBasarili.MetalAtikSayisi,
                    formGirisBasarili.CamAtikSayisi, formGirisBasarili.strEkrandaYazacakBakiye);
            // An interrupt ends the wait early and is dropped, so the exit steps still run.
            try {
                Thread.sleep(EkrandaKalmaSuresi);
            } catch (InterruptedException e) {
            }
            formGirisBasarili.CikisFonksiyonu();
            setVisible(false);
            dispose();
        });
        fisYazdirThread.start();
    }

    /**
     * Adds one grid row: the caption right-aligned in column 0 and a value label, starting as "-",
     * left-aligned in column 1. The value label is returned for the constructor to fill.
     */
    private JLabel Satir(JPanel panel, int satir, String baslik) {
        JLabel label = new JLabel(baslik);
        label.setFont(new Font("Arial", Font.BOLD, 48));
        panel.add(label, new GridConstraints(satir, 0, 1, 1, GridConstraints.ANCHOR_EAST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        JLabel deger = new JLabel("-");
        deger.setFont(new Font("Arial", Font.BOLD, 48));
        panel.add(deger, new GridConstraints(satir, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        return deger;
    }

    private void $$$setupUI$$$() {
        JPanel panel = new JPanel();
        pnlFisYazdir = panel;
        // Seven rows by two columns. Row 0 holds the title across both columns, and rows 1 to 6
        // hold the six fields.
        panel.setLayout(new GridLayoutManager(7, 2, new Insets(0, 0, 0, 0), 40, 20, false, false));
        panel.setBackground(new Color(-3));
        JLabel label = new JLabel("FİŞİNİZİ ALINIZ");
        label.setFont(new Font("Arial", Font.BOLD, 72));
        panel.add(label, new GridConstraints(0, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        lblFisNo = Satir(panel, 1, "FİŞ NO :");
        lblTarih = Satir(panel, 2, "TARİH :");
        lblPlastik = Satir(panel, 3, "PLASTİK :");
        lblMetal = Satir(panel, 4, "METAL :");
        lblCam = Satir(panel, 5, "CAM :");
        lblBakiye = Satir(panel, 6, "BAKİYE :");
    }

    public JComponent $$$getRootComponent$$$() {
        return pnlFisYazdir;
    }
}
