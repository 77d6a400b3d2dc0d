/*
 * Builds one Druid connection pool per entry under belmedor.cloud.multi-data-source.data-sources
 * and puts them behind a routing data source that picks a pool per call, then wires MyBatis and
 * transactions to that router. It is active only when the enabled property is "true", and it runs
 * before Spring Boot's own DataSource auto-configuration. The default source name drives two
 * things: the router's fallback pool and the primary DataSourceProperties bean, whose URL fixes
 * the paging dialect. The SqlSessionFactory gets every Interceptor bean, including the paging one,
 * and the transaction manager wraps the same router.
 */
package com.belmedor.cloud.mybatis;

import com.alibaba.druid.pool.DruidDataSourceFactory;
import com.belmedor.cloud.mybatis.mutilDataSource.DataSourceAspector;
import com.belmedor.cloud.mybatis.mutilDataSource.DynamicDataSource;
import com.belmedor.cloud.mybatis.mutilDataSource.MultiDataSourceExcption;
import com.belmedor.cloud.mybatis.mutilDataSource.MultiDataSourceProperties;
import com.belmedor.mybatis.Dialect;
import com.belmedor.mybatis.PageHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import org.apache.ibatis.logging.slf4j.Slf4jImpl;
import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.session.SqlSessionFactory;
import org.mybatis.spring.SqlSessionFactoryBean;
import org.mybatis.spring.boot.autoconfigure.MybatisProperties;
import org.mybatis.spring.boot.autoconfigure.SpringBootVFS;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.boot.autoconfigure.AutoConfigureBefore;
import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.DataSourceProperties;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.util.ObjectUtils;
import org.springframework.util.StringUtils;

/**
 * 配置类
 */
@Configuration
@AutoConfigureBefore({ DataSourceAutoConfiguration.class })
@EnableConfigurationProperties({ MultiDataSourceProperties.class })
@ConditionalOnProperty(name = "belmedor.cloud.multi-data-source.enabled", havingValue = "true", matchIfMissing = false)
public class MultiDataSourceConfig {

	// Bound from the belmedor.cloud.multi-data-source prefix and read by both the router bean and
	// the default-properties bean.
	@Autowired
    private MultiDataSourceProperties properties;
	
	// 动态数据源
	@Bean
	@Primary
	public DynamicDataSource dynamicDataSource(ApplicationContext context) throws Exception {
		Map<Object, Object> targetDataSources = new HashMap<>();
        DefaultListableBeanFactory beanFactory = (DefaultListableBeanFactory) context.getAutowireCapableBeanFactory();
        String defaultDataSource = this.properties.getDefaultDataSource();
        TreeMap<String, DataSourceProperties> dataSources = this.properties.getDataSources();
        // A named default that has no matching key fails startup rather than falling back
        // silently.
        if (!StringUtils.isEmpty(defaultDataSource) && dataSources.get(defaultDataSource) == null) {
            throw new MultiDataSourceExcption("没有找到指定的默认数据源配置");
        }
        // TreeMap keys sort in natural order, so with keys "master" and "slave" and no default
        // set, "master" is chosen; an empty map makes firstKey throw NoSuchElementException.
        if (StringUtils.isEmpty(defaultDataSource)) {
        	// 如果为定义缺省数据源，则默认使用key 最小的数据源作为缺省数据源
        	defaultDataSource = dataSources.firstKey();
        }
        for (Map.Entry<String, DataSourceProperties> entry : dataSources.entrySet()) {
        	DataSourceProperties property = entry.getValue();
            // 只支持druid数据库连接池，如果需要添加其它数据源，请自行添加
            Properties prop = new Properties();
            prop.put("url", property.getUrl());
            prop.put("username", property.getUsername());
            prop.put("password", property.getPassword());
            if (!StringUtils.isEmpty(property.getDriverClassName())) {
                prop.put("driverClassName", property.getDriverClassName());
            }
            // Only url, username, password and an optional driver class reach the pool; any other
            // DataSourceProperties fields are not passed on.
            targetDataSources.put(entry.getKey(), DruidDataSourceFactory.createDataSource(prop));
            // Each pool is also registered as a singleton bean named by its key, so a key equal to
            // an existing bean name makes registration fail.
            beanFactory.registerSingleton(entry.getKey(), targetDataSources.get(entry.getKey()));
        }
        DynamicDataSource dataSource = new DynamicDataSource();
        dataSource.setTargetDataSources(targetDataSources);
        // When the lookup key is null, AbstractRoutingDataSource uses this default pool.
        dataSource.setDefaultTargetDataSource(targetDataSources.get(defaultDataSource));
        return dataSource;
	}
	
