/*
 * Retries loading a web page into a JavaFX WebEngine from a Swing program: each retry sleeps on a
 * background thread, then hands the load back to the JavaFX application thread.
 */
import javafx.application.Platform;
import javafx.scene.web.WebEngine;

import javax.swing.JFrame;

public class DiasSwingWebViewExample {

    public static JFrame frameDias;
    private static final String URL = "http://192.168.53.1:5432/";
    private static int retryCount = 0;
    private static final int MAX_RETRIES = 5;
    private static final long RETRY_DELAY = 3000; // 3 seconds

    private void loadWebPage(WebEngine webEngine) {
    }

    /**
     * Counts attempts in a static field shared by all instances and stops after five; each retry
     * waits 3 s off the FX thread, then posts the load with Platform.runLater because WebEngine
     * must be used on that thread.
     */
    private void retryLoadPage(WebEngine webEngine) {
        if (retryCount < MAX_RETRIES) {
            retryCount++;
            System.out.println("Sayfa yüklenemedi. Yeniden deneme #" + retryCount);
            new Thread(() -> {
                try {
                    Thread.sleep(RETRY_DELAY);
                    Platform.runLater(() -> loadWebPage(webEngine));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }).start();
        } else {
            System.out.println("Sayfa yüklenemedi, maksimum yeniden deneme sayısına ulaşıldı.");
        }
    }

}
