/*
 * Holds one record made of an integer Id, a CihazId string, sixteen component status strings and a
 * Tarih string, each behind a plain getter and setter. Nothing is parsed, checked or derived:
 * every status is free text, so what its values mean rests on whoever fills and reads the record.
 * An unset string stays null and an unset Id stays 0, so a field never set looks the same as one
 * set to null.
 */
package MelroLor;

public class CihazHataBilgileri {
	/**
	 * Plain int, so a record never given an id reports 0.
	 */
	private int Id;
	/**
	 * A String, separate from the integer Id; this class never relates the two.
	 */
	private String CihazId;
	/**
	 * The four motor fields, like every status field below, take any string, empty or null
	 * included, with no fixed set of values.
	 */
	private String MotorGirisKonveyor;
	private String MotorKapak;
	private String MotorArkaKonveyor;
	private String MotorMetalPlastik;
	/**
	 * The three distance-sensor fields follow the same pattern; setting one leaves the others
	 * unchanged.
	 */
	private String PlastikCopMesafeSensoru;
	private String MetalCopMesafeSensoru;
	private String CamCopMesafeSensoru;
	/**
	 * The lock, bin and sensor fields down to LedArizasi are also free text; the class never
	 * combines them into one overall state.
	 */
	private String KapakKilitArizasiPlastikMetal;
	private String KapakKilitArizasiCam;
	private String PlastikMetalCopKovasi;
	private String CamCopKovasi;
	private String MetalSensoruArizasi;
	private String AgirlikSensoruArizasi;
	private String KameraArizasi;
	private String LedArizasi;
	/**
	 * Also free text rather than a boolean, so callers must agree on the strings they store.
	 */
	private String YaziciAktifDurum;
	/**
	 * Date kept as a String with no format enforced, so ordering records by it depends on the text
	 * the caller supplies.
	 */
	private String Tarih;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getCihazId() {
		return CihazId;
	}

	public void setCihazId(String cihazId) {
		CihazId = cihazId;
	}

	public String getMotorGirisKonveyor() {
		return MotorGirisKonveyor;
	}

	public void setMotorGirisKonveyor(String motorGirisKonveyor) {
		MotorGirisKonveyor = motorGirisKonveyor;
	}

	public String getMotorKapak() {
		return MotorKapak;
	}

	public void setMotorKapak(String motorKapak) {
		MotorKapak = motorKapak;
	}

	public String getMotorArkaKonveyor() {
		return MotorArkaKonveyor;
	}

	public void setMotorArkaKonveyor(String motorArkaKonveyor) {
		MotorArkaKonveyor = motorArkaKonveyor;
	}

	public String getMotorMetalPlastik() {
		return MotorMetalPlastik;
	}

	public void setMotorMetalPlastik(String motorMetalPlastik) {
		MotorMetalPlastik = motorMetalPlastik;
	}

	public String getPlastikCopMesafeSensoru() {
		return PlastikCopMesafeSensoru;
	}

	public void setPlastikCopMesafeSensoru(String plastikCopMesafeSensoru) {
		PlastikCopMesafeSensoru = plastikCopMesafeSensoru;
	}

	public String getMetalCopMesafeSensoru() {
		return MetalCopMesafeSensoru;
	}

	public void setMetalCopMesafeSensoru(String metalCopMesafeSensoru) {
		MetalCopMesafeSensoru = metalCopMesafeSensoru;
	}

	public String getCamCopMesafeSensoru() {
		return CamCopMesafeSensoru;
	}

	public void setCamCopMesafeSensoru(String camCopMesafeSensoru) {
		CamCopMesafeSensoru = camCopMesafeSensoru;
	}

	public String getKapakKilitArizasiPlastikMetal() {
		return KapakKilitArizasiPlastikMetal;
	}

	public void setKapakKilitArizasiPlastikMetal(String kapakKilitArizasiPlastikMetal) {
		KapakKilitArizasiPlastikMetal = kapakKilitArizasiPlastikMetal;
	}

	public String getKapakKilitArizasiCam() {
		return KapakKilitArizasiCam;
	}

	public void setKapakKilitArizasiCam(String kapakKilitArizasiCam) {
		KapakKilitArizasiCam = kapakKilitArizasiCam;
	}

	public String getPlastikMetalCopKovasi() {
		return PlastikMetalCopKovasi;
	}

	public void setPlastikMetalCopKovasi(String plastikMetalCopKovasi) {
		PlastikMetalCopKovasi = plastikMetalCopKovasi;
	}

	public String getCamCopKovasi() {
		return CamCopKovasi;
	}

	public void setCamCopKovasi(String camCopKovasi) {
		CamCopKovasi = camCopKovasi;
	}

	public String getMetalSensoruArizasi() {
		return MetalSensoruArizasi;
	}

	public void setMetalSensoruArizasi(String metalSensoruArizasi) {
		MetalSensoruArizasi = metalSensoruArizasi;
	}

	public String getAgirlikSensoruArizasi() {
		return AgirlikSensoruArizasi;
	}

	public void setAgirlikSensoruArizasi(String agirlikSensoruArizasi) {
		AgirlikSensoruArizasi = agirlikSensoruArizasi;
	}

	public String getKameraArizasi() {
		return KameraArizasi;
	}

	public void setKameraArizasi(String kameraArizasi) {
		KameraArizasi = kameraArizasi;
	}

	public String getLedArizasi() {
		return LedArizasi;
	}

	public void setLedArizasi(String ledArizasi) {
		LedArizasi = ledArizasi;
	}

	public String getYaziciAktifDurum() {
		return YaziciAktifDurum;
	}

	public void setYaziciAktifDurum(String yaziciAktifDurum) {
		YaziciAktifDurum = yaziciAktifDurum;
	}

	public String getTarih() {
		return Tarih;
	}

	public void setTarih(String tarih) {
		Tarih = tarih;
	}

	
}
