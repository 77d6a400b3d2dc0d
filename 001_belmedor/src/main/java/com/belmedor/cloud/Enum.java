/*
 * Contract for enums that expose a name, a value and an index.
 */
package com.belmedor.cloud;

public interface Enum<E extends java.lang.Enum<E>> {
	String getName();

	String getValue();

	int getIndex();
}
