import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HexFormat;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/** M1: the machine program starts against the stand-ins and shows its home page. */
class MachineStartTest {

    private static boolean started;

    @AfterAll
    static void stop() { StandIns.stop(); }

    /** The machine program as Main.main starts it, once for the cases of this class. */
    private static void machine() {
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (Xvfb)");
        if (started) return;
        started = true;
        StandIns.startMachine();
        new formAnaSayfa(); // what Main.main does
    }

    @Test
    void homePageWithDevicesAndImageProcessingConnected() {
        machine();

        assertTrue(formAnaSayfa.frame.isVisible());
        assertTrue(YeniKartHaberlesme.serialPortYeniKart.isOpen());
        assertTrue(EziciKontrol.serialPortEzici.isOpen());
        assertTrue(BaslikBarkodOkuyucuSerial.serialPortBaslik.isOpen());
        assertTrue(StandIns.waitFor("links.log", "/dev/COM6 opened", 10000), "QR port opened");
        assertTrue(StandIns.waitFor("SerialEzici.log", "01 06", 5000), "crusher got Modbus frames");
        assertTrue(StandIns.until(() -> GoruntuIslemeHaberlesme.GoruntuIslemeHaberlesmeMesajGeldiMi
                && formAnaSayfa._SiseBilgileriListesi != null, 15000), "image-processing handshake answered");
        // settings and bottle list from the SQLite file
        assertTrue(formAnaSayfa._SiseBilgileriListesi.stream().anyMatch(b -> b.getBarkod().equals("8690000000011")));
        assertEquals("Plastik", formAnaSayfa._SiseBilgileriListesi.get(0).getMateryal());
        // the board answered: 12 V and the metal reading arrived; the home timer started the screen saver
        assertEquals(12.5f, YeniKartHaberlesme.Gelen12VoltDeger, 0.01);
        assertEquals(1000, YeniKartHaberlesme.MetalSensoruKalibrasyonDegeri);
        assertTrue(StandIns.until(() -> formAnaSayfa.proVideoScreenSaver != null
                && formAnaSayfa.proVideoScreenSaver.isAlive(), 20000), "home timer reached its screen-saver step");
        // the QR port is kept, so the home timer opens it again once it is closed
        formAnaSayfa.serialPortQR.closePort();
        assertTrue(StandIns.until(() -> formAnaSayfa.serialPortQR.isOpen(), 20000), "home timer reopened the QR port");

        // SerialPortGomuluYazilim, which the program does not start, called directly on the /dev/COM8 pty:
        // a motor status (separator error bit 0, cover error bit 3), a bin frame (plastic door opened
        // by the machine, bin out, distances 60) and the first bytes of a weight reply
        assertTrue(SerialPortGomuluYazilim.SerialPortBaglan());
        StandIns.write("/dev/COM8", new String(HexFormat.ofDelimiter(" ").parseHex(
                "3e 0e 04 00 00 00 01 08 78 00 00 2f 3e 0f 01 06 00 3c 00 3c 00 3c 00 00 f8 3e 0b 05"), StandardCharsets.ISO_8859_1));
        assertTrue(StandIns.until(() -> SerialPortGomuluYazilim.gelenData.endsWith("\u003e\u000b\u0005"), 5000), "chunk ending in a partial frame read to its end");
        assertEquals("Encoder Bagli Degil", SerialPortGomuluYazilim.PlastikMetalAyiriciHatalari);
        assertEquals("Asiri Akim", SerialPortGomuluYazilim.KapakHatalari);
        assertEquals("Kendim Actim.", SerialPortGomuluYazilim.PlastikKapiKimActi);
        assertEquals("Kova Yerinde Degil.", SerialPortGomuluYazilim.PlastikCopKovasiDurum);
        assertEquals(50.0, SerialPortGomuluYazilim.PlastikCopYukseklik, 0.01);   // 100 - (60 - 15) * 100 / 90
    }

    @Test
    void imageProcessingLinkComesBackOnceAfterItDrops() throws Exception {
        machine();
        assertTrue(StandIns.until(() -> GoruntuIslemeHaberlesme.GoruntuIslemeBaglantiSaglandiMi, 15000));

        // a reconnect through GoruntuIslemeHaberlesmeBaglantiKes leaves one link, not two
        GoruntuIslemeHaberlesme.GoruntuIslemeHaberlesmeBaglantiKes();
        Thread.sleep(1500);
        assertEquals(1, receiveThreads(), "one receive thread after the reconnect");

        // no message for the read timeout (60 s, shortened here): the silent link is closed and a new one opened
        Socket idle = GoruntuIslemeHaberlesme.socket;
        idle.setSoTimeout(500);
        StandIns.imageSend("KameraAcik"); // ends the read under way; the next one times out
        assertTrue(StandIns.until(() -> GoruntuIslemeHaberlesme.socket != idle, 5000), "reconnected after the timeout");
        assertTrue(idle.isClosed(), "timed-out link closed");

        // image processing closes the link: it is closed here too and a new one opened
        Socket dropped = GoruntuIslemeHaberlesme.socket;
        StandIns.imageClose();
        assertTrue(StandIns.until(() -> GoruntuIslemeHaberlesme.socket != dropped
                && GoruntuIslemeHaberlesme.GoruntuIslemeHaberlesmeDevamEdiyorMu, 5000), "reconnected after the peer closed");
        assertTrue(dropped.isClosed());
    }

    @Test
    void headCameraLinkComesBackAfterItDrops() throws Exception {
        ServerSocket peer = new ServerSocket(6621); // the head camera's image processing
        peer.setSoTimeout(5000);
        new GoruntuIslemeBaslik();
        peer.accept().close();                      // drops the link
        Socket second = peer.accept();              // the program connects again

        peer.close();                               // image processing stops: the reconnect fails
        GoruntuIslemeBaslik.GoruntuIslemeHaberlesmeBaglantiKes();
        peer = new ServerSocket(6621);              // and runs again
        peer.setSoTimeout(5000);
        GoruntuIslemeBaslik.sendMessage("BarkodNo", "8690000000011"); // the failed write reconnects
        peer.accept().close();
        second.close();
        peer.close();
    }

    private static long receiveThreads() {
        return Thread.getAllStackTraces().values().stream().filter(trace -> Arrays.stream(trace).anyMatch(f ->
                f.getClassName().equals("GoruntuIslemeHaberlesme") && f.getMethodName().equals("ReceiveMessage"))).count();
    }
}
