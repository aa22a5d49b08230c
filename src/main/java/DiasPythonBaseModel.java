/**
 * Gson target for each JSON line read by DiasGoruntuIslemeHaberlesme; field names must match the
 * incoming keys.
 */
public class DiasPythonBaseModel {
    private String Message;
    private DiasDatas Data;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public DiasDatas getData() {
        return Data;
    }

    public void setData(DiasDatas data) {
        Data = data;
    }
}
