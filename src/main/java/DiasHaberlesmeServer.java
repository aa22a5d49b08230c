import DiasClass.Product;
// SKELETON: replaced by the issue-6 work.
public class DiasHaberlesmeServer {
    public static int HeartbeatAndAlarmRequestState = 0;
    public static Product product;
    public static String barcodeGet = "";
    public static boolean SiseMesajiSonlandiMi = false;
    public static AcceptPackageResult acceptPackageResultdata = new AcceptPackageResult();
    public static class AcceptPackageResult { public void setMeasuredPackWeight(float w) {} }
    public static void SendHeartbeatRequest(String s, int plastikDoluluk, int camDoluluk) {}
    public static void SendAlarmRequest(String durum, int i, String s, String aciklama) {}
    public static void FetchAndInsertAllProducts() {}
    public static void main(String[] args) {}
    public static void SendAcceptPackageResult(byte[] image, float width, float height, int result, int binId) {}
}
