/*
 * Groups an integer Id with four string fields, each read and written through a plain getter and
 * setter, with nothing validated or derived.
 */
package BelmeRel;

public class YazilimVersiyonBilgisi {

	/**
	 * Plain int, so it reads 0 until setId is called.
	 */
	private int Id;
	private String YazilimVersiyon;
	/**
	 * Kept as a String rather than a boolean, so any text is accepted, null included, and callers
	 * must agree on the values they use.
	 */
	private String GuncellemeVarYoK;
	private String CihazId;
	private String YaziciDeviceName;
	
	

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getYazilimVersiyon() {
		return YazilimVersiyon;
	}

	public void setYazilimVersiyon(String yazilimVersiyon) {
		YazilimVersiyon = yazilimVersiyon;
	}

	public String getGuncellemeVarYoK() {
		return GuncellemeVarYoK;
	}

	public void setGuncellemeVarYoK(String guncellemeVarYoK) {
		GuncellemeVarYoK = guncellemeVarYoK;
	}

	public String getCihazId() {
		return CihazId;
	}

	public void setCihazId(String cihazId) {
		CihazId = cihazId;
	}

	public String getYaziciDeviceName() {
		return YaziciDeviceName;
	}

	public void setYaziciDeviceName(String yaziciDeviceName) {
		YaziciDeviceName = yaziciDeviceName;
	}
	
	
	
	
}
