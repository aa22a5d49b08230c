package DiasClass;

/**
 * How many accepted packages of one barcode, and their material, a transaction holds.
 */
public class Containers {
	private String Barcode;
	private int Count;
	private int Material;

	public String getBarcode() {
		return Barcode;
	}

	public void setBarcode(String barcode) {
		Barcode = barcode;
	}

	public int getCount() {
		return Count;
	}

	public void setCount(int count) {
		Count = count;
	}

	public int getMaterial() {
		return Material;
	}

	public void setMaterial(int material) {
		Material = material;
	}
}
