/*
 * Mutable record of one entry's attributes: an int Id, text fields, double measures and int
 * markers, each behind an unchecked getter and setter. A new instance holds 0, 0.0 and null until
 * set, and nothing here derives or checks one field against another.
 */
package MelroLor;

public class SiseBilgileri
{
    private int Id;
    private String BarkodNumarasi;
    private String Markasi;
    private double Litre;
    /**
     * BosAgirlik and DoluAgirlik are independent doubles; nothing here requires one to be at most
     * the other.
     */
    private double BosAgirlik;
    /**
     * Fotograf, EklenmeTarihi and OzelMurekkepVarYok are plain Strings, so their format is not
     * parsed or enforced here.
     */
    private String Fotograf;
    private String Materyali;
    /**
     * BicimsizSise and SilindiBilgisi are int, not boolean, so any int value is accepted.
     */
    private int BicimsizSise;
    private double DoluAgirlik;
    private String EklenmeTarihi;
    private int SilindiBilgisi;
    private String OzelMurekkepVarYok;

    /**
     * En and Boy get block-style accessors at the end but behave like the rest.
     */
    private double En;
    private double Boy;

    public int getId() { return Id; }

    public void setId(int id) { Id = id; }

    public String getBarkodNumarasi() { return BarkodNumarasi; }

    public void setBarkodNumarasi(String barkodNumarasi) { BarkodNumarasi = barkodNumarasi; }

    public String getMarkasi() { return Markasi; }

    public void setMarkasi(String markasi) { Markasi = markasi; }

    public double getLitre() { return Litre; }

    public void setLitre(double litre) { Litre = litre; }

    public double getBosAgirlik() { return BosAgirlik; }

    public void setBosAgirlik(double bosAgirlik) { BosAgirlik = bosAgirlik; }

    public String getFotograf() { return Fotograf; }

    public void setFotograf(String fotograf) { Fotograf = fotograf; }

    public String getMateryali() { return Materyali; }

    public void setMateryali(String materyali) { Materyali = materyali; }

    public String getEklenmeTarihi() { return EklenmeTarihi; }

    public void setEklenmeTarihi(String eklenmeTarihi) { EklenmeTarihi = eklenmeTarihi; }

    public int getSilindiBilgisi() { return SilindiBilgisi; }

    public void setSilindiBilgisi(int silindiBilgisi) { SilindiBilgisi = silindiBilgisi; }

    public double getDoluAgirlik() { return DoluAgirlik; }

    public void setDoluAgirlik(double doluAgirlik) { DoluAgirlik = doluAgirlik; }

    public int getBicimsizSise() { return BicimsizSise; }

    public void setBicimsizSise(int bicimsizSise) { BicimsizSise = bicimsizSise; }

    public String getOzelMurekkepVarYok() { return OzelMurekkepVarYok; }

    public void setOzelMurekkepVarYok(String ozelMurekkepVarYok) { OzelMurekkepVarYok = ozelMurekkepVarYok; }

    public double getBoy()
    {
        return Boy;
    }

    public void setBoy(double boy)
    {
        Boy = boy;
    }

    public double getEn()
    {
        return En;
    }

    public void setEn(double en)
    {
        En = en;
    }
}
