import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/** D6: the Dias service screen's "FİŞ YAZDIR" prints the test receipt with 111, 222 and 333. */
class ServisFisYazdirTest {

    @AfterAll
    static void stop() { StandIns.stop(); }

    @Test
    void printButtonPrintsTheTestReceipt() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (Xvfb)");
        StandIns.startDias();
        assertTrue(StandIns.waitFor("standins.out", "/dev/SerialYazici -> ", 10000));
        // The serial link must be open before the screen is built and the button clicked.
        DiasYeniKartHaberlesme.SerialPortBaglan(); // as DiasMain does at start
        DiasServisEkrani servis = new DiasServisEkrani();
        SwingUtilities.invokeAndWait(() -> ((AbstractButton) FisYazdirTest.find(servis, "FİŞ YAZDIR")).doClick());
        // [CUT] ends the receipt, so the file is complete when it is read.
        assertTrue(StandIns.waitFor("printer/printer.txt", "[CUT]", 5000));
        String fis = Files.readString(StandIns.dir().resolve("printer/printer.txt"), StandardCharsets.UTF_8);
        assertTrue(fis.contains("PLASTİK : 111\nMETAL   : 222\nCAM     : 333\n[BARCODE CODE128] 111222333"), fis);
    }
}
