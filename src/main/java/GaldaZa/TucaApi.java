package GaldaZa;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * Link to the Tuca deposit API under the tuca.url setting. The finish button and the home timer
 * wait for the answer, so both timeouts are short.
 */
public class TucaApi {

    private static final HttpClient client = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(2)).build();

    /**
     * Posts one receipt (a TucaApiModel.Root as JSON). True only for a 200 answer whose body says
     * "success": true; an error answer, no answer or a timeout gives false.
     */
    public static boolean headerTucaApiVeriBasmaFonksiyon(String json) {
        try {
            HttpRequest request = HttpRequest.newBuilder(URI.create(System.getProperty("tuca.url", "http://127.0.0.1:5002") + "/api/receipts"))
                    .timeout(Duration.ofSeconds(4))
                    .header("Content-Type", "application/json; charset=utf-8")
                    .POST(HttpRequest.BodyPublishers.ofString(json, StandardCharsets.UTF_8))
                    .build();
            HttpResponse<String> response = client.send(request, HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
            if (response.statusCode() == 200) {
                JsonObject cevap = JsonParser.parseString(response.body()).getAsJsonObject();
                return cevap.has("success") && cevap.get("success").getAsBoolean();
            }
            System.out.println("Tuca Api cevap: " + response.statusCode() + " " + response.body());
        } catch (Exception e) {
            System.out.println("Tuca Api baglanti hatasi: " + e.getMessage());
        }
        return false;
    }
}
