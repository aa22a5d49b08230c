package BelmeRel;

/**
 * A message name with its payload; the payload is a String or a model object such as
 * CihazHataBilgileri, serialized as it is.
 */
public class NeroBaseModel {

	private String Message;

	private Object Data;

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		this.Message = message;
	}

	public Object getData() {
		return Data;
	}

	public void setData(Object data) {
		this.Data = data;
	}
}
