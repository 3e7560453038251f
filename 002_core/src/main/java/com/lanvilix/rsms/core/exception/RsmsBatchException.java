/*
 * Unchecked exception built from a message alone, or from a message, cause and suppression and
 * stack-trace switches passed straight to RuntimeException.
 */
package com.lanvilix.rsms.core.exception;

public class RsmsBatchException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public RsmsBatchException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

	public RsmsBatchException(String message) {
		super(message);
	}	
}
