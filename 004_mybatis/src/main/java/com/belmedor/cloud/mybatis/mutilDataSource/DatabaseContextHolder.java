/*
 * Keeps a data source key per thread; getDatabaseType returns null on threads that never called
 * setDatabaseType.
 */
package com.belmedor.cloud.mybatis.mutilDataSource;

// 当前线程使用的数据源
public class DatabaseContextHolder {

	private static final ThreadLocal<String> CONTEXT_HOLDER = new ThreadLocal<>();

	public static void setDatabaseType(String type) {
		CONTEXT_HOLDER.set(type);
	}

	public static String getDatabaseType() {
		return CONTEXT_HOLDER.get();
	}
}
