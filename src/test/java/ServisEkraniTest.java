import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/** M6: the service QR code opens the service screen, which drives the board and returns home. */
class ServisEkraniTest {

    @AfterAll
    static void stop() { StandIns.stop(); }

    @Test
    void serviceQrOpensServiceScreenThatDrivesTheBoard() throws Exception {
        // Without a display the test is skipped rather than failed.
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (Xvfb)");
        StandIns.startMachine();
        new formAnaSayfa();
        assertTrue(StandIns.waitFor("links.log", "/dev/COM6 opened", 10000));
        // The text goes in as though the scanner on that link had read it.
        StandIns.write("/dev/COM6", "kasimnerogds1453\n");
        assertTrue(StandIns.until(() -> formAnaSayfa._formServisEkrani != null && formAnaSayfa._formServisEkrani.isShowing(), 10000));
        formServisEkrani servis = formAnaSayfa._formServisEkrani;
        assertTrue(StandIns.until(() -> !formAnaSayfa.frame.isVisible(), 5000), "home page hidden");

        // Length of the frame log before any click. Later checks look only at substring(once), so
        // a duty of 30 logged earlier cannot satisfy them.
        int once = StandIns.read("board-frames.log").length();
        SwingUtilities.invokeAndWait(() -> button(servis, "İLERİ").doClick());
        assertTrue(StandIns.until(() -> StandIns.read("board-frames.log").substring(once).contains("\"front_duty\": 30"), 5000),
                "front conveyor forward duty (KonveyorHiz 30) reached the board");

        StandIns.board("weight=123");
        assertTrue(StandIns.until(() -> FisYazdirTest.find(servis, "123") != null, 5000), "weight readout follows the board");
        StandIns.board("split=12", "weight=77");          // status frames arrive in two pieces
        assertTrue(StandIns.until(() -> FisYazdirTest.find(servis, "77") != null, 5000), "a status frame in two pieces is read");
        // Board settings persist between commands, so splitting is switched off again for the
        // frames that follow.
        StandIns.board("split=0");

        SwingUtilities.invokeAndWait(() -> button(servis, "PLASTİK").doClick());
        assertTrue(StandIns.until(() -> StandIns.read("board-frames.log").substring(once).contains("\"separator_run\": 2, \"separator_dir\": 1"), 5000),
                "separator toward plastic reached the board (motor card 2)");

        // Taken before the click. A scheduled execution time at or after t shows that the home
        // timer fired again after the return home.
        long t = System.currentTimeMillis();
        SwingUtilities.invokeAndWait(() -> button(servis, "ANASAYFA").doClick());
        assertTrue(formAnaSayfa.frame.isVisible() && !servis.isVisible() && formAnaSayfa.Anasayfadamiyim);
        assertTrue(StandIns.until(() -> formAnaSayfa.tmrAnasayfa.scheduledExecutionTime() >= t, 5000), "home timer runs again");
        // (?s) lets the match span log lines. The 0 must be followed by a comma or a brace, so
        // only a duty of exactly 0 counts.
        assertTrue(StandIns.until(() -> StandIns.read("board-frames.log").substring(once).matches("(?s).*\"front_duty\": 0[,}].*"), 5000),
                "motors stopped");
    }

    /**
     * The cast throws ClassCastException if the component showing the text is not a button.
     */
    private static AbstractButton button(formServisEkrani servis, String text) {
        return (AbstractButton) FisYazdirTest.find(servis, text);
    }
}
