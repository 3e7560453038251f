/*
 * Unchecked, so throwing code needs no throws clause; built from a message alone or a message,
 * cause and two stack-trace flags.
 */
package com.lanvilix.rsms.core.exception;

public class RsmsDBException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public RsmsDBException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

	public RsmsDBException(String message) {
		super(message);
	}
}
