/*
 * Mutable holder pairing a method with a module; both fields start null and nothing validates
 * them.
 */
package com.belmedor.cloud.authorize;

public class Approved {
	String method;
	String module;

	public String getMethod() {
		return method;
	}

	public String getModule() {
		return module;
	}

	public void setMethod(final String method) {
		this.method = method;
	}

	public void setModule(final String module) {
		this.module = module;
	}

}
