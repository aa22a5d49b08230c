/*
 * Runs the Dias program against the Python host script, with board values, QR input and image data
 * set through StandIns. It then checks what reaches the host's JSONL files, the board frame log
 * and the program's SQLite database. @BeforeAll starts the helpers, seeds the host's product list
 * and builds one DiasMain, whose static state every test reads or drives. The tests depend on each
 * other through @Order: session S1 is opened in the accept test and ended in the transaction test,
 * and the host is stopped in test 5, so only test 6 runs after that.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** D1, D3, D4, D5: the Dias program and the Dias host stand-in (stubs/dias_host.py), in one run. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class DiasHostLinkTest {
    /**
     * Relative paths of the host's output files, passed to StandIns.read and StandIns.waitFor.
     */
    static final String RESULTS = "dias_host/acceptPackageResult.jsonl", ALARMS = "dias_host/alarm.jsonl";

    @BeforeAll
    static void start() throws Exception {
        // The helpers start before the product file is written and before DiasMain is built, so
        // the program's first product request gets this one-entry list.
        StandIns.startDias();
        // a product only the host knows, so the list in DiasSiseBilgileri must come from the host
        Files.writeString(StandIns.dir().resolve("dias_host/products.json"), "[{\"Barcode\": \"8690000000048\", \"Material\": 1,"
                + " \"PackMinWeight\": 20, \"PackMaxWeight\": 40, \"PackMinWidth\": 60, \"PackMaxWidth\": 90,"
                + " \"PackMinHeight\": 180, \"PackMaxHeight\": 260}]");
        // Built once for the whole class and not kept. The tests reach the program through
        // DiasMain's static fields.
        new DiasMain();
    }

    @AfterAll
    static void stop() { StandIns.stop(); }

    @Test @Order(1)
    void d1_heartbeatAndProductListAtStart() throws Exception {
        assertTrue(StandIns.read("dias_host/heartbeat.jsonl").contains("\"Rvm\": \"GDS-03\""));
        // One row in total, with PackMaxWeight 40, matches the single entry written in start.
        assertEquals(1, count("SELECT count(*) FROM DiasSiseBilgileri"));
        assertEquals(1, count("SELECT count(*) FROM DiasSiseBilgileri WHERE Barcode='8690000000048' AND PackMaxWeight=40"));
    }

    @Test @Order(1)
    void d1_qrReaderReopenedAfterItsPortCloses() {
        assertTrue(DiasMain.serialPortQR != null && DiasMain.serialPortQR.isOpen(), "QR port kept");
        DiasMain.serialPortQR.closePort(); // as a USB reset of the reader leaves it
        // The program must notice the closed port and reopen it within 5 s.
        assertTrue(StandIns.until(() -> DiasMain.serialPortQR.isOpen(), 5000), "QR port opened again");
    }

    @Test @Order(1)
    void d1_boardFrameInTwoReads() {
        // split=1 has the board deliver each frame across two reads, so weight 55 only appears if
        // the halves are joined. split=0 restores whole frames for later tests.
        StandIns.board("split=1", "weight=55");
        assertTrue(StandIns.until(() -> DiasYeniKartHaberlesme.GelenAgirlik == 55, 5000), "weight from split frames");
        StandIns.board("split=0");
    }

    @Test @Order(2)
    void d3_acceptRejectAndUnknownPackage() throws Exception {
        // Port 8085 is polled for up to 15 s before the first package is sent.
        assertTrue(StandIns.until(DiasHostLinkTest::isServerUp, 15000), "machine server up");
        // Weight 30 lies inside the product's 20 to 40 range and metal is 0, so the package is
        // expected to be accepted into bin 1.
        StandIns.board("weight=30", "metal=0");
        StandIns.image("Width=220", "Height=75");
        assertTrue(host("accept", "8690000000048", "--session", "S1", "--user", "U1").contains("\"Accepted\":true,\"Result\":0"));
        assertTrue(StandIns.waitFor(RESULTS, "\"Result\": 0, \"BinId\": 1", 10000), StandIns.read(RESULTS));
        // The stored row must carry the Width and Height set for the image.
        assertTrue(StandIns.until(() -> count("SELECT count(*) FROM DiasKullaniciUrunBilgileri WHERE SessionId='S1'"
                + " AND Barcode='8690000000048' AND Result=0 AND Width=220 AND Height=75") == 1, 5000));

        // Weight 70 exceeds PackMaxWeight 40, so the same barcode is now expected to be rejected
        // with Result 9 and BinId -1. The 500 ms pause lets the program read the new weight first.
        StandIns.board("weight=70");
        Thread.sleep(500);
        assertTrue(host("accept", "8690000000048", "--session", "S1", "--user", "U1").contains("\"Accepted\":false,\"Result\":9"));
        assertTrue(StandIns.waitFor(RESULTS, "\"Result\": 9, \"BinId\": -1", 5000), StandIns.read(RESULTS));
        assertTrue(StandIns.waitFor("board-frames.log", "\"front_dir\": 2", 3000), "conveyor turned back");

        Thread.sleep(5000); // the reject's lid/conveyor stop is done
        // Length of the frame log so far. Only frames written after this offset are checked for a
        // forward start.
        int frames = StandIns.read("board-frames.log").length();
        // An unknown barcode must be rejected without driving the front conveyor forward.
        assertTrue(host("accept", "0000000000000", "--session", "S1", "--user", "U1").contains("\"Accepted\":false"));
        Thread.sleep(1000);
        assertFalse(StandIns.read("board-frames.log").substring(frames).contains("\"front_dir\": 1"), "conveyor stays");
        assertTrue(StandIns.until(() -> lidThreads() == 0, 3000), "lid open leaves no thread running");
    }

    @Test @Order(3)
    void d4_transactionResultCountsAcceptedPackages() throws Exception {
        host("end", "--session", "S1", "--user", "U1");
        // Containers holds only the one accepted package of S1, with Count 1; the rejected and
        // unknown barcodes are left out. The database row also records DataSendOk=1.
        assertTrue(StandIns.read("dias_host/transactionResult.jsonl").contains("\"SessionId\": \"S1\", \"UserId\": \"U1\","
                + " \"Created\""));
        assertTrue(StandIns.read("dias_host/transactionResult.jsonl").contains("\"Containers\": [{\"Barcode\": \"8690000000048\","
                + " \"Count\": 1, \"Material\": 1}]"));
        assertEquals(1, count("SELECT count(*) FROM DiasTransActionResult WHERE sessionId='S1' AND containerCount=1 AND DataSendOk=1"));
        assertTrue(DiasMain.KullaniciQrOkunsunMu, "back to idle");
    }

    @Test @Order(4)
    void d5_serviceAndEmergencyStopStates() throws Exception {
        // Skipped without a display, because the service screens are Swing frames.
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (Xvfb)");
        StandIns.write("/dev/QRSerial", "SERVIS_QR_KODU_1\r\n");
        assertTrue(StandIns.waitFor(ALARMS, "\"Status\": \"Service\"", 5000));
        assertTrue(StandIns.until(() -> DiasMain._diasServisEkrani != null, 10000));
        // anasayfaButton is private, so it is read by reflection. The click runs on the Swing
        // event thread via invokeAndWait.
        Field f = DiasServisEkrani.class.getDeclaredField("anasayfaButton");
        f.setAccessible(true);
        JButton anasayfa = (JButton) f.get(DiasMain._diasServisEkrani);
        SwingUtilities.invokeAndWait(anasayfa::doClick);
        assertTrue(StandIns.waitFor(ALARMS, "\"Status\": \"Operational\"", 5000));

        // The four ind_ board values are set to 0 before the second service code. The exit below
        // is then expected to reach Operational.
        StandIns.board("ind_left_upper=0", "ind_left_lower=0", "ind_right_upper=0", "ind_right_lower=0");
        StandIns.write("/dev/QRSerial", "SERVIS_QR_KODU_2\r\n");
        assertTrue(StandIns.waitFor(ALARMS, "\"Description\": \"Cop Dolu\"", 5000));
        assertTrue(StandIns.until(() -> DiasMain._diasCopServis != null && DiasCopServisEkrani.CikisYapButon != null, 10000));
        Thread.sleep(1000); // door signals read by the screen
        SwingUtilities.invokeAndWait(DiasCopServisEkrani.CikisYapButon::doClick);
        // The file should now hold two occurrences of Operational, one from the earlier exit and
        // one from this one, which split it into three pieces.
        assertTrue(StandIns.until(() -> StandIns.read(ALARMS).split("Operational").length == 3, 5000), StandIns.read(ALARMS));
        assertEquals(0, count("SELECT count(*) FROM DiasKullaniciUrunBilgileri WHERE SessionId=''"), "calibration is no package");

        // estop=1 must raise State 2 with AcilDurum, and estop=0 must return State 0 with Status
        // "-".
        StandIns.board("estop=1");
        assertTrue(StandIns.waitFor(ALARMS, "\"State\": 2, \"Status\": \"AcilDurum\"", 5000));
        StandIns.board("estop=0");
        assertTrue(StandIns.waitFor(ALARMS, "\"State\": 0, \"Status\": \"-\"", 5000));
    }

    @Test @Order(5)
    void d4_hostStoppedStoresNotSent() throws Exception {
        // Only child processes whose command line contains "dias_host.py serve" are destroyed, so
        // the other helpers keep running. Port 5000 closing confirms the host is down.
        ProcessHandle.current().children().filter(p -> p.info().commandLine().orElse("").contains("dias_host.py serve"))
                .forEach(ProcessHandle::destroy);
        assertTrue(StandIns.until(() -> !isHostUp(), 5000));
        host("end", "--session", "S2", "--user", "U2");
        // With the host unreachable, the end of session S2 is still stored, with DataSendOk=0.
        assertEquals(1, count("SELECT count(*) FROM DiasTransActionResult WHERE sessionId='S2' AND DataSendOk=0"));
    }

    @Test @Order(6)
    void d3_largePhotoAndLongPauseInSession() throws Exception {
        // A 120 by 120 image of random pixels compresses poorly, so the PNG stays large. Seed 1
        // makes it the same on every run.
        BufferedImage photo = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        Random r = new Random(1);
        for (int x = 0; x < 120; x++) for (int y = 0; y < 120; y++) photo.setRGB(x, y, r.nextInt());
        Path png = StandIns.dir().resolve("large.png");
        ImageIO.write(photo, "png", png.toFile()); // far more than one socket read
        StandIns.image("image=" + png, "Width=220", "Height=75");
        StandIns.board("weight=30");
        assertTrue(host("accept", "8690000000048", "--session", "S3", "--user", "U3").contains("\"Accepted\":true,\"Result\":0"));
        Thread.sleep(95000); // the user pauses; no message on the image-processing link meanwhile
        // After the 95 s pause, S3 still has exactly one package row: the one accepted before the
        // pause.
        assertEquals(1, count("SELECT count(*) FROM DiasKullaniciUrunBilgileri WHERE SessionId='S3'"), "no result for the pause");
    }

    /**
     * Counts live threads that have a run frame in a nested or anonymous class of
     * DiasYeniKartHaberlesme, matched by the "$" in the class name.
     */
    static long lidThreads() {
        return Thread.getAllStackTraces().values().stream().filter(st -> Arrays.stream(st).anyMatch(
                e -> e.getClassName().startsWith("DiasYeniKartHaberlesme$") && e.getMethodName().equals("run"))).count();
    }

    /**
     * Runs the host script with the given arguments as a one-off command. Output, with stderr
     * merged in, is read to the end before waitFor, so the pipe cannot fill and stall the script.
     */
    static String host(String... args) throws Exception {
        List<String> cmd = new ArrayList<>(List.of("python3", StandIns.root().resolve("stubs/dias_host.py").toString()));
        cmd.addAll(List.of(args));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        p.waitFor();
        return out;
    }

    /**
     * Opens the program's database at its fixed path for each query and returns column 1. Any
     * failure gives -1, which never matches an expected count, so until() keeps polling.
     */
    static int count(String sql) {
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:/home/kullanici/Yazilim/Java/Utils/GeriDonusumDatabase.db");
             ResultSet r = c.createStatement().executeQuery(sql)) {
            return r.getInt(1);
        } catch (Exception e) {
            return -1;
        }
    }

    static boolean isServerUp() { return connects(8085); }

    static boolean isHostUp() { return connects(5000); }

    /**
     * A connect that succeeds means something is listening on the port. The socket is closed right
     * away.
     */
    static boolean connects(int port) {
        try (java.net.Socket s = new java.net.Socket("127.0.0.1", port)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
