/*
 * Holds the four parts of a REST answer as plain mutable fields: a payload of any type, a message,
 * a boolean status and exception text.
 */
package com.lanvilix.rsms.response;

/**
 * JSON answer of the REST endpoints.
 */
public class RsmsResponse {

	private Object data;
	private String message;
	/**
	 * As a primitive, status reads false until setStatus is called.
	 */
	private boolean status;
	private String exception;

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public String getException() {
		return exception;
	}

	public void setException(String exception) {
		this.exception = exception;
	}
}
