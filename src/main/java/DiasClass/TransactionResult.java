/*
 * Gson data object for one finished user transaction, built by EndTransaction and posted to
 * /api/transactionResult, stored locally and echoed in the endTransaction answer. Gson uses the
 * field names as JSON keys, and every time field holds local time formatted as
 * yyyy-MM-dd'T'HH:mm:ss with no zone.
 */
package DiasClass;

import java.util.ArrayList;
import java.util.List;

/**
 * The result of one user transaction as the Dias host takes it: ids, times and the containers.
 */
public class TransactionResult {
	private String Guid;
	private String Timestamp;
	private String Rvm;
	private String Id;
	private String FirstBottleTime;
	private String EndTime;
	private String SessionId;
	private String UserId;
	private String Created;
	/**
	 * Starts as an empty list, so a transaction with no accepted package is sent as [] rather than
	 * left out, since Gson skips null fields by default.
	 */
	private List<Containers> Containers = new ArrayList<>();

	public String getGuid() {
		return Guid;
	}

	public void setGuid(String guid) {
		Guid = guid;
	}

	public String getTimestamp() {
		return Timestamp;
	}

	public void setTimestamp(String timestamp) {
		Timestamp = timestamp;
	}

	public String getRvm() {
		return Rvm;
	}

	public void setRvm(String rvm) {
		Rvm = rvm;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getFirstBottleTime() {
		return FirstBottleTime;
	}

	public void setFirstBottleTime(String firstBottleTime) {
		FirstBottleTime = firstBottleTime;
	}

	public String getEndTime() {
		return EndTime;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
	}

	public String getSessionId() {
		return SessionId;
	}

	public void setSessionId(String sessionId) {
		SessionId = sessionId;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public String getCreated() {
		return Created;
	}

	public void setCreated(String created) {
		Created = created;
	}

	public List<Containers> getContainers() {
		return Containers;
	}

	/**
	 * Keeps the list it is given; EndTransaction hands over a fresh copy, so clearing its shared
	 * list afterwards does not empty this one.
	 */
	public void setContainers(List<Containers> containers) {
		Containers = containers;
	}
}
