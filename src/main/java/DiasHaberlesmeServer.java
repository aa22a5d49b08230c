/*
 * Links the machine to the Dias host in both directions. main serves two host calls: AcceptPackage
 * looks up the barcode, starts the lid, camera light and front conveyor, sends the barcode to
 * image processing and polls PaketSonucu for up to 20 s. SendAcceptPackageResult, called by other
 * code once the package is judged, posts the result, logs the package, counts an accepted one into
 * KabulEdilenler and only then sets PaketSonucu. EndTransaction turns KabulEdilenler into a
 * TransactionResult, posts and stores it, and clears the session fields the other methods share.
 * Heartbeat, alarm and product fetch are outgoing calls only.
 */
import DiasClass.Containers;
import DiasClass.DiasKullaniciUrunBilgileri;
import DiasClass.Product;
import DiasClass.TransactionResult;

import SolvaLio.SolvaLio_2;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/*
  Class: DiasHaberlesmeServer
  Dias host ile haberlesme. Makine, host'un istekleri icin bir HTTP sunucusu acar
  (POST /api/acceptPackage, POST /api/endTransaction) ve host'a JSON gonderir
  (POST /api/heartbeat, /api/alarm, /api/acceptPackageResult, /api/transactionResult; GET /api/products).
 */
public class DiasHaberlesmeServer {
    /**
     * Sent unchanged in every heartbeat and alarm.
     */
    public static int HeartbeatAndAlarmRequestState = 0; //0 operational, 1 service, 2 alarm
    /**
     * product and barcodeGet change only when AcceptPackage finds the barcode; a result sent
     * before any accept uses an empty barcode and material 0.
     */
    public static Product product;
    public static String barcodeGet = "";
    public static volatile boolean SiseMesajiSonlandiMi = false;
    /**
     * AcceptPackage replaces this with a new object per package, so a weight set through
     * setMeasuredPackWeight for one package is not sent with the next; it stays 0 until set.
     */
    public static AcceptPackageResult acceptPackageResultdata = new AcceptPackageResult();
    /**
     * Written by whichever thread calls SendAcceptPackageResult and read by the wait loop in
     * AcceptPackage, hence volatile; null means no result yet.
     */
    private static volatile Integer PaketSonucu = null; //Son paketin SendAcceptPackageResult sonucu

