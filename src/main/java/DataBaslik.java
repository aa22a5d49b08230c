/**
 * Holds one header reading as three strings, a barcode value plus logo and barcode status fields,
 * each with a plain getter and setter that neither check nor convert what they store.
 */
class DataBaslik
{
    private String barcode_info;

    private String logo_stuation;

    private String barcode_stuation;

    public String getBarcode_stuation() {
        return barcode_stuation;
    }

    public void setBarcode_stuation(String barcode_stuation) {
        this.barcode_stuation = barcode_stuation;
    }

    public String getLogo_stuation() {
        return logo_stuation;
    }

    public void setLogo_stuation(String logo_stuation) {
        this.logo_stuation = logo_stuation;
    }

    public String getBarcode_info() {
        return barcode_info;
    }

    public void setBarcode_info(String barcode_info) {
        this.barcode_info = barcode_info;
    }
}