	// 初始化缺省数据源配置信息
	@Bean
	@Primary
	@ConditionalOnBean(DynamicDataSource.class)
	public DataSourceProperties defaultDataSourceProperties(ApplicationContext context, MultiDataSourceConfig config) {
		// Resolves the default name again with the same smallest-key rule as dynamicDataSource.
		String defaultDataSource = this.properties.getDefaultDataSource();
		TreeMap<String, DataSourceProperties> map = this.properties.getDataSources();
		if (StringUtils.isEmpty(defaultDataSource)) {
			defaultDataSource =  map.firstKey();
			// Writes the resolved name back, so later readers of the properties see the concrete
			// key instead of an empty value.
			this.properties.setDefaultDataSource(defaultDataSource);
		}
		return map.get(defaultDataSource);
	}
	
	@Bean
	@Primary
	@ConditionalOnBean(DynamicDataSource.class)
    protected Interceptor pageHelperInterceptor(DataSourceProperties dataSourceProperties) {
        Interceptor interceptor = new PageHelper();
        Properties properties = new Properties();
        // The dialect is taken once, from the default source's URL, and does not change when the
        // router switches to another pool.
        properties.setProperty("dialect", Dialect.fromJdbcUrl(dataSourceProperties.getUrl()));
        interceptor.setProperties(properties);
        return interceptor;
    }
	
	// 开启动态切换数据源拦截
	@Bean
	@ConditionalOnBean(DynamicDataSource.class)
	public DataSourceAspector enableDataSourceAspector() {
		return new DataSourceAspector();
	}
	
	@Bean
    @Primary
    @ConditionalOnBean(DynamicDataSource.class)
    public SqlSessionFactory dynamicSqlSessionFactory(DynamicDataSource dataSource, MybatisProperties myProperties, 
    		Interceptor[] interceptors)
            throws Exception {
        SqlSessionFactoryBean factoryBean = new SqlSessionFactoryBean();
        factoryBean.setDataSource(dataSource);
        // Reuses the Configuration bound from the mybatis.configuration properties when one
        // exists, and otherwise starts from an empty one.
        org.apache.ibatis.session.Configuration configuration = myProperties.getConfiguration();
        if (configuration == null) {
            configuration = new org.apache.ibatis.session.Configuration();
        }
        // Applied after that choice, so SLF4J logging overrides any log implementation set in the
        // properties.
        configuration.setLogImpl(Slf4jImpl.class);
        // The array holds every Interceptor bean in the context, so pageHelperInterceptor is added
        // here.
        if (!ObjectUtils.isEmpty(interceptors)) {
            for (Interceptor interceptor : interceptors) {
            	configuration.addInterceptor(interceptor);
            }
        }
        factoryBean.setConfiguration(configuration);
        // SpringBootVFS lets MyBatis scan resources packed inside a Spring Boot executable jar.
        factoryBean.setVfs(SpringBootVFS.class);
        return factoryBean.getObject();
    }
	
	@Bean
	@ConditionalOnBean(DynamicDataSource.class)
	public DataSourceTransactionManager transactionManager(DynamicDataSource dataSource) throws Exception {
		// The router resolves its target pool when a connection is taken, so the lookup key must
		// be set before the transaction begins.
		return new DataSourceTransactionManager(dataSource);
	}
}
