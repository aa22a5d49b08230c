/*
 * Mutable settings record: each private field has a matching get/set pair, there is no constructor
 * beyond Java's default and no checks, so a new instance holds 0, 0.0 and null until its setters
 * run. Callers fill and read it as a unit; no method here derives one value from another or keeps
 * values consistent.
 */
package MelroLor;

public class MakineBaslangicAyarlari
{
    /**
     * Fields start with a capital letter, so each setter can assign its lowercase parameter
     * without this., since Java names are case-sensitive.
     */
    private int Id;
    private String Sirket;
    private String Model;
    private String MakineKodu;
    /**
     * Stored as given; no range is enforced, so negative or out-of-range ints pass through
     * unchanged.
     */
    private int KonveyorHiz;
    private int MetalSensoruAcKapat;
    private int AgirlikOffset;
    /**
     * The three unit values (Plastik, Metal, Cam) are kept as double; each per-material triple in
     * this class is stored separately, with nothing tying its members together.
     */
    private double PlastikSiseBirimUcret;
    private double MetalSiseBirimUcret;
    private double CamSiseBirimUcret;
    private int PlastikDeformasyonDegeri;
    private int MetalDeformasyonDegeri;
    private int CamDeformasyonDegeri;
    private int CihazBakimSiseSayisi;

    /**
     * A second per-material triple, held as int like the Deformasyon set above.
     */
    private int PlastikCopYukseklikSinir;
    private int MetalCopYukseklikSinir;
    private int CamCopYukseklikSinir;

    /**
     * Each accessor is a bare read or write with no side effects, so the order of calls between
     * them does not matter.
     */
    public int getId() { return Id; }

    public void setId(int id) { Id = id; }

    public String getMakineKodu() { return MakineKodu; }

    public void setMakineKodu(String makineKodu) { MakineKodu = makineKodu; }

    public int getKonveyorHiz() { return KonveyorHiz; }

    public void setKonveyorHiz(int konveyorHiz) { KonveyorHiz = konveyorHiz; }

    public int getMetalSensoruAcKapat() { return MetalSensoruAcKapat; }

    public void setMetalSensoruAcKapat(int metalSensoruAcKapat) { MetalSensoruAcKapat = metalSensoruAcKapat; }

    public int getAgirlikOffset() { return AgirlikOffset; }

    public void setAgirlikOffset(int agirlikOffset) { AgirlikOffset = agirlikOffset; }

    public double getPlastikSiseBirimUcret() { return PlastikSiseBirimUcret; }

    public void setPlastikSiseBirimUcret(double plastikSiseBirimUcret) { PlastikSiseBirimUcret = plastikSiseBirimUcret; }

    public double getMetalSiseBirimUcret() { return MetalSiseBirimUcret; }

    public void setMetalSiseBirimUcret(double metalSiseBirimUcret) { MetalSiseBirimUcret = metalSiseBirimUcret; }

    public double getCamSiseBirimUcret() { return CamSiseBirimUcret; }

    public void setCamSiseBirimUcret(double camSiseBirimUcret) { CamSiseBirimUcret = camSiseBirimUcret; }

    public int getPlastikDeformasyonDegeri() { return PlastikDeformasyonDegeri; }

    public void setPlastikDeformasyonDegeri(int plastikDeformasyonDegeri) { PlastikDeformasyonDegeri = plastikDeformasyonDegeri; }

    public int getMetalDeformasyonDegeri() { return MetalDeformasyonDegeri; }

    public void setMetalDeformasyonDegeri(int metalDeformasyonDegeri) { MetalDeformasyonDegeri = metalDeformasyonDegeri; }

    public int getCamDeformasyonDegeri() { return CamDeformasyonDegeri; }

    public void setCamDeformasyonDegeri(int camDeformasyonDegeri) { CamDeformasyonDegeri = camDeformasyonDegeri; }

    public String getSirket() { return Sirket; }

    public void setSirket(String sirket) { Sirket = sirket; }

    public int getPlastikCopYukseklikSinir() { return PlastikCopYukseklikSinir; }

    public void setPlastikCopYukseklikSinir(int plastikCopYukseklikSinir) { PlastikCopYukseklikSinir = plastikCopYukseklikSinir; }

    public int getMetalCopYukseklikSinir() { return MetalCopYukseklikSinir; }

    public void setMetalCopYukseklikSinir(int metalCopYukseklikSinir) { MetalCopYukseklikSinir = metalCopYukseklikSinir; }

    public int getCamCopYukseklikSinir() { return CamCopYukseklikSinir; }

    public void setCamCopYukseklikSinir(int camCopYukseklikSinir) { CamCopYukseklikSinir = camCopYukseklikSinir; }

    public int getCihazBakimSiseSayisi() { return CihazBakimSiseSayisi; }

    public void setCihazBakimSiseSayisi(int cihazBakimSiseSayisi) { CihazBakimSiseSayisi = cihazBakimSiseSayisi; }

    /**
     * Model, Sirket and MakineKodu are the only String fields; each stays null until set.
     */
    public String getModel()
    {
        return Model;
    }

    public void setModel(String model)
    {
        Model = model;
    }
}
