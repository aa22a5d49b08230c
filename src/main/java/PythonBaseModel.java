/**
 * What the image-processing program sends: a message name and its bottle data.
 */
public class PythonBaseModel {
    public String Message;
    public Datas Data;
}
