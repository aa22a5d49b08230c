import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import GaldaZa.TucaApi;
import GaldaZa.TucaApiModel;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** M4's Tuca part and M5 (resend from the home timer), against stubs/tuca_server.py. */
class TucaApiTest {
    @TempDir
    Path tmp;

    /** A session that credited 8690000000011 twice (plastic) and 8690000000035 once (metal). */
    private static void session() throws Exception {
        // A fresh root, receipt and session info replace the previous test's static state, set by
        // field name through ApiStandIn.
        ApiStandIn.set(formGirisBasarili.class, "_root", new TucaApiModel.Root());
        formGirisBasarili.receipt = new TucaApiModel.Receipt();
        ApiStandIn.set(formGirisBasarili.class, "_kullaniciIslemBilgileri", new KullaniciIslemBilgileri());
        // Item 8690000000011 is credited both before and after 8690000000035, and the posted items
        // list it first with count 2.
        ApiStandIn.call(formGirisBasarili.class, "TucaApiSiseBilgileriEkle", 1, "8690000000011");
        ApiStandIn.call(formGirisBasarili.class, "TucaApiSiseBilgileriEkle", 3, "8690000000035");
        ApiStandIn.call(formGirisBasarili.class, "TucaApiSiseBilgileriEkle", 1, "8690000000011");
        // The counters give 2 + 1 + 0 = 3, the totalCount expected in the post.
        formGirisBasarili.PlastikAtikSayisi = 2;
        formGirisBasarili.MetalAtikSayisi = 1;
        formGirisBasarili.CamAtikSayisi = 0;
    }

    @Test
    void m4FinishPostsReceiptAndStoresTheResult() throws Exception {
        ApiStandIn.newDatabase();
        formAnaSayfa.CihazFisId = "GDS0001";
        formAnaSayfa.CihazFisMachineId = 1;
        Path data = tmp.resolve("tuca");
        // Tuca runs only inside this block, and the receipts it takes are recorded under data.
        try (ApiStandIn tuca = new ApiStandIn("tuca_server.py", "tuca.url", data)) {
            session();
            ApiStandIn.call(formGirisBasarili.class, "DatabaseVeGaldaZa");
        }
        String fis1 = formGirisBasarili.FisNo;
        List<String> posted = Files.readAllLines(data.resolve("receipts.jsonl"));
        assertEquals(1, posted.size());
        JsonObject root = JsonParser.parseString(posted.get(0)).getAsJsonObject();
        assertEquals(fis1, root.getAsJsonObject("receipt").get("barcode").getAsString());
        assertEquals(3, root.getAsJsonObject("receipt").get("totalCount").getAsInt());
        assertEquals("[{\"ean\":\"8690000000011\",\"count\":2,\"materialType\":1},{\"ean\":\"8690000000035\",\"count\":1,\"materialType\":3}]",
                root.get("items").toString());

        session(); // the stand-in is stopped now
        ApiStandIn.call(formGirisBasarili.class, "DatabaseVeGaldaZa");
        // Both receipts are stored with a total of 3. TucaVeriTabani is 1 for the receipt that was
        // sent and 0 for the pending one.
        assertEquals(List.of(fis1 + "|3|1", formGirisBasarili.FisNo + "|3|0"),
                ApiStandIn.rows("select barcode,totalCount,TucaVeriTabani from DepozitoBilgiSistemiFisBilgileri order by Id"));
        // Two item rows per receipt, four in all.
        assertEquals(4, ApiStandIn.rows("select ean from DepozitoBilgiSistemiItems").size());
    }

    @Test
    void m5HomeTimerResendsPendingReceipts() throws Exception {
        // Two pending receipts are seeded, and only the first has items.
        ApiStandIn.newDatabase(
                "insert into DepozitoBilgiSistemiFisBilgileri (barcode,datetime,totalCount,machineId,NeroVeritabani,TucaVeriTabani)"
                        + " values ('51GDS00011','2026-12-17T10:00:00.000Z',3,1,1,0), ('51GDS00012','2026-12-17T10:05:00.000Z',1,1,1,0)",
                "insert into DepozitoBilgiSistemiItems (ean,fisBarkodNo,count,materialType)"
                        + " values ('8690000000011','51GDS00011',2,1), ('8690000000035','51GDS00011',1,3)");
        String sorgu = "select barcode,TucaVeriTabani from DepozitoBilgiSistemiFisBilgileri order by Id";
        // With no Tuca server running, both flags stay 0.
        Database.BasilmayanFisleriInternetGeldigindeGonderme(); // no Tuca API
        assertEquals(List.of("51GDS00011|0", "51GDS00012|0"), ApiStandIn.rows(sorgu));

        Path data = tmp.resolve("tuca");
        try (ApiStandIn tuca = new ApiStandIn("tuca_server.py", "tuca.url", data)) {
            Database.BasilmayanFisleriInternetGeldigindeGonderme();
            // The second pass resends only the receipts still at 0. The first receipt is therefore
            // posted once, while the second is refused in both passes, which gives two refused
            // lines.
            Database.BasilmayanFisleriInternetGeldigindeGonderme();
        }
        // the second receipt has no items: the API refuses it, so it stays pending
        assertEquals(List.of("51GDS00011|1", "51GDS00012|0"), ApiStandIn.rows(sorgu));
        List<String> posted = Files.readAllLines(data.resolve("receipts.jsonl"));
        assertEquals(1, posted.size());
        assertTrue(posted.get(0).contains("{\"ean\": \"8690000000011\", \"count\": 2, \"materialType\": 1}"));
        assertEquals(2, Files.readAllLines(data.resolve("refused.jsonl")).size());
    }

    @Test
    void silentTucaApiGivesFalseQuickly() throws Exception {
        int port = URI.create(System.getProperty("tuca.url")).getPort();
        // Nothing accepts or answers on this socket, so the client's connection waits in the
        // backlog of 5 and no reply ever arrives.
        try (ServerSocket silent = new ServerSocket(port, 5, InetAddress.getByName("127.0.0.1"))) {
            long start = System.nanoTime();
            assertFalse(TucaApi.headerTucaApiVeriBasmaFonksiyon("{\"receipt\":{}}"));
            // The call must return false within 8 seconds (8_000_000_000 ns).
            assertTrue(System.nanoTime() - start < 8_000_000_000L);
        }
    }
}
