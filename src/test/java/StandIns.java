import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

/**
 * Test fixture: starts the stand-ins of stubs/ (see the README) for one test
 * class, prepares the SQLite files, sets stand-in state and reads what they recorded.
 */
public final class StandIns {
    /**
     * Every long-running child since the last stop; stop ends them together.
     */
    private static final List<Process> started = new ArrayList<>();
    /**
     * TCP ports the current start must see listening. waitReady checks them and then empties the
     * list.
     */
    private static final List<Integer> ports = new ArrayList<>();
    /**
     * Limits the shutdown hook to one registration, however many starts run.
     */
    private static boolean hooked;

    private StandIns() {}

    public static Path root() {
        // Walks up from the working directory to the first folder that holds stubs/board.py, and
        // gives null if none does.
        Path p = Paths.get("").toAbsolutePath();
        while (p != null && !Files.exists(p.resolve("stubs/board.py"))) p = p.getParent();
        return p;
    }

    public static Path dir() {
        return Paths.get("").toAbsolutePath().resolve("standins");
    }

    public static void startMachine() {
        Path w = Paths.get("").toAbsolutePath();
        // On Unix this path is relative, so the database lands under the working directory in a
        // folder named C:.
        prepare(w.resolve("C:/Yazilim/Java/GeriDonusumDatabase.db"));
        try {
            Path saver = w.resolve("C:/Yazilim/Java/Utils/VideoScreenSaver.scr");
            Files.copy(root().resolve("stubs/screensaver.sh"), saver, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            saver.toFile().setExecutable(true);
        } catch (IOException e) { throw new RuntimeException(e); }
        py("board.py", "--protocol", "machine");
        py("ports.py", "--link", "/dev/SerialEzici", "--link", "/dev/COM14", "--link", "/dev/COM6", "--link", "/dev/COM8");
        common();
        py("tuca_server.py", "--port", "5002", "--data", dir().resolve("tuca").toString());
        ports.add(5002);
        // /dev/SerialGomulu is waited for as well, though it is not among the ports.py links
        // above.
        waitReady("/dev/SerialGomulu", "/dev/SerialEzici", "/dev/COM14", "/dev/COM6", "/dev/COM8");
    }

    public static void startDias() {
        prepare(Paths.get("/home/kullanici/Yazilim/Java/Utils/GeriDonusumDatabase.db"));
        py("board.py", "--protocol", "dias");
        py("ports.py", "--link", "/dev/QRSerial", "--link", "/dev/SerialEzici");
        common();
        py("dias_host.py", "serve", "--port", "5000", "--machine", "http://127.0.0.1:8085",
                "--data", dir().resolve("dias_host").toString());
        ports.add(5000);
        // snmpd listens on UDP, so it is not among the ports that waitReady connects to.
        run(List.of("snmpd", "-f", "-Lo", "-C", "-c", root().resolve("stubs/snmpd.conf").toString(), "udp:127.0.0.1:1161"));
        waitReady("/dev/SerialGomulu", "/dev/QRSerial");
    }

    public static synchronized void stop() {
        // Every child is signalled before any is awaited, so they shut down in parallel. Clearing
        // the list lets a later class start fresh.
        for (Process p : started) p.destroy();
        for (Process p : started) {
            try { p.waitFor(); } catch (InterruptedException ignored) {}
        }
        started.clear();
    }

    /** board.py set key=value ... */
    public static void board(String... keyValues) { cli("board.py", "set", keyValues); }

    /** One pulse of the "plastic" or "glass" counter sensor now. */
    public static void pass(String side) { cli("board.py", "pass", side); }

    /** image_processing.py set key=value ... */
    public static void image(String... keyValues) { cli("image_processing.py", "set", keyValues); }

    /** Makes image processing send one message now, e.g. imageSend("Hata"); ones joined by "+" go in one piece. */
    public static void imageSend(String message, String... keyValues) {
        String[] a = new String[keyValues.length + 1];
        a[0] = message;
        System.arraycopy(keyValues, 0, a, 1, keyValues.length);
        cli("image_processing.py", "send", a);
    }

    /** Makes image processing close its latest connection from its side. */
    public static void imageClose() { cli("image_processing.py", "close"); }

    /** Writes text to a device pty as the device would send it, e.g. write("/dev/COM14", "*869...-0\n"). */
    public static void write(String link, String text) {
        // The record name is the link's last path element plus .in, so /dev/COM6 gives
        // standins/COM6.in. An earlier file is replaced, not appended to.
        try (FileOutputStream out = new FileOutputStream(dir().resolve(new File(link).getName() + ".in").toFile())) {
            // ISO-8859-1 turns each character up to U+00FF into exactly one byte.
            out.write(text.getBytes(StandardCharsets.ISO_8859_1));
        } catch (IOException e) { throw new RuntimeException(e); }
    }

    /** Contents of a record file under dir(), "" if missing. */
    public static String read(String file) {
        try {
            // ISO-8859-1 decodes any byte, so content never fails to decode. Any I/O error, a
            // missing file included, gives an empty string.
            return Files.readString(dir().resolve(file), StandardCharsets.ISO_8859_1);
        } catch (IOException e) { return ""; }
    }

    public static boolean waitFor(String file, String text, long ms) {
        return until(() -> read(file).contains(text), ms);
    }

    public static boolean until(BooleanSupplier condition, long ms) {
        // The condition is tested before the deadline, so a condition that is already true returns
        // true even when ms is 0. With 5000 the condition is retried about every 100 ms, some 50
        // times, before false is returned. An interrupt also returns false.
        long end = System.currentTimeMillis() + ms;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            try { Thread.sleep(100); } catch (InterruptedException e) { return false; }
        }
        return true;
    }

