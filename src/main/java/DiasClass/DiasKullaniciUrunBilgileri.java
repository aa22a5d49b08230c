package DiasClass;

/**
 * One package a user fed in a session: its barcode, material, measured weight and size, photo
 * and the result sent to the Dias host.
 */
public class DiasKullaniciUrunBilgileri {
	private String SessionId;
	private String Barcode;
	private int Material;
	private float Weight;
	private float Height;
	private float Width;
	private byte[] Photo;
	private int Result;

	public String getSessionId() {
		return SessionId;
	}

	public void setSessionId(String sessionId) {
		SessionId = sessionId;
	}

	public String getBarcode() {
		return Barcode;
	}

	public void setBarcode(String barcode) {
		Barcode = barcode;
	}

	public int getMaterial() {
		return Material;
	}

	public void setMaterial(int material) {
		Material = material;
	}

	public float getWeight() {
		return Weight;
	}

	public void setWeight(float weight) {
		Weight = weight;
	}

	public float getHeight() {
		return Height;
	}

	public void setHeight(float height) {
		Height = height;
	}

	public float getWidth() {
		return Width;
	}

	public void setWidth(float width) {
		Width = width;
	}

	public byte[] getPhoto() {
		return Photo;
	}

	public void setPhoto(byte[] photo) {
		Photo = photo;
	}

	public int getResult() {
		return Result;
	}

	public void setResult(int result) {
		Result = result;
	}
}
