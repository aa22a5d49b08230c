/**
 * Holds two strings, Resim and Deformasyon. setResim stores "bos" in place of null, while
 * setDeformasyon stores its argument unchanged, including null.
 */
class Datas {
    private String Resim;
    private String Deformasyon;

    public String getResim() {
        return Resim;
    }

    public void setResim(String resim) {
        if (resim != null) {
            Resim = resim;
        } else {
            Resim = "bos";
        }
    }

    public String getDeformasyon() {
        return Deformasyon;
    }

    public void setDeformasyon(String deformasyon) {
        Deformasyon = deformasyon;
    }
}
