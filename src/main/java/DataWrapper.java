/**
 * Generic holder pairing a message string with an array of T items.
 */
class DataWrapper<T>
{
    private String Message;

    private T[] Data;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public T[] getData() {
        return Data;
    }

    public void setData(T[] data) {
        Data = data;
    }
}