    // ------------------------------------------------------------------------------------------

    private static void prepare(Path db) {
        try {
            if (Files.exists(dir()))
                try (Stream<Path> s = Files.walk(dir())) {
                    // Reverse order puts each path after its children, so every directory is
                    // already empty when it is deleted.
                    s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
                }
            Files.createDirectories(dir());
            Files.createDirectories(Paths.get("").toAbsolutePath().resolve("C:/Yazilim/Java/Utils"));
        } catch (IOException e) { throw new RuntimeException(e); }
        if (!hooked) {
            hooked = true;
            Runtime.getRuntime().addShutdownHook(new Thread(StandIns::stop));
        }
        cli("seed.py", db.toString(), "--fresh");
    }

    private static void common() {
        py("image_processing.py");
        py("printer.py", "--link", "/dev/SerialYazici", "--out", dir().resolve("printer").toString());
        py("nero_server.py", "--port", "5001", "--data", dir().resolve("nero").toString());
        ports.add(5001);
    }

    private static void py(String script, String... args) {
        List<String> cmd = new ArrayList<>(List.of("python3", root().resolve("stubs").resolve(script).toString()));
        cmd.addAll(Arrays.asList(args));
        run(cmd);
    }

    private static synchronized void run(List<String> cmd) {
        try {
            ProcessBuilder pb = new ProcessBuilder(cmd).directory(root().toFile()).redirectErrorStream(true)
                    .redirectOutput(ProcessBuilder.Redirect.appendTo(dir().resolve("standins.out").toFile()));
            // Every script receives the record directory through STANDINS_DIR.
            pb.environment().put("STANDINS_DIR", dir().toString());
            started.add(pb.start());
        } catch (IOException e) { throw new RuntimeException(e); }
    }

    /**
     * Runs a script subcommand, waits for it and shares this process's console. A non-zero exit
     * status throws IllegalStateException naming the command.
     */
    private static void cli(String script, String sub, String... args) {
        List<String> cmd = new ArrayList<>(List.of("python3", root().resolve("stubs").resolve(script).toString(), sub));
        cmd.addAll(Arrays.asList(args));
        try {
            ProcessBuilder pb = new ProcessBuilder(cmd).directory(root().toFile()).inheritIO();
            pb.environment().put("STANDINS_DIR", dir().toString());
            if (pb.start().waitFor() != 0) throw new IllegalStateException("failed: " + cmd);
        } catch (IOException | InterruptedException e) { throw new RuntimeException(e); }
    }

    private static void waitReady(String... links) {
        // Port 2166 is checked on every start, in addition to the ports the start method added.
        ports.add(2166);
        boolean ok = until(() -> Arrays.stream(links).allMatch(l -> read("standins.out").contains(l + " -> "))
                && Files.exists(dir().resolve("imgproc.in")) && ports.stream().allMatch(StandIns::listening), 10000);
        // The list is cleared whether or not the wait succeeded, so the next start checks only its
        // own ports.
        ports.clear();
        if (!ok) throw new IllegalStateException("stand-ins did not start; see " + dir().resolve("standins.out"));
    }

    private static boolean listening(int port) {
        // A completed connection counts as listening, and the socket is closed at once.
        try (Socket s = new Socket("127.0.0.1", port)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
