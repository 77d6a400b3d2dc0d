/*
 * Holds the URI, parameters, body and result of one operation. The last three are typed Object, so
 * any value fits and readers must cast.
 */
package com.belmedor.cloud.logger;

public class OperationEntryDetail {
	String uri;
	Object parameters;
	Object body;
	Object result;

	public String getUri() {
		return uri;
	}

	public Object getParameters() {
		return parameters;
	}

	public Object getBody() {
		return body;
	}

	public Object getResult() {
		return result;
	}

	public void setUri(final String uri) {
		this.uri = uri;
	}

	public void setParameters(final Object parameters) {
		this.parameters = parameters;
	}

	public void setBody(final Object body) {
		this.body = body;
	}

	public void setResult(final Object result) {
		this.result = result;
	}

}
