/*
 * Mutable holder pairing an int Id, a CihazMakineKodu string and an int MachineId, with unchecked
 * getters and setters; values default to 0 and null.
 */
package MelroLor;

public class MakineKodu
{
    private int Id;
    private String CihazMakineKodu;
    private int MachineId;

    public int getId() { return Id; }

    public void setId(int id) { Id = id; }

    public String getCihazMakineKodu() { return CihazMakineKodu; }

    public void setCihazMakineKodu(String cihazMakineKodu) { CihazMakineKodu = cihazMakineKodu; }

    public int getMachineId() { return MachineId; }

    public void setMachineId(int machineId) { MachineId = machineId; }
}
