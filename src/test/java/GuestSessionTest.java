import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.net.InetAddress;
import java.net.ServerSocket;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/** M3: a guest session accepts a plastic bottle and turns back one that is too heavy. */
class GuestSessionTest {

    @AfterAll
    static void stop() { StandIns.stop(); }

    @Test
    void plasticBottleCreditedAndHeavyBottleTurnedBack() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (Xvfb)");
        StandIns.startMachine();
        new formAnaSayfa();
        assertTrue(StandIns.until(() -> GoruntuIslemeHaberlesme.GoruntuIslemeHaberlesmeMesajGeldiMi
                && formAnaSayfa._SiseBilgileriListesi != null, 15000));
        SwingUtilities.invokeAndWait(() -> formAnaSayfa.GirisYapButon.doClick());
        assertTrue(formGirisBasarili.formGirisBasariliAcik);

        StandIns.board("weight=25", "metal=0");           // limit: 0.03 kg * 1000 + offset 20 = 50
        StandIns.write("/dev/COM14", "*8690000000011-0\n");
        assertTrue(StandIns.until(() -> label(formAnaSayfa._formGirisBasarili, "1 TUCA"), 10000), "balance 1 TUCA shown");
        assertEquals(1, formGirisBasarili.PlastikAtikSayisi);
        String frames = StandIns.read("board-frames.log");
        assertTrue(frames.matches("(?s).*\"front_duty\": [1-9].*") && frames.contains("\"event\": \"pass\", \"side\": \"plastic\""),
                "front conveyor forward and rear conveyor toward plastic/metal reached the board");

        Thread.sleep(2500);
        StandIns.board("weight=400");                     // heavier than the bottle type allows
        StandIns.write("/dev/COM14", "*8690000000011-0\n");
        assertTrue(StandIns.until(() -> "AĞIRLIK OKUMA BAŞARISIZ".equals(GoruntuIslemeHaberlesme.strBilgilendirmeGoruntuIsleme), 10000));
        Thread.sleep(1500);
        assertEquals(1, formGirisBasarili.PlastikAtikSayisi);
        assertTrue(label(formAnaSayfa._formGirisBasarili, "1 TUCA"));

        // a bottle that reaches the back sensor while the receipt is written (the Tuca API is slow) is
        // not credited after it
        StandIns.board("weight=25", "auto_pass=0");
        StandIns.write("/dev/COM14", "*8690000000011-0\n");
        assertTrue(StandIns.until(() -> formGirisBasarili.plastiksensorsayi == 2, 10000), "bottle on its way");
        AbstractButton tamamla = (AbstractButton) FisYazdirTest.find(formAnaSayfa._formGirisBasarili, "İŞLEMİ TAMAMLA");
        String tucaUrl = System.getProperty("tuca.url");
        try (ServerSocket yavas = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"))) {
            System.setProperty("tuca.url", "http://127.0.0.1:" + yavas.getLocalPort());
            SwingUtilities.invokeLater(tamamla::doClick);
            assertTrue(StandIns.until(() -> !tamamla.isEnabled(), 5000));
            StandIns.board("plastic_sensor=1");
        } finally {
            System.setProperty("tuca.url", tucaUrl);
        }
        Thread.sleep(1500);
        assertEquals(1, formGirisBasarili.PlastikAtikSayisi);
    }

    private static boolean label(Component c, String text) {
        if (c instanceof JLabel && text.equals(((JLabel) c).getText())) return true;
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents())
                if (label(child, text)) return true;
        return false;
    }
}
