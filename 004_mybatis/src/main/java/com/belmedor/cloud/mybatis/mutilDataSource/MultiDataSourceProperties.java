/*
 * Configuration properties under belmedor.cloud.multi-data-source: named connection settings, the
 * default key and the on/off flag.
 */
package com.belmedor.cloud.mybatis.mutilDataSource;

import java.util.TreeMap;

import org.springframework.boot.autoconfigure.jdbc.DataSourceProperties;
import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(prefix = "belmedor.cloud.multi-data-source")
public class MultiDataSourceProperties {

	/**
	 * The configuration class is gated on this same property.
	 */
	private boolean enabled = false;
	
	/**
	 * TreeMap keeps keys sorted, which makes firstKey the smallest name when choosing a default.
	 */
	private TreeMap<String, DataSourceProperties> dataSources;
	
	/**
	 * May be left empty; the configuration then resolves it to the smallest key and writes it
	 * back.
	 */
	private String defaultDataSource;

	public TreeMap<String, DataSourceProperties> getDataSources() {
		return dataSources;
	}

	public void setDataSources(TreeMap<String, DataSourceProperties> dataSources) {
		this.dataSources = dataSources;
	}

	public String getDefaultDataSource() {
		return defaultDataSource;
	}

	public void setDefaultDataSource(String defaultDataSource) {
		this.defaultDataSource = defaultDataSource;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	
}
