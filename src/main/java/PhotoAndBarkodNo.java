/**
 * One accepted bottle's photo with its barcode and deformation percentage.
 */
public class PhotoAndBarkodNo {
    /**
     * Barcode, photo and deformation percentage of one accepted bottle.
     */
    private String BarkodNo;
    private byte[] Image;
    /**
     * Held as a double; nothing in this class limits its range.
     */
    private double DeformasyonYuzdesi;

    public String getBarkodNo() {
        return BarkodNo;
    }

    public void setBarkodNo(String barkodNo) {
        BarkodNo = barkodNo;
    }

    /**
     * Returns the stored array itself, so a caller changing it changes this object.
     */
    public byte[] getImage() {
        return Image;
    }

    public void setImage(byte[] image) {
        Image = image;
    }

    public double getDeformasyonYuzdesi() {
        return DeformasyonYuzdesi;
    }

    public void setDeformasyonYuzdesi(double deformasyonYuzdesi) {
        DeformasyonYuzdesi = deformasyonYuzdesi;
    }
}
