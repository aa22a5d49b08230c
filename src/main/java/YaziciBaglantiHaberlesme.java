// SKELETON: replaced by the issue-5 work.
public class YaziciBaglantiHaberlesme {
    public static void SerialPortBaglanYazici() {}
    public static void BarkodYazdirServisEkrani(int a, int b, int c) {}
}
