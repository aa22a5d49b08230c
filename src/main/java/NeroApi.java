// SKELETON: replaced by the issue-4 work.
public class NeroApi {
    public void MakineBaslangicBilgileriniCek(String json) {}
    public void cihazHatalariniGonder(String json) {}
    public void apiSiseBilgileriCek(String json) {}
    public void YazilimVersiyonSorgulaveGuncelle(String json) {}
}
