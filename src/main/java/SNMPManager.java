// SKELETON: replaced by the issue-7 work.
public class SNMPManager {
    public static String UpsPil = "";
    public static String UpsCikisVolt = "";
    public static String UpsGirisVolt = "";
    public static void SNMPManagerStart() {}
    public static void shutdownUPS(int seconds) {}
}
