/*
 * Holds one record with an integer Id, a barcode, a datetime string, a machine id, a total count
 * and two integer fields, NeroVeritabani and TucaVeriTabani, all through plain accessors with no
 * validation.
 */
package MelroLor;

public class DepozitoBilgiSistemiFisBilgileri {
	private int Id;
	private String barcode;
	/**
	 * Stored as text, so no date format is checked here.
	 */
	private String datetime;
	private int machineId;
	private int totalCount;
	/**
	 * Both of these ints default to 0 until set; the class gives them no meaning beyond storage.
	 */
	private int NeroVeritabani;
	private int TucaVeriTabani;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public String getDatetime() {
		return datetime;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}

	public int getMachineId() {
		return machineId;
	}

	public void setMachineId(int machineId) {
		this.machineId = machineId;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public int getNeroVeritabani() {
		return NeroVeritabani;
	}

	public void setNeroVeritabani(int neroVeritabani) {
		NeroVeritabani = neroVeritabani;
	}

	public int getTucaVeriTabani() {
		return TucaVeriTabani;
	}

	public void setTucaVeriTabani(int tucaVeriTabani) {
		TucaVeriTabani = tucaVeriTabani;
	}

}
