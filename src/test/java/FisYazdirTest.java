/*
 * Runs the machine program in-process and checks the receipt flow. Two bottles are accepted and
 * İŞLEMİ TAMAMLA is clicked. The test then expects the receipt frame with its number and counts,
 * the printed barcode line, the daily receipt counter in the SQLite file one higher, and the home
 * page back. A second session presses the same button while the API URL points at a socket that
 * never replies and the session idle counter is raised; afterwards the receipt table must hold
 * exactly two rows. find() is the recursive component search that GuestSessionTest also uses.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/** M4: İŞLEMİ TAMAMLA after two accepted bottles shows and prints the receipt, then home is back. */
class FisYazdirTest {

    @AfterAll
    static void stop() { StandIns.stop(); }

    @Test
    void twoBottlesGiveAPrintedReceiptAndHomeComesBack() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (Xvfb)");
        StandIns.startMachine();
        new formAnaSayfa();
        // A session can credit bottles only after the image-processing handshake has arrived and
        // the bottle list is loaded.
        assertTrue(StandIns.until(() -> GoruntuIslemeHaberlesme.GoruntuIslemeHaberlesmeMesajGeldiMi
                && formAnaSayfa._SiseBilgileriListesi != null, 15000));
        // The counter is read before the session, so the later check can expect exactly one more.
        int gunlukNo = gunlukFisNo();
        SwingUtilities.invokeAndWait(() -> formAnaSayfa.GirisYapButon.doClick());
        StandIns.board("weight=25", "metal=0");
        for (int i = 1; i <= 2; i++) {
            StandIns.write("/dev/COM14", "*8690000000011-0\n");
            // n copies i because a lambda can capture only an effectively final local.
            int n = i;
            assertTrue(StandIns.until(() -> formGirisBasarili.PlastikAtikSayisi == n, 10000), "bottle " + n + " credited");
            Thread.sleep(2500);
        }
        AbstractButton tamamla = (AbstractButton) find(formAnaSayfa._formGirisBasarili, "İŞLEMİ TAMAMLA");
        // invokeLater keeps the test thread free while the handler runs, and the results are
        // polled below.
        SwingUtilities.invokeLater(tamamla::doClick);

        assertTrue(StandIns.until(() -> fisEkrani() != null, 10000), "receipt screen shown");
        Frame fis = fisEkrani();
        String fisNo = formGirisBasarili.FisNo;
        assertTrue(fisNo.startsWith("5103"));
        // The receipt number, the two counts and the balance text must each appear as the exact
        // text of a label or button.
        for (String text : new String[]{fisNo, "2", "0", "2 TUCA"})
            assertTrue(find(fis, text) != null, text + " on the receipt screen");
        // The printer output must contain a CODE128 barcode line carrying this receipt number.
        assertTrue(StandIns.waitFor("printer/printer.txt", "[BARCODE CODE128] " + fisNo, 10000), "receipt printed");
        assertEquals(gunlukNo + 1, gunlukFisNo());

        assertTrue(StandIns.until(() -> formAnaSayfa.frame.isVisible() && !fis.isVisible(), 15000), "home screen back");
        assertTrue(formAnaSayfa.Anasayfadamiyim && formAnaSayfa.GirisYapButon.isEnabled());
        SwingUtilities.invokeAndWait(() -> formAnaSayfa.GirisYapButon.doClick());
        // A new session must start with zero plastic bottles.
        assertTrue(formGirisBasarili.formGirisBasariliAcik && formGirisBasarili.PlastikAtikSayisi == 0, "new session");

        // İŞLEMİ TAMAMLA while the Tuca API is slow to answer and the idle limit is reached: one receipt
        StandIns.write("/dev/COM14", "*8690000000011-0\n");
        assertTrue(StandIns.until(() -> find(formAnaSayfa._formGirisBasarili, "İŞLEMİ TAMAMLA") != null, 10000), "bottle credited");
        AbstractButton tamamla2 = (AbstractButton) find(formAnaSayfa._formGirisBasarili, "İŞLEMİ TAMAMLA");
        String tucaUrl = System.getProperty("tuca.url");
        // Port 0 picks a free port. The backlog of 5 lets the client connect even though accept is
        // never called, so its HTTP request waits without a reply while the socket is open.
        try (ServerSocket yavas = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"))) {
            // The API URL property is redirected only inside this try block; the finally block
            // puts back the earlier value.
            System.setProperty("tuca.url", "http://127.0.0.1:" + yavas.getLocalPort());
            SwingUtilities.invokeLater(tamamla2::doClick);
            // A disabled button shows that the click handler has started.
            assertTrue(StandIns.until(() -> !tamamla2.isEnabled(), 5000));
            // Raising the idle counter to 450 makes the idle limit fall due while the receipt
            // request is still waiting.
            formGirisBasarili.KullaniciIslemThreadCount = 450;
            assertTrue(StandIns.until(() -> fisEkrani() != null, 10000), "receipt screen shown");
            Thread.sleep(1000);
        } finally {
            System.setProperty("tuca.url", tucaUrl);
        }
        // One row per session: reaching the idle limit must not store a second receipt.
        assertEquals(2, fisSayisi(), "the second session stored one receipt");
    }

    private static int fisSayisi() throws Exception {
        // Each query opens its own JDBC connection to the fixed SQLite file and closes it through
        // try-with-resources.
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:C:/Yazilim/Java/GeriDonusumDatabase.db");
             ResultSet rs = c.createStatement().executeQuery("select count(*) from DepozitoBilgiSistemiFisBilgileri")) {
            return rs.getInt(1);
        }
    }

    private static Frame fisEkrani() {
        return Arrays.stream(Frame.getFrames()).filter(f -> f instanceof formFisYazdir && f.isShowing()).findFirst().orElse(null);
    }

    private static int gunlukFisNo() throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:C:/Yazilim/Java/GeriDonusumDatabase.db");
             ResultSet rs = c.createStatement().executeQuery("select FisNumarasi from GunlukFisYazdirmaNumarasi")) {
            // Returns -1 when the counter table has no row.
            return rs.next() ? rs.getInt(1) : -1;
        }
    }

    /**
     * Depth-first search that returns the first JLabel or button whose text equals the argument
     * exactly, or null when nothing matches.
     */
    static Component find(Component c, String text) {
        if (c instanceof JLabel && text.equals(((JLabel) c).getText())) return c;
        if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) return c;
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents()) {
                Component found = find(child, text);
                if (found != null) return found;
            }
        return null;
    }
}
