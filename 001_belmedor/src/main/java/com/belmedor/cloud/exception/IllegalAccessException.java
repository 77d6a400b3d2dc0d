/*
 * Unchecked exception with an optional message; unlike java.lang.IllegalAccessException, it needs
 * no throws clause.
 */
package com.belmedor.cloud.exception;

public class IllegalAccessException extends RuntimeException {
	private static final long serialVersionUID = 6616958222490762034L;

	public IllegalAccessException() {
		super();
	}

	public IllegalAccessException(String message) {
		super(message);
	}
}
