/*
 * Holds one string payload that callers set and read back unchanged.
 */
package BelmeRel;

public class BaseMessage {

	private String  Data;

	public String getData() {
		return Data;
	}

	public void setData(String data) {
		this.Data = data;
	}
	
	
	
	
}
