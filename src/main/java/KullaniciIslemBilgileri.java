/*
 * Plain data holder with public fields for an id, a barcode, three bottle counts, a fee and a date
 * string, plus a list of PhotoAndBarkodNo entries that starts empty and grows through
 * addPhotoAndBarkodNo.
 */
import java.util.ArrayList;
import java.util.List;

public class KullaniciIslemBilgileri {
    public String CihazId;
    public String FisBarkodNo;
    public int NumberOfPetBottles;
    public int NumberOfMetalBottles;
    public int NumberOfGlassBottles;
    public double FeeDeposited;
    public String Tarih;

    private List<PhotoAndBarkodNo> photosAndBarkodNo = new ArrayList<>();

    public List<PhotoAndBarkodNo> getPhotosAndBarkodNo() {
        return photosAndBarkodNo;
    }

    public void setPhotosAndBarkodNo(List<PhotoAndBarkodNo> photosAndBarkodNo) {
        this.photosAndBarkodNo = photosAndBarkodNo;
    }

    public void addPhotoAndBarkodNo(PhotoAndBarkodNo photoAndBarkodNo) {
        photosAndBarkodNo.add(photoAndBarkodNo);
    }
}
