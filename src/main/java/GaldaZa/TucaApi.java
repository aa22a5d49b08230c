package GaldaZa;
// SKELETON: replaced by the issue-4 work.
public class TucaApi {
    public static boolean headerTucaApiVeriBasmaAsyncFonksiyon(String json) { return false; }
}
