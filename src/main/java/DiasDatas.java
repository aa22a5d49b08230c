/**
 * The measured size and the image of one package, as the image-processing program sends them.
 */
class DiasDatas {
    private String Height;
    private String Width;
    private String Resim;

    public String getHeight() {
        return Height;
    }

    public String getWidth() {
        return Width;
    }

    public String getResim() {
        return Resim;
    }
}
