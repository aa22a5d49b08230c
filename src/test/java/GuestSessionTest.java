import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** M3: a guest session accepts a plastic bottle and turns back one that is too heavy. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class GuestSessionTest {

    private static boolean started;

    @AfterAll
    static void stop() { StandIns.stop(); }

    /** Starts the machine program and opens a guest session, once for the cases of this class. */
    private static void guestSession() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (Xvfb)");
        if (started) return;
        started = true;
        StandIns.startMachine();
        new formAnaSayfa();
        assertTrue(StandIns.until(() -> GoruntuIslemeHaberlesme.GoruntuIslemeHaberlesmeMesajGeldiMi
                && formAnaSayfa._SiseBilgileriListesi != null, 15000));
        SwingUtilities.invokeAndWait(() -> formAnaSayfa.GirisYapButon.doClick());
        assertTrue(formGirisBasarili.formGirisBasariliAcik);
    }

    @Test
    @Order(1)
    void plasticBottleCreditedAndHeavyBottleTurnedBack() throws Exception {
        guestSession();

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
    }

    @Test
    @Order(2)
    void twoMessagesInOneReadAreBothHandled() throws Exception {
        guestSession();
        formGirisBasarili.cisimalgilandi = false;
        StandIns.imageSend("CisimAlgilandi", "+", "Hata"); // one piece, so both arrive in one read
        assertTrue(StandIns.until(() -> formGirisBasarili.cisimalgilandi
                && "HATA".equals(GoruntuIslemeHaberlesme.strBilgilendirmeGoruntuIsleme), 5000));
    }

    private static boolean label(Component c, String text) {
        if (c instanceof JLabel && text.equals(((JLabel) c).getText())) return true;
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents())
                if (label(child, text)) return true;
        return false;
    }
}
