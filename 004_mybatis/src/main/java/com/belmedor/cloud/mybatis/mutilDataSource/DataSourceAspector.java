/*
 * Aspect that runs before each method carrying the DataSource annotation and hands the
 * annotation's key to DatabaseContextHolder.
 */
package com.belmedor.cloud.mybatis.mutilDataSource;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

// 数据源切换拦截器
@Aspect
public class DataSourceAspector {

	private static final Logger LOGGER = LoggerFactory.getLogger(DataSourceAspector.class);

	/**
	 * The dataSource binding gives the advice the annotation instance, so its value is read
	 * directly.
	 */
	@Before(value = "@annotation(dataSource)", argNames = "joinPoint, dataSource")
	public void changeDataSource(JoinPoint joinPoint, DataSource dataSource) throws Throwable {
        if (LOGGER.isDebugEnabled()) {
        	LOGGER.debug("The Annotation DataSource is working!!");
        }
        // The key is stored as given, with no check that it matches a configured pool.
        String key = dataSource.value();
        if (key != null) {
        	DatabaseContextHolder.setDatabaseType(key);
        }
	}
}
