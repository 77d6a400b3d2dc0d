/*
 * Routing data source whose lookup key is whatever DatabaseContextHolder currently holds.
 */
package com.belmedor.cloud.mybatis.mutilDataSource;

import org.springframework.jdbc.datasource.lookup.AbstractRoutingDataSource;

// 自定义数据源
public class DynamicDataSource extends AbstractRoutingDataSource {

	@Override
	protected Object determineCurrentLookupKey() {
		return DatabaseContextHolder.getDatabaseType();
	}

}
