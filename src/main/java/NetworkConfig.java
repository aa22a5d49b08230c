import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;

/*
  Class: NetworkConfig
  Makinenin ethernet portuna IP adresi ekler (ip addr add, sudo ile).
 */
public class NetworkConfig {

    //Komutu argüman listesi olarak başlatır; parola sudo -S'e standart girişten verilir
    static Process SudoKomutCalistir(String sudoParolasi, String... komut) throws IOException
    {
        Process process = new ProcessBuilder(komut).start();
        try (OutputStream giris = process.getOutputStream()) {
            giris.write((sudoParolasi + "\n").getBytes());
        } catch (IOException ignored) {} //Parola sorulmadan biten komut girişi okumaz
        return process;
    }

    public static void addIPAddress(String interfaceName, String ipAddress, String sudoParolasi)
    {
        //Argüman listesi; parola komut satırında değil, sudo -S'e standart girişten verilir
        String[] komut = {"sudo", "-S", "ip", "addr", "add", ipAddress, "dev", interfaceName};

        try {
            Process process = SudoKomutCalistir(sudoParolasi, komut);
            BufferedReader outputReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            BufferedReader errorReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));

            // Komut çıktısını ve hatalarını oku
            String line;
            while ((line = outputReader.readLine()) != null) {
                System.out.println("Çıktı: " + line);
            }
            while ((line = errorReader.readLine()) != null) {
                System.err.println("Hata: " + line);
            }

            // Komutun çıkış koduna göre başarılı olup olmadığını kontrol et
            int exitCode = process.waitFor();
            System.out.println("Komut çıkış kodu: " + exitCode);
            if (exitCode != 0) {
                System.err.println(interfaceName + " arayüzüne " + ipAddress + " adresi eklenemedi!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
