import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/** Test helper: runs one Python HTTP stand-in (Nero or Tuca), and builds DB files from the schema. */
class ApiStandIn implements AutoCloseable {
    static final String DB = "jdbc:sqlite:C://Yazilim//Java//GeriDonusumDatabase.db";
    private final Process process;

    /** Starts stubs/<script> on the port of the given URL property, keeping its files in data. */
    ApiStandIn(String script, String urlProperty, Path data) throws Exception {
        int port = URI.create(System.getProperty(urlProperty)).getPort();
        Path root = Path.of(System.getProperty("basedir", "../.."));
        process = new ProcessBuilder("python3", root.resolve("stubs").resolve(script).toString(),
                "--port", String.valueOf(port), "--data", data.toString())
                .redirectErrorStream(true).redirectOutput(data.resolveSibling(script + ".out").toFile()).start();
        for (int i = 0; i < 100; i++) {
            try (Socket s = new Socket("127.0.0.1", port)) {
                return;
            } catch (Exception e) {
                Thread.sleep(100);
            }
        }
        close();
        throw new IllegalStateException(script + " did not start");
    }

    @Override
    public void close() throws Exception {
        process.destroy();
        process.waitFor();
    }

    /** Recreates the machine program's DB file from schema.sql and runs the given inserts. */
    static void newDatabase(String... sql) throws Exception {
        newDatabase(Path.of("C:/Yazilim/Java/GeriDonusumDatabase.db"), sql);
    }

    /** Recreates the given DB file from schema.sql and runs the given inserts. */
    static void newDatabase(Path db, String... sql) throws Exception {
        Files.createDirectories(db.getParent());
        Files.deleteIfExists(db);
        String schema;
        try (InputStream in = ApiStandIn.class.getResourceAsStream("/schema.sql")) {
            schema = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + db); Statement st = c.createStatement()) {
            for (String s : schema.split(";")) {
                if (!s.isBlank()) st.execute(s);
            }
            for (String s : sql) st.execute(s);
        }
    }

    /** Rows of a query, columns joined with '|'. */
    static List<String> rows(String sql) throws Exception {
        List<String> out = new ArrayList<>();
        try (Connection c = DriverManager.getConnection(DB); ResultSet rs = c.createStatement().executeQuery(sql)) {
            int n = rs.getMetaData().getColumnCount();
            while (rs.next()) {
                StringBuilder sb = new StringBuilder(rs.getString(1));
                for (int i = 2; i <= n; i++) sb.append('|').append(rs.getString(i));
                out.add(sb.toString());
            }
        }
        return out;
    }

    /** Calls a (possibly private) static method of the program by name. */
    static Object call(Class<?> c, String name, Object... args) throws Exception {
        for (Method m : c.getDeclaredMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                return m.invoke(null, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    /** Sets a (possibly private) static field of the program. */
    static void set(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
