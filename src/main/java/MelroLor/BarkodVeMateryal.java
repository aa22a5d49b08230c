/*
 * Holds a barcode plus a material string, four doubles, an int and a boolean, each behind a plain
 * accessor with no validation or derived values.
 */
package MelroLor;

public class BarkodVeMateryal {
	private String Barkod;
	private String Materyal;
	private double Litresi;
	private double BosAgirligi;
	private int BicimsizSise;
	private boolean OzelMurekkepVarYok;
	private double En;
	private double Boy;
	
	/**
	 * Sets only the barcode: every numeric field starts at 0, the boolean at false and Materyal at
	 * null until their setters run.
	 */
	public BarkodVeMateryal(String barkod) {
		this.Barkod = barkod;
	}
	
	/**
	 * Leaves every field at its default, Barkod included, so the object must be filled entirely
	 * through the setters.
	 */
	public BarkodVeMateryal() {
		
	}

	public String getBarkod() {
		return Barkod;
	}

	public void setBarkod(String barkod) {
		Barkod = barkod;
	} 
	
	
	public String getMateryal() {
		return Materyal;
	}

	public void setMateryal(String materyal) {
		Materyal = materyal;
	}

	public double getLitresi() {
		return Litresi;
	}

	public void setLitresi(double litresi) {
		Litresi = litresi;
	}

	public double getBosAgirligi() {
		return BosAgirligi;
	}

	public void setBosAgirligi(double bosAgirligi) {
		BosAgirligi = bosAgirligi;
	}

	public int getBicimsizSise() {
		return BicimsizSise;
	}

	public void setBicimsizSise(int bicimsizSise) {
		BicimsizSise = bicimsizSise;
	}

	public boolean getOzelMurekkepVarYok() {
		return OzelMurekkepVarYok;
	}

	public void setOzelMurekkepVarYok(boolean ozelMurekkepVarYok) {
		OzelMurekkepVarYok = ozelMurekkepVarYok;
	}

	public double getBoy() {
		return Boy;
	}

	public void setBoy(double boy) {
		Boy = boy;
	}

	public double getEn() {
		return En;
	}

	public void setEn(double en) {
		En = en;
	}
	
}
