/*
 * Checked exception thrown when configured multiple data sources are inconsistent.
 */
package com.belmedor.cloud.mybatis.mutilDataSource;

public class MultiDataSourceExcption extends Exception {

	private static final long serialVersionUID = -8349685382502828628L;

	public MultiDataSourceExcption(String msg) {
		super(msg);
	}
}
