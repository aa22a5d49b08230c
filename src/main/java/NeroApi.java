import BelmeRel.YazilimVersiyonBilgisi;

import MelroLor.MakineBaslangicAyarlari;
import MelroLor.SiseBilgileri;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * Link to the Nero backend. Each call posts the JSON its caller built to a path under the
 * nero.url setting and reads a DataWrapper back. Errors, refusals and timeouts are printed and
 * otherwise ignored, so a missing backend leaves the machine running on its stored data.
 */
public class NeroApi {

    private static final HttpClient client = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(3)).build();

    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(DataWrapper.class, new DataWrapperInstanceCreator<>()).create();

    /**
     * Returns the answer body of a 200 answer, otherwise null.
     */
    private static String NeroApiPost(String yol, String json) {
        try {
            HttpRequest request = HttpRequest.newBuilder(URI.create(System.getProperty("nero.url", "http://127.0.0.1:5001") + yol))
                    .timeout(Duration.ofSeconds(5))
                    .header("Content-Type", "application/json; charset=utf-8")
                    .POST(HttpRequest.BodyPublishers.ofString(json, StandardCharsets.UTF_8))
                    .build();
            HttpResponse<String> response = client.send(request, HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
            if (response.statusCode() == 200) {
                return response.body();
            }
            System.out.println("Nero Api cevap kodu: " + response.statusCode() + " " + yol);
        } catch (Exception e) {
            System.out.println("Nero Api baglanti hatasi: " + yol + " " + e.getMessage());
        }
        return null;
    }

    /**
     * Posts the JSON and returns the Data array of the DataWrapper it answers with, or null when
     * there was no answer.
     */
    private static <T> T[] NeroApiVeriCek(String yol, String json, Type tip) {
        String cevap = NeroApiPost(yol, json);
        if (cevap == null) {
            return null;
        }
        DataWrapper<T> veri = gson.fromJson(cevap, tip);
        return veri == null ? null : veri.getData();
    }

    public void MakineBaslangicBilgileriniCek(String json) {
        try {
            MakineBaslangicAyarlari[] ayarlar = NeroApiVeriCek("/api/Nero/MakineBaslangicAyarlari", json,
                    new TypeToken<DataWrapper<MakineBaslangicAyarlari>>() {}.getType());
            if (ayarlar != null) {
                for (MakineBaslangicAyarlari ayar : ayarlar) {
                    Database.MakineBaslangicAyarlariGuncelle(ayar);
                }
            }
        } catch (Exception e) {
            System.out.println("Makine ayarlari alinamadi: " + e.getMessage());
        }
    }

    public void cihazHatalariniGonder(String json) {
        NeroApiPost("/api/Nero/CihazHatalariKayit", json);
    }

    /**
     * Stores the bottle types after the sent Index1 and, when any arrived, reloads the list the
     * running session checks barcodes against.
     */
    public void apiSiseBilgileriCek(String json) {
        try {
            SiseBilgileri[] siseler = NeroApiVeriCek("/api/Nero/SiseBilgisi", json,
                    new TypeToken<DataWrapper<SiseBilgileri>>() {}.getType());
            if (siseler != null && siseler.length > 0) {
                Database.YeniSiseEkleSQLLite(siseler);
                formAnaSayfa._SiseBilgileriListesi = Database.BarkodVeMateryalCek();
            }
        } catch (Exception e) {
            System.out.println("Sise bilgileri alinamadi: " + e.getMessage());
        }
    }

    /**
     * Starts the update only when the answer says "Var" for a version other than the running one.
     */
    public void YazilimVersiyonSorgulaveGuncelle(String json) {
        try {
            YazilimVersiyonBilgisi[] versiyonlar = NeroApiVeriCek("/api/Nero/YazilimVersiyon", json,
                    new TypeToken<DataWrapper<YazilimVersiyonBilgisi>>() {}.getType());
            if (versiyonlar != null && versiyonlar.length > 0) {
                YazilimVersiyonBilgisi versiyon = versiyonlar[0];
                if ("Var".equalsIgnoreCase(versiyon.getGuncellemeVarYoK())
                        && versiyon.getYazilimVersiyon() != null
                        && !versiyon.getYazilimVersiyon().equals(DiasMain.YazilimVersiyon)) {
                    DiasMain.YazilimGuncelleme();
                }
            }
        } catch (Exception e) {
            System.out.println("Yazilim versiyonu sorgulanamadi: " + e.getMessage());
        }
    }
}
