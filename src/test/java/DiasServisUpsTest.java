import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** D8, D1/D6 (UPS readouts, sleep button) and D7 with the snmpd UPS stand-in, in one Dias run. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class DiasServisUpsTest {
    /**
     * snmp() reads and sets these three OIDs. The first two feed the service screen's battery and
     * output readouts. The third is the shutdown delay the program writes when mains drops, and
     * "-1" there means no shutdown is pending.
     */
    static final String CHARGE = "1.3.6.1.2.1.33.1.2.4.0", OUT = "1.3.6.1.2.1.33.1.4.4.1.2.1", DELAY = "1.3.6.1.2.1.33.1.8.2.0";

    @BeforeAll
    static void start() {
        // The class is skipped rather than failed without a display, because DiasMain opens Swing
        // windows.
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (Xvfb)");
        StandIns.startDias();
        // snmp() returns the exception text on failure, so waiting up to 10 s for "-1" also serves
        // as the readiness check for the agent.
        assertTrue(StandIns.until(() -> snmp("get", DELAY).equals("-1"), 10000), "snmpd stand-in up");
        new DiasMain();
        // KullaniciQrOkunsunMu being true is the idle state that cases 1 and 3 start from.
        assertTrue(DiasMain.KullaniciQrOkunsunMu, "idle");
    }

    @AfterAll
    static void stop() { StandIns.stop(); }

    @Test @Order(1)
    void d8_mainsLostWhileIdleSetsUpsShutdownDelay() throws Exception {
        // Lets the program run for a second with mains present before the delay is checked.
        Thread.sleep(1000);
        assertEquals("-1", snmp("get", DELAY), "mains present: no shutdown");
        // Dropping mains while idle must make the program write 13 into the delay OID within 5 s.
        StandIns.board("mains1=0");
        assertTrue(StandIns.until(() -> snmp("get", DELAY).equals("13"), 5000), "upsShutdownAfterDelay 13");
        // Mains is restored so that later cases start with power present.
        StandIns.board("mains1=1");
    }

    @Test @Order(2)
    void d6_serviceScreenShowsUpsReadoutsSleepsAndReturnsToIdle() throws Exception {
        snmp("set", CHARGE, "i", "87");
        snmp("set", OUT, "i", "221");
        // The delay is reset to -1 so the later check in this case shows whether the program
        // writes it again.
        snmp("set", DELAY, "i", "-1");
        // The service QR code, ended by CRLF, opens the service screen instead of a user session.
        StandIns.write("/dev/QRSerial", "SERVIS_QR_KODU_1\r\n");
        assertTrue(StandIns.until(() -> DiasMain._diasServisEkrani != null, 10000), "service screen opened");
        DiasServisEkrani s = DiasMain._diasServisEkrani;
        // 87 and 221 are the values set above. 230 is not set here, so it is whatever the agent
        // reports for input voltage.
        assertTrue(StandIns.until(() -> text(s, "lblUpsBattery").equals("87") && text(s, "lblUpsOutputVolt").equals("221")
                && text(s, "lblUpsInputVolt").equals("230"), 10000), "UPS battery/output/input from snmpd");
        StandIns.board("metal_adc=50");
        // The screen shows the board's metal reading times three, so 50 becomes 150.
        assertTrue(StandIns.until(() -> text(s, "lblMetalSensoru").equals("150"), 5000), "metal value 50 x 3");

        StandIns.board("mains1=0");                        // not idle: the UPS is left on
        // With the service screen open the program is not idle, so after 1.5 s the delay must
        // still read -1.
        Thread.sleep(1500);
        assertEquals("-1", snmp("get", DELAY));
        StandIns.board("mains1=1");

        // turnOffScreen is called directly only to show that it does not throw in this
        // environment.
        assertDoesNotThrow(SleepMode::turnOffScreen);
        // The buttons are private fields clicked on the event thread with invokeAndWait, so the
        // idle flag is read only after both handlers have run.
        SwingUtilities.invokeAndWait(() -> ((AbstractButton) field(s, "BtnUykuModu")).doClick());
        SwingUtilities.invokeAndWait(() -> ((AbstractButton) field(s, "anasayfaButton")).doClick());
        assertTrue(DiasMain.KullaniciQrOkunsunMu, "back to idle");
    }

    @Test @Order(3)
    void d7_binServiceExitWarnsWhileADoorIsOpen() throws Exception {
        // Only the left upper inductive sensor reports 1; every other sensor and every lock reads
        // 0.
        StandIns.board("ind_left_upper=1", "ind_left_lower=0", "ind_right_upper=0", "ind_right_lower=0", "lock_left_upper=0",
                "lock_left_lower=0", "lock_right_upper=0", "lock_right_lower=0");
        StandIns.write("/dev/QRSerial", "SERVIS_QR_KODU_2\r\n");
        assertTrue(StandIns.until(() -> DiasMain._diasCopServis != null && DiasMain._diasCopServis.isShowing(), 10000));
        assertTrue(StandIns.until(() -> DiasYeniKartHaberlesme.SolKapiUstEnduktif == 1, 5000));
        SwingUtilities.invokeAndWait(() -> DiasCopServisEkrani.CikisYapButon.doClick());
        // The warning counts as shown when exactly one showing, always-on-top dialog exists.
        assertTrue(StandIns.until(() -> warnings() == 1, 5000), "warning window shown");
        Thread.sleep(500);
        // Half a second later the service screen must still be up and the program must not be
        // idle.
        assertTrue(DiasMain._diasCopServis.isShowing(), "screen stays");
        assertTrue(!DiasMain.KullaniciQrOkunsunMu);

        StandIns.board("ind_left_upper=0");
        assertTrue(StandIns.until(() -> DiasYeniKartHaberlesme.SolKapiUstEnduktif == 0, 5000));
        // split with limit -1 keeps trailing empty strings, so the length is the number of
        // occurrences plus one. For example, two "Operational" entries give 3. Only the later
        // increase matters.
        long operational = StandIns.read("dias_host/alarm.jsonl").split("Operational", -1).length;
        SwingUtilities.invokeAndWait(() -> DiasCopServisEkrani.CikisYapButon.doClick());
        assertTrue(StandIns.until(() -> warnings() == 0 && !DiasMain._diasCopServis.isShowing(), 5000), "warning and screen closed");
        // A clean exit must append at least one more "Operational" record to the alarm log.
        assertTrue(StandIns.until(() -> StandIns.read("dias_host/alarm.jsonl").split("Operational", -1).length > operational, 5000));
        assertTrue(DiasMain.KullaniciQrOkunsunMu, "back to idle");
    }

    private static long warnings() {
        // Any other showing always-on-top JDialog would be counted as a warning too.
        return Arrays.stream(Window.getWindows()).filter(w -> w instanceof JDialog && w.isShowing() && w.isAlwaysOnTop()).count();
    }

    /**
     * A field that is not a JLabel throws ClassCastException here.
     */
    private static String text(Object o, String name) { return ((JLabel) field(o, name)).getText(); }

    private static Object field(Object o, String name) {
        try {
            // getDeclaredField searches only the object's own class, not its superclasses. A
            // missing field surfaces as a RuntimeException wrapping the reflection error.
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) { throw new RuntimeException(e); }
    }

    /** snmpget / snmpset (net-snmp tools) against the snmpd stand-in; the value alone. */
    private static String snmp(String op, String... args) {
        String[] cmd = new String[6 + args.length];
        // A get uses the "public" community and a set uses "private". -Oqv makes the tools print
        // the value alone, so it can be compared directly.
        System.arraycopy(new String[] {"snmp" + op, "-v2c", "-c", op.equals("get") ? "public" : "private", "-Oqv", "127.0.0.1:1161"}, 0, cmd, 0, 6);
        System.arraycopy(args, 0, cmd, 6, args.length);
        try {
            Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            // Because stderr is merged, an error message comes back as the value and fails the
            // caller's comparison instead of throwing.
            String out = new String(p.getInputStream().readAllBytes()).trim();
            // The output is read to its end before waitFor, so a full pipe cannot leave the child
            // process blocked.
            p.waitFor();
            return out;
        } catch (Exception e) { return e.toString(); }
    }
}
