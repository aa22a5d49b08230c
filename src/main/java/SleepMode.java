import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/*
  Class: SleepMode
  Servis ekranındaki "Uyku modu" butonu ile ekranı kapatır (DPMS, geçerli DISPLAY üzerinde).
 */
public class SleepMode {

    public static void turnOffScreen() throws IOException
    {
        Process process = Runtime.getRuntime().exec(new String[]{"xset", "dpms", "force", "off"});
        BufferedReader errorReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));

        // Komut hatalarını oku
        String line;
        while ((line = errorReader.readLine()) != null) {
            System.err.println("Hata: " + line);
        }
        try {
            int exitCode = process.waitFor();
            System.out.println("Ekran kapatma komutu çıkış kodu: " + exitCode);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
