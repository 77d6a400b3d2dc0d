package com.belmedor.mybatis;

import java.util.Locale;

// 数据库方言
public final class Dialect {

	private Dialect() {
	}

	/**
	 * 由 JDBC URL 取得方言名称, 如 jdbc:h2:... 为 h2, jdbc:mysql://... 为 mysql
	 */
	public static String fromJdbcUrl(String url) {
		String name = url.substring(url.indexOf(':') + 1);
		return name.substring(0, name.indexOf(':')).toLowerCase(Locale.ROOT);
	}
}
