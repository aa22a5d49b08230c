import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.nio.charset.StandardCharsets;
import java.util.HexFormat;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/** M1: the machine program starts against the stand-ins and shows its home page. */
class MachineStartTest {

    @AfterAll
    static void stop() { StandIns.stop(); }

    @Test
    void homePageWithDevicesAndImageProcessingConnected() {
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (Xvfb)");
        StandIns.startMachine();
        new formAnaSayfa(); // what Main.main does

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
}
