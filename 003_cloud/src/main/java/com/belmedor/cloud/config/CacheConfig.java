/*
 * Declares an empty configuration class with no members or annotations.
 */
package com.belmedor.cloud.config;

public class CacheConfig {
}
