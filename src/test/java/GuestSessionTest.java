import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Random;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import MelroLor.BarkodVeMateryal;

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
        if (started) {
            if (!formGirisBasarili.formGirisBasariliAcik) { // an earlier case finished its session
                assertTrue(StandIns.until(() -> formAnaSayfa.Anasayfadamiyim, 30000), "home page again");
                SwingUtilities.invokeAndWait(() -> formAnaSayfa.GirisYapButon.doClick());
            }
            return;
        }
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
        StandIns.board("auto_pass=1", "plastic_sensor=0");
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

    /** The size-measuring link (not started by the program) judges bottles on its own connection. */
    @Test
    @Order(3)
    void sizeLinkJudgesBottles() throws Exception {
        guestSession();
        File photo = new File(StandIns.dir().toFile(), "photo.png"); // a camera photo larger than one read
        BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(1);
        for (int x = 0; x < 100; x++) for (int y = 0; y < 100; y++) image.setRGB(x, y, random.nextInt());
        ImageIO.write(image, "png", photo);
        StandIns.image("Deformasyon=70-250", "image=" + photo);
        StandIns.board("weight=25", "metal=0");
        new GoruntuIslemeHaberlesmeEnBoy();
        assertTrue(StandIns.waitFor("imgproc.log", "\"Deformasyon\": \"70-250\"", 5000), "handshake answered");

        // a plastic bottle of its stored size (70 wide, 250 high) goes toward plastic/metal
        int plastic = passes("plastic");
        StandIns.imageSend("Barkod", "Deformasyon=8690000000011");
        assertTrue(StandIns.until(() -> passes("plastic") > plastic, 5000), "accepted toward plastic/metal");

        // a metal can heavier than its type allows is turned back
        StandIns.image("Deformasyon=66-115");
        StandIns.board("weight=400");
        StandIns.imageSend("Barkod", "Deformasyon=8690000000028");
        assertTrue(StandIns.until(() -> "AĞIRLIK OKUMA BAŞARISIZ".equals(GoruntuIslemeHaberlesmeEnBoy.strBilgilendirmeGoruntuIsleme), 5000));

        // the special value 999 sends the bottle toward the glass side
        int glass = passes("glass");
        StandIns.image("Deformasyon=999");
        StandIns.board("weight=25");
        StandIns.imageSend("Barkod", "Deformasyon=8690000000011");
        assertTrue(StandIns.until(() -> passes("glass") > glass, 5000), "sent toward glass");

        // a bottle type with no size on record takes the first measurement: width as En, height as Boy
        BarkodVeMateryal unsized = formAnaSayfa._SiseBilgileriListesi.stream().filter(b -> b.getBarkod().equals("8690000000035")).findFirst().get();
        unsized.setEn(0);
        unsized.setBoy(0);
        StandIns.image("Deformasyon=72-205");
        StandIns.imageSend("Barkod", "Deformasyon=8690000000035");
        assertTrue(StandIns.until(() -> "ŞİŞE TANIMLANDI".equals(GoruntuIslemeHaberlesmeEnBoy.strBilgilendirmeGoruntuIsleme), 5000));
        assertEquals(72, unsized.getEn(), 0.01);
        assertEquals(205, unsized.getBoy(), 0.01);
        assertTrue(Database.BarkodVeMateryalCek().stream().anyMatch(b -> b.getBarkod().equals("8690000000035")
                && b.getEn() == 72 && b.getBoy() == 205), "size stored for its barcode");

        // a reconnect opens this link again
        Socket old = GoruntuIslemeHaberlesmeEnBoy.socket;
        GoruntuIslemeHaberlesmeEnBoy.GoruntuIslemeHaberlesmeBaglantiKes();
        assertTrue(old.isClosed() && GoruntuIslemeHaberlesmeEnBoy.socket != old && !GoruntuIslemeHaberlesmeEnBoy.socket.isClosed());
    }

    private static int passes(String side) {
        return StandIns.read("board-frames.log").split("\"side\": \"" + side + "\"", -1).length - 1;
    }

    private static boolean label(Component c, String text) {
        if (c instanceof JLabel && text.equals(((JLabel) c).getText())) return true;
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents())
                if (label(child, text)) return true;
        return false;
    }
}
