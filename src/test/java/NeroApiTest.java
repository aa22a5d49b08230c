/*
 * Tests start-up synchronisation against a Python HTTP stub that ApiStandIn runs, pointing the
 * program at it through a system property. The first case calls formAnaSayfa's private methods in
 * the order its start thread uses, then checks the SQLite rows, the in-memory bottle list and the
 * files the stub writes. The version check runs DiasMain's query in a child JVM, because the
 * update path ends the process; the child's exit status tells whether the program continued. Each
 * case gets a fresh @TempDir, which the stub uses as its data directory.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MelroLor.BarkodVeMateryal;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** M2 (start sync with the Nero backend) and D2 (software version check), against stubs/nero_server.py. */
class NeroApiTest {
    @TempDir
    Path tmp;

    @Test
    void m2SettingsDeviceStatusAndNewBottlesAtStartAndFromTimer() throws Exception {
        // The seeded settings row belongs to machine code '03'. The one seeded bottle type has
        // Index1 2, which the backend list also holds.
        ApiStandIn.newDatabase(
                "insert into MakineBaslangicAyarlari (Sirket,MakineKodu,KonveyorHiz,MetalSensoruAcKapat,AgirlikOffset,PlastikSiseBirimUcret,"
                        + "MetalSiseBirimUcret,CamSiseBirimUcret,CamCopYukseklikSinir) values ('Test','03',10,0,15,0.5,0.5,0.5,20)",
                "insert into NeroSiseBilgileri (Index1,BarkodNumarasi,Materyali,Litre,BosAgirlik,BicimsizSise,OzelMurekkepVarYok,SilindiBilgisi)"
                        + " values (2,'8690000000028','Metal',0.33,0.015,0,0,0)");
        Path data = tmp.resolve("nero"); // empty: the stand-in copies stubs/nero-data (bottles Index1 1..5)
        try (ApiStandIn nero = new ApiStandIn("nero_server.py", "nero.url", data)) {
            // the start thread of formAnaSayfa, in its order
            ApiStandIn.call(formAnaSayfa.class, "MakineninAyarBilgileriniCekDatabase");
            ApiStandIn.call(formAnaSayfa.class, "MakineninAyarBilgileriniCekApi");
            // The bottle list is reloaded between the settings calls and the device report, as the
            // start thread does, so the download updates an in-memory list.
            formAnaSayfa._SiseBilgileriListesi = Database.BarkodVeMateryalCek();
            ApiStandIn.call(formAnaSayfa.class, "NeroApiCihazHataBilgileriGonderApi");
            // The number of locally stored bottle types is passed as a string argument.
            ApiStandIn.call(formAnaSayfa.class, "NeroSiseBilgileriGetirApi", Integer.toString(Database.DatabaseKayitliSiseSayisi()));

            // rows() joins columns with "|". The API values 30, 1, 20, 1.0, 2.0 and 22 must have
            // replaced the seeded 10, 0, 15, 0.5, 0.5 and 20.
            assertEquals(List.of("30|1|20|1.0|2.0|22"), ApiStandIn.rows("select KonveyorHiz,MetalSensoruAcKapat,AgirlikOffset,"
                    + "PlastikSiseBirimUcret,CamSiseBirimUcret,CamCopYukseklikSinir from MakineBaslangicAyarlari where MakineKodu='03'"));
            // The device report must identify the machine as GDS- followed by its code 03.
            assertTrue(Files.readString(data.resolve("device_reports.jsonl")).contains("\"CihazId\": \"GDS-03\""));
            // In insertion order the table holds Index1 2 to 5: backend entry 1 was not added and
            // 2 was not repeated.
            assertEquals(List.of("2", "3", "4", "5"), ApiStandIn.rows("select Index1 from NeroSiseBilgileri order by Id"));
            BarkodVeMateryal yeni = formAnaSayfa._SiseBilgileriListesi.stream()
                    .filter(b -> b.getBarkod().equals("8690000000042")).findFirst().orElseThrow();
            assertEquals("Cam", yeni.getMateryal());

            // the home timer's repeat: nothing new adds nothing, a new type on the backend arrives
            ApiStandIn.call(formAnaSayfa.class, "NeroSiseBilgileriGetirApi", Integer.toString(Database.DatabaseKayitliSiseSayisi()));
            // Repeating the download with nothing new leaves the row count at 4.
            assertEquals(4, ApiStandIn.rows("select Index1 from NeroSiseBilgileri").size());
            String bottles = Files.readString(data.resolve("bottles.json"));
            // A sixth entry is spliced in before the final ']' of the stub's bottle file.
            Files.writeString(data.resolve("bottles.json"), bottles.substring(0, bottles.lastIndexOf(']'))
                    + ",{\"Id\": 6, \"BarkodNumarasi\": \"8690000000066\", \"Materyali\": \"Metal\", \"Litre\": 0.5, \"BosAgirlik\": 16}]");
            ApiStandIn.call(formAnaSayfa.class, "NeroSiseBilgileriGetirApi", Integer.toString(Database.DatabaseKayitliSiseSayisi()));
            // Only the new entry lies above Index1 5, and it must also reach the in-memory list.
            assertEquals(List.of("6|8690000000066|Metal"), ApiStandIn.rows("select Index1,BarkodNumarasi,Materyali from NeroSiseBilgileri where Index1>5"));
            assertTrue(formAnaSayfa._SiseBilgileriListesi.stream().anyMatch(b -> b.getBarkod().equals("8690000000066")));
        }
    }

