/*
 * Unchecked exception sharing its simple name with java.lang.IllegalStateException; imports decide
 * which one is used.
 */
package com.belmedor.cloud.exception;

public class IllegalStateException extends RuntimeException {
	private static final long serialVersionUID = 4402657329165470385L;

	public IllegalStateException() {
		super();
	}

	public IllegalStateException(String message) {
		super(message);
	}
}
