/*
 * MyBatis interceptor that turns a query with non-default RowBounds into a database-side page by
 * appending LIMIT and OFFSET to the SQL, for dialects in LIMIT_OFFSET. It rebuilds the
 * MappedStatement around the new SQL, carries over additional parameters, then resets RowBounds so
 * MyBatis does not skip rows a second time. The dialect comes from the plugin's dialect property.
 */
package com.belmedor.mybatis;

import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.apache.ibatis.executor.Executor;
import org.apache.ibatis.mapping.BoundSql;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.ParameterMapping;
import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.plugin.Intercepts;
import org.apache.ibatis.plugin.Invocation;
import org.apache.ibatis.plugin.Signature;
import org.apache.ibatis.reflection.property.PropertyTokenizer;
import org.apache.ibatis.session.ResultHandler;
import org.apache.ibatis.session.RowBounds;

// 分页拦截器: 带 RowBounds 的查询改为数据库分页
@Intercepts({ @Signature(type = Executor.class, method = "query", args = { MappedStatement.class, Object.class,
		RowBounds.class, ResultHandler.class }) })
public class PageHelper implements Interceptor {

	// 支持 LIMIT ... OFFSET ... 的数据库
	private static final List<String> LIMIT_OFFSET = Arrays.asList("h2", "mysql", "mariadb", "postgresql", "hsqldb", "sqlite");

	// Set by setProperties; when it is null or unlisted, every query passes through unchanged.
	private String dialect;

	@Override
	public Object intercept(Invocation invocation) throws Throwable {
		Object[] args = invocation.getArgs();
		RowBounds rowBounds = (RowBounds) args[2];
		// An identity check: a new RowBounds() with default values is not DEFAULT, so it still
		// gets LIMIT 2147483647 OFFSET 0.
		if (rowBounds == RowBounds.DEFAULT || !LIMIT_OFFSET.contains(dialect)) {
			return invocation.proceed();
		}
		MappedStatement ms = (MappedStatement) args[0];
		BoundSql boundSql = ms.getBoundSql(args[1]);
		// Example: new RowBounds(20, 10) appends LIMIT 10 OFFSET 20, the third page of ten rows.
		String sql = boundSql.getSql() + " LIMIT " + rowBounds.getLimit() + " OFFSET " + rowBounds.getOffset();
		BoundSql pageSql = new BoundSql(ms.getConfiguration(), sql, boundSql.getParameterMappings(), args[1]);
		// Values such as foreach items live as additional parameters on the original BoundSql, and
		// the new BoundSql needs them to fill those placeholders; PropertyTokenizer reduces a
		// nested path such as item.id to item.
		for (ParameterMapping mapping : boundSql.getParameterMappings()) {
			String property = new PropertyTokenizer(mapping.getProperty()).getName();
			if (boundSql.hasAdditionalParameter(property)) {
				pageSql.setAdditionalParameter(property, boundSql.getAdditionalParameter(property));
			}
		}
		// The rebuilt statement keeps the original id, result maps, cache and timeout, and its
		// SqlSource returns pageSql whatever parameter it is given.
		args[0] = new MappedStatement.Builder(ms.getConfiguration(), ms.getId(), parameter -> pageSql, ms.getSqlCommandType())
				.resource(ms.getResource()).statementType(ms.getStatementType()).parameterMap(ms.getParameterMap())
				.resultMaps(ms.getResultMaps()).resultSetType(ms.getResultSetType()).fetchSize(ms.getFetchSize())
				.timeout(ms.getTimeout()).cache(ms.getCache()).flushCacheRequired(ms.isFlushCacheRequired())
				.useCache(ms.isUseCache()).build();
		// Left unchanged, the executor would also skip offset rows from a result the database has
		// already offset, losing that many rows.
		args[2] = RowBounds.DEFAULT;
		return invocation.proceed();
	}

	@Override
	public void setProperties(Properties properties) {
		this.dialect = properties.getProperty("dialect");
	}
}
