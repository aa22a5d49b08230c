/**
 * What the head camera's image-processing program sends: a message name and its barcode data.
 */
public class PythonBaseModelBaslik {
    public String Message;
    public DataBaslik Data;
}