    @Test
    void d2UpdateStartsOnlyForAnotherVersion() throws Exception {
        Path data = Files.createDirectories(tmp.resolve("nero"));
        try (ApiStandIn nero = new ApiStandIn("nero_server.py", "nero.url", data)) {
            // With no update flagged the program goes on, and so it does below when the flagged
            // version equals its own.
            assertEquals(0, diasVersionCheck(data, "Yok", "V1.1.0"));
            assertEquals(0, diasVersionCheck(data, "Var", DiasMain.YazilimVersiyon));
            // DiasMain.YazilimGuncelleme ends the program with status 1 (its updater jar does not exist here)
            assertEquals(1, diasVersionCheck(data, "Var", "V1.1.0"));
        }
    }

    /** Runs DiasMain's start-up version query in its own JVM; 0 = the program went on. */
    private static int diasVersionCheck(Path data, String var, String version) throws Exception {
        Files.writeString(data.resolve("version.json"), "{\"YazilimVersiyon\": \"" + version + "\", \"GuncellemeVarYoK\": \"" + var + "\"}");
        Path out = data.resolveSibling("dias.out");
        // The child uses the same java binary, classpath and nero.url property, so it queries the
        // same stub.
        Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-Dnero.url=" + System.getProperty("nero.url"), "-cp", System.getProperty("java.class.path"), DiasVersionCheck.class.getName())
                .redirectErrorStream(true).redirectOutput(out.toFile()).start();
        // The child must finish within 20 s; only then is exitValue defined.
        assertTrue(p.waitFor(20, TimeUnit.SECONDS));
        // The stub must have logged the query with the MAC address as Data. The log is deleted so
        // the next call checks only its own request.
        assertTrue(Files.readString(data.resolve("requests.log")).contains("/api/Nero/YazilimVersiyon {\"Data\":\"AA:BB:CC:00:11:22\"}"));
        Files.delete(data.resolve("requests.log"));
        return p.exitValue();
    }

    /**
     * Entry point of the child JVM: it invokes the private static query by reflection. It exits 0
     * if the query returns and 2 if anything is thrown, so status 1 can only come from the
     * program's own exit.
     */
    public static class DiasVersionCheck {
        public static void main(String[] args) {
            try {
                Method m = DiasMain.class.getDeclaredMethod("YazilimVersiyonSorgulaApi", String.class);
                m.setAccessible(true);
                m.invoke(null, "AA:BB:CC:00:11:22");
                System.exit(0);
            } catch (Throwable t) {
                t.printStackTrace();
                System.exit(2);
            }
        }
    }
}
