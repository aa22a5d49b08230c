/*
 * Holds one item line with an integer Id, a fisBarkodNo string, an EAN string, an integer count
 * and an integer material code, with no validation.
 */
package MelroLor;

public class DepozitoBilgiSistemiItems {

	private int Id;
private String fisBarkodNo;
private String ean;
private int siseSayisi;
/**
 * An int code rather than text, matching the integer Material columns that SolvaLio_2 writes.
 */
private int materialType;

public int getId() {
	return Id;
}
public void setId(int id) {
	Id = id;
}
public String getFisBarkodNo() {
	return fisBarkodNo;
}
public void setFisBarkodNo(String fisBarkodNo) {
	this.fisBarkodNo = fisBarkodNo;
}

public String getEan() {
	return ean;
}

public void setEan(String ean) {
	this.ean = ean;
}

public int getSiseSayisi() {
	return siseSayisi;
}

public void setSiseSayisi(int siseSayisi) {
	this.siseSayisi = siseSayisi;
}

public int getMaterialType() {
	return materialType;
}

public void setMaterialType(int materialType) {
	this.materialType = materialType;
}









	
	
	
	
}
