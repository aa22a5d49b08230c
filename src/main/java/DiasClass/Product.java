/*
 * Plain data holder for one product of the host's list. FetchAndInsertAllProducts fills an array
 * of these with Gson from the /api/products answer, so the capitalised field names are the JSON
 * keys, and SendAcceptPackageResult reads Material from the one AcceptPackage looked up by
 * barcode.
 */
package DiasClass;

/**
 * One product of the Dias host's list: its barcode, material and the weight and size limits a
 * package of it must meet.
 */
public class Product {
	private String Barcode;
	/**
	 * The limits come as min and max pairs for weight, width and height; a key absent from the
	 * JSON leaves its float at the Java default 0.
	 */
	private float PackMinWeight;
	private float PackMaxWeight;
	private float PackMinWidth;
	private float PackMaxWidth;
	private float PackMinHeight;
	private float PackMaxHeight;
	/**
	 * Copied into every logged package and every new Containers entry; SendAcceptPackageResult
	 * uses 0 instead when no product was looked up.
	 */
	private int Material;

	public String getBarcode() {
		return Barcode;
	}

	public void setBarcode(String barcode) {
		Barcode = barcode;
	}

	public float getPackMinWeight() {
		return PackMinWeight;
	}

	public void setPackMinWeight(float packMinWeight) {
		PackMinWeight = packMinWeight;
	}

	public float getPackMaxWeight() {
		return PackMaxWeight;
	}

	public void setPackMaxWeight(float packMaxWeight) {
		PackMaxWeight = packMaxWeight;
	}

	public float getPackMinWidth() {
		return PackMinWidth;
	}

	public void setPackMinWidth(float packMinWidth) {
		PackMinWidth = packMinWidth;
	}

	public float getPackMaxWidth() {
		return PackMaxWidth;
	}

	public void setPackMaxWidth(float packMaxWidth) {
		PackMaxWidth = packMaxWidth;
	}

	public float getPackMinHeight() {
		return PackMinHeight;
	}

	public void setPackMinHeight(float packMinHeight) {
		PackMinHeight = packMinHeight;
	}

	public float getPackMaxHeight() {
		return PackMaxHeight;
	}

	public void setPackMaxHeight(float packMaxHeight) {
		PackMaxHeight = packMaxHeight;
	}

	public int getMaterial() {
		return Material;
	}

	public void setMaterial(int material) {
		Material = material;
	}
}