    /**
     * Both settings are read once when the class loads, so changing the properties later has no
     * effect.
     */
    private static final String HostUrl = System.getProperty("dias.host.url", "http://192.168.53.1:5000");
    private static final int ServerPort = Integer.getInteger("dias.server.port", 8085);
    /**
     * With 10 ms steps this allows at most 2000 checks of PaketSonucu per package.
     */
    private static final int SiseMesajiBeklemeMs = 20000;
    private static final Gson gson = new Gson();
    /**
     * One shared client; the 3 s limit covers connecting only, and each request sets its own
     * overall timeout.
     */
    private static final HttpClient client = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(3)).build();
    private static final DateTimeFormatter Zaman = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    //Oturum bilgileri
    private static String SessionId = "";
    /**
     * The session fields are shared by both handlers and SendAcceptPackageResult; KabulEdilenler
     * is locked on itself wherever it is read or changed.
     */
    private static String UserId = "";
    private static String FirstBottleTime = null;
    private static final List<Containers> KabulEdilenler = new ArrayList<>();

    /**
     * Gson writes the private fields by name, so only the weight needs a setter;
     * SendAcceptPackageResult fills the rest directly.
     */
    public static class AcceptPackageResult {
        private String Rvm;
        private String SessionId;
        private String UserId;
        private String Barcode;
        private int Result;
        private int BinId;
        private float MeasuredPackWidth;
        private float MeasuredPackHeight;
        private float MeasuredPackWeight;
        private String Image;

        public void setMeasuredPackWeight(float measuredPackWeight) {
            MeasuredPackWeight = measuredPackWeight;
        }
    }

    /**
     * Only the two host paths are registered; a failure to bind the port is printed and main
     * simply returns.
     */
    public static void main(String[] args) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(ServerPort), 0);
            server.createContext("/api/acceptPackage", DiasHaberlesmeServer::AcceptPackage);
            server.createContext("/api/endTransaction", DiasHaberlesmeServer::EndTransaction);
            // Since handlers run one at a time, an AcceptPackage waiting up to 20 s also delays
            // any EndTransaction that arrives meanwhile.
            server.start(); //Varsayilan yurutucu: istekler sirayla, birer birer islenir
            System.out.println("Dias sunucusu acildi: " + ServerPort);
        } catch (Exception e) {
            System.out.println("Dias sunucusu acilamadi: " + e.getMessage());
        }
    }

    /*******************Host: paketi kabul et****************************/
    private static void AcceptPackage(HttpExchange exchange) {
        // LinkedHashMap keeps insertion order, so the answer reads Barcode, Accepted, then Result
        // or Message.
        Map<String, Object> cevap = new LinkedHashMap<>();
        try {
            // A body that is not JSON or has no Barcode throws here and ends in the 400 BadRequest
            // answer with no state changed.
            JsonObject istek = gson.fromJson(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
            String barkod = istek.get("Barcode").getAsString();
            // SessionId and UserId are only overwritten when present, so a request without them
            // keeps the values of the running session.
            if (istek.has("SessionId")) SessionId = istek.get("SessionId").getAsString();
            if (istek.has("UserId")) UserId = istek.get("UserId").getAsString();
            cevap.put("Barcode", barkod);

            Product urun = SolvaLio_2.GetProductByBarcode(barkod);
            // An unknown barcode is answered with 200 and Accepted false, leaving motors, product
            // and session untouched.
            if (urun == null) {
                cevap.put("Accepted", false);
                cevap.put("Message", "UnknownProduct");
                Cevapla(exchange, 200, cevap);
                return;
            }
            barcodeGet = barkod;
            product = urun;
            acceptPackageResultdata = new AcceptPackageResult();
            // Set by the first known barcode of a session and kept until EndTransaction resets it
            // to null.
            if (FirstBottleTime == null) FirstBottleTime = LocalDateTime.now().format(Zaman);

            //Oturum: bos durum zamanlayicisi motorlari durdurmasin
            DiasMain.KullaniciQrOkunsunMu = false;
            DiasMain.KapakveOnKonveyorKapatilsinMi = false;
            DiasYeniKartHaberlesme.boolOnKonveyorSensordeDurdurma = false;
            DiasYeniKartHaberlesme.KameraLedKontrol("Ac");
            DiasYeniKartHaberlesme.KapakMotorKontrol("Ac");
            DiasYeniKartHaberlesme.OnKonveyorMotorKontrol("Ileri", DiasMain.OnKonveyorHizDatabase);

            // Cleared before the barcode is sent; clearing after could wipe a quick result and
            // turn it into a timeout.
            PaketSonucu = null;
            DiasGoruntuIslemeHaberlesme.sendMessage("BarkodNo", barkod);
            int bekleme = 0;
            // Example: with no result the loop runs 2000 times, about 20 s or a little more, since
            // each sleep can overshoot.
            while (PaketSonucu == null && bekleme < SiseMesajiBeklemeMs) {
                Thread.sleep(10);
                bekleme += 10;
            }
            Integer sonuc = PaketSonucu;
            // Accepted is true only for result 0; any other result gives false but still reports
            // its number.
            cevap.put("Accepted", sonuc != null && sonuc == 0);
            if (sonuc != null) {
                cevap.put("Result", sonuc);
            } else {
                // On timeout the flag that was cleared at the start is raised again, and the
                // answer carries Message Timeout instead of Result.
                cevap.put("Message", "Timeout");
                DiasMain.KapakveOnKonveyorKapatilsinMi = true;
            }
            Cevapla(exchange, 200, cevap);
        } catch (Exception e) {
            cevap.put("Accepted", false);
            cevap.put("Message", "BadRequest");
            Cevapla(exchange, 400, cevap);
        }
    }

    /*******************Host: islem sonu****************************/
    private static void EndTransaction(HttpExchange exchange) {
        try {
            String govde = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // A blank body becomes an empty object, so the stored session and user ids are used.
            JsonObject istek = govde.isBlank() ? new JsonObject() : gson.fromJson(govde, JsonObject.class);
            if (istek.has("SessionId")) SessionId = istek.get("SessionId").getAsString();
            if (istek.has("UserId")) UserId = istek.get("UserId").getAsString();

            String simdi = LocalDateTime.now().format(Zaman);
            TransactionResult result = new TransactionResult();
            result.setGuid(UUID.randomUUID().toString());
            result.setTimestamp(simdi);
            result.setRvm(DiasMain.CalisanCihazPcDeviceName);
            result.setId(DiasMain.deviceMacId);
            // When no package was accepted in the session, first bottle time and end time are the
            // same moment.
            result.setFirstBottleTime(FirstBottleTime == null ? simdi : FirstBottleTime);
            result.setEndTime(simdi);
            result.setCreated(simdi);
            result.setSessionId(SessionId);
            result.setUserId(UserId);
            // Copying and clearing under one lock means a package counted at the same time lands
            // in this transaction or the next, never lost between the two steps.
            synchronized (KabulEdilenler) {
                result.setContainers(new ArrayList<>(KabulEdilenler));
                KabulEdilenler.clear();
            }

            // The result is stored locally with 1 when the host took it and 0 otherwise, so a
            // failed send is still kept.
            boolean gonderildi = Gonder("/api/transactionResult", gson.toJson(result));
            SolvaLio_2.InsertTransactionResult(result, gonderildi ? 1 : 0);

            //Makine bos duruma doner
            FirstBottleTime = null;
            SessionId = "";
            UserId = "";
            DiasMain.PlastikAtikSayisi = 0;
            DiasMain.MetalAtikSayisi = 0;
            DiasMain.CamAtikSayisi = 0;
            DiasYeniKartHaberlesme.KameraLedKontrol("Kapat");
            DiasMain.KullaniciQrOkunsunMu = true;

            Map<String, Object> cevap = new LinkedHashMap<>();
            cevap.put("DataSendOk", gonderildi ? 1 : 0);
            cevap.put("TransactionResult", result);
            Cevapla(exchange, 200, cevap);
        } catch (Exception e) {
            Cevapla(exchange, 400, Map.of("Message", "BadRequest"));
        }
    }

    /**
     * Serializes the answer, sends headers with the exact byte length and writes the body; errors
     * while answering are dropped, and the exchange is always closed in finally. A serialized map
     * or object is at least {}, so the length is never 0, which sendResponseHeaders would take to
     * mean chunked.
     */
    private static void Cevapla(HttpExchange exchange, int kod, Object cevap) {
        try {
            byte[] bytes = gson.toJson(cevap).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(kod, bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        } catch (Exception ignored) {
        } finally {
            exchange.close();
        }
    }

    /*******************Host'a gonderilen mesajlar****************************/
    private static boolean Gonder(String yol, String json) {
        // Posts JSON to the host path with a 5 s limit and ignores the body; true only for a 2xx
        // status, and any exception is printed and gives false.
        try {
            HttpRequest request = HttpRequest.newBuilder(URI.create(HostUrl + yol))
                    .timeout(Duration.ofSeconds(5))
                    .header("Content-Type", "application/json")
                    .POST(HttpRequest.BodyPublishers.ofString(json, StandardCharsets.UTF_8))
                    .build();
            int kod = client.send(request, HttpResponse.BodyHandlers.discarding()).statusCode();
            return kod >= 200 && kod < 300;
        } catch (Exception e) {
            System.out.println("Dias host'a gonderilemedi " + yol + ": " + e);
            return false;
        }
    }

    /**
     * Fill levels are sent as given; the send result is ignored, so a missed heartbeat is not
     * retried here.
     */
    public static void SendHeartbeatRequest(String durum, int plastikDoluluk, int camDoluluk) {
        Map<String, Object> mesaj = new LinkedHashMap<>();
        mesaj.put("Rvm", DiasMain.CalisanCihazPcDeviceName);
        mesaj.put("State", HeartbeatAndAlarmRequestState);
        mesaj.put("Status", durum);
        mesaj.put("PlasticFillLevel", plastikDoluluk);
        mesaj.put("GlassFillLevel", camDoluluk);
        mesaj.put("Timestamp", LocalDateTime.now().format(Zaman));
        Gonder("/api/heartbeat", gson.toJson(mesaj));
    }

    /**
     * Same shape as the heartbeat but with code, detail and description; a failed send is only
     * printed.
     */
    public static void SendAlarmRequest(String durum, int kod, String detay, String aciklama) {
        Map<String, Object> mesaj = new LinkedHashMap<>();
        mesaj.put("Rvm", DiasMain.CalisanCihazPcDeviceName);
        mesaj.put("State", HeartbeatAndAlarmRequestState);
        mesaj.put("Status", durum);
        mesaj.put("Code", kod);
        mesaj.put("Detail", detay);
        mesaj.put("Description", aciklama);
        mesaj.put("Timestamp", LocalDateTime.now().format(Zaman));
        Gonder("/api/alarm", gson.toJson(mesaj));
    }

    /**
     * A non-200 answer or a failed request leaves the stored product list as it was; the list is
     * cleared only after the body parsed, then each product is inserted.
     */
    public static void FetchAndInsertAllProducts() {
        try {
            HttpRequest request = HttpRequest.newBuilder(URI.create(HostUrl + "/api/products"))
                    .timeout(Duration.ofSeconds(10)).GET().build();
            HttpResponse<String> response = client.send(request, HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
            if (response.statusCode() != 200) return;
            Product[] urunler = gson.fromJson(response.body(), Product[].class);
            SolvaLio_2.ClearProducts();
            for (Product urun : urunler) {
                SolvaLio_2.InsertProduct(urun);
            }
            System.out.println("Dias urun listesi alindi: " + urunler.length);
        } catch (Exception e) {
            System.out.println("Dias urun listesi alinamadi: " + e.getMessage());
        }
    }

    /**
     * The order matters: post to the host, log the package, count it if accepted, and set
     * PaketSonucu last so AcceptPackage answers only after the count is in KabulEdilenler.
     */
    public static void SendAcceptPackageResult(byte[] image, float width, float height, int result, int binId) {
        AcceptPackageResult data = acceptPackageResultdata;
        data.Rvm = DiasMain.CalisanCihazPcDeviceName;
        data.SessionId = SessionId;
        data.UserId = UserId;
        data.Barcode = barcodeGet;
        data.Result = result;
        data.BinId = binId;
        data.MeasuredPackWidth = width;
        data.MeasuredPackHeight = height;
        // The image goes to the host as Base64 text, while the local record keeps the raw bytes.
        data.Image = Base64.getEncoder().encodeToString(image);
        Gonder("/api/acceptPackageResult", gson.toJson(data));

        // Material 0 is used when no product was looked up.
        int materyal = product == null ? 0 : product.getMaterial();
        DiasKullaniciUrunBilgileri urunBilgileri = new DiasKullaniciUrunBilgileri();
        urunBilgileri.setSessionId(SessionId);
        urunBilgileri.setBarcode(barcodeGet);
        urunBilgileri.setMaterial(materyal);
        urunBilgileri.setWeight(data.MeasuredPackWeight);
        urunBilgileri.setHeight(height);
        urunBilgileri.setWidth(width);
        urunBilgileri.setPhoto(image);
        urunBilgileri.setResult(result);
        SolvaLio_2.InsertKullaniciUrunBilgileri(urunBilgileri);

        // Only result 0 counts toward the transaction; other results are posted and logged but not
        // counted.
        if (result == 0) {
            synchronized (KabulEdilenler) {
                for (Containers c : KabulEdilenler) {
                    // Entries are one per barcode: accepting A, A, B gives A with count 2 and B
                    // with count 1.
                    if (c.getBarcode().equals(barcodeGet)) {
                        c.setCount(c.getCount() + 1);
                        // Set before the early return so the wait in AcceptPackage also ends when
                        // an existing entry was incremented.
                        PaketSonucu = result;
                        return;
                    }
                }
                Containers c = new Containers();
                c.setBarcode(barcodeGet);
                c.setCount(1);
                c.setMaterial(materyal);
                KabulEdilenler.add(c);
            }
        }
        PaketSonucu = result; //AcceptPackage bunu cevaplar: kabul edilen paket once sayilir
    }
}
