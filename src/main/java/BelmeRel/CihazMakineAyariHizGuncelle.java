/*
 * Pairs a machine code string with an integer conveyor speed; neither is validated, and the speed
 * stays 0 until set.
 */
package BelmeRel;

public class CihazMakineAyariHizGuncelle {
	private String MakineKodu;
	private int KonveyorHiz;

	public String getMakineKodu() {
		return MakineKodu;
	}

	public void setMakineKodu(String makineKodu) {
		MakineKodu = makineKodu;
	}

	public int getKonveyorHiz() {
		return KonveyorHiz;
	}

	public void setKonveyorHiz(int konveyorHiz) {
		this.KonveyorHiz = konveyorHiz;
	}
}
