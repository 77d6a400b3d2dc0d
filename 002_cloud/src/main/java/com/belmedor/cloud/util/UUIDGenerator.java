/*
 * Random version-4 UUID strings, 36 characters including four hyphens.
 */
package com.belmedor.cloud.util;

import java.util.UUID;

public final class UUIDGenerator {
	private UUIDGenerator() {
	}

	/**
	 * 生成随机编号
	 */
	public static String getUUID() {
		return UUID.randomUUID().toString();
	}
}
