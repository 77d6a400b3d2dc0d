/*
 * Unchecked exception that shadows java.lang.IllegalArgumentException by name, so imports decide
 * which one code throws.
 */
package com.belmedor.cloud.exception;

public class IllegalArgumentException extends RuntimeException {
	private static final long serialVersionUID = -2301488626405432297L;

	public IllegalArgumentException() {
		super();
	}

	public IllegalArgumentException(String message) {
		super(message);
	}
}
