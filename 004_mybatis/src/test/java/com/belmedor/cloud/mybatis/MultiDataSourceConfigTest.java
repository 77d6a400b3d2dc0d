/*
 * Starts a small Spring Boot context with two H2 data sources, first and second, and checks which
 * serves mapper calls by default, how @DataSource switches to the other, and how the page
 * interceptor turns RowBounds into a LIMIT clause or leaves the SQL alone. It also checks that an
 * unknown default data source stops the start and that Dialect.fromJdbcUrl reads the name from a
 * URL. Debug logging on the mybatis package puts executed SQL into the captured output.
 */
package com.belmedor.cloud.mybatis;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.belmedor.cloud.mybatis.mutilDataSource.DataSource;
import com.belmedor.cloud.mybatis.mutilDataSource.DatabaseContextHolder;
import com.belmedor.cloud.mybatis.mutilDataSource.MultiDataSourceExcption;
import com.belmedor.mybatis.Dialect;

import java.util.List;
import java.util.Properties;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.session.RowBounds;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.context.annotation.Import;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * No default source is set; the test expects the smallest key, first, to be chosen although second
 * is declared before it.
 */
@SpringBootTest(properties = { "belmedor.cloud.multi-data-source.enabled=true",
		"belmedor.cloud.multi-data-source.data-sources.second.url=jdbc:h2:mem:second;DB_CLOSE_DELAY=-1",
		"belmedor.cloud.multi-data-source.data-sources.second.username=sa",
		"belmedor.cloud.multi-data-source.data-sources.second.password=",
		"belmedor.cloud.multi-data-source.data-sources.first.url=jdbc:h2:mem:first;DB_CLOSE_DELAY=-1",
		"belmedor.cloud.multi-data-source.data-sources.first.username=sa",
		"belmedor.cloud.multi-data-source.data-sources.first.password=",
		"logging.level.com.belmedor.cloud.mybatis=debug" })
@ExtendWith(OutputCaptureExtension.class)
class MultiDataSourceConfigTest {

	// SecondReader is imported as a bean so its @DataSource method is called through the Spring
	// container.
	@SpringBootApplication
	@Import(SecondReader.class)
	static class TestApplication {
	}

	// Both methods run the same query; only page takes RowBounds for the interceptor to act on.
	@Mapper
	interface ItemMapper {
		@Select("select name from item order by id")
		List<String> page(RowBounds rowBounds);

		@Select("select name from item order by id")
		List<String> names();
	}

	static class SecondReader {
		@Autowired
		ItemMapper mapper;

		@DataSource("second")
		public List<String> names() {
			return mapper.names();
		}
	}

	@Autowired
	ItemMapper mapper;
	@Autowired
	SecondReader secondReader;
	@Autowired
	Interceptor pageHelper;
	@Autowired
	@Qualifier("first")
	javax.sql.DataSource first;
	@Autowired
	@Qualifier("second")
	javax.sql.DataSource second;

	@BeforeEach
	void createTables() {
		// first holds a to d with ids 1 to 4 and second only x; with DB_CLOSE_DELAY=-1 the
		// in-memory databases outlive each test, so tables are created only if absent and emptied
		// before filling.
		for (String[] db : new String[][] { { "first", "a", "b", "c", "d" }, { "second", "x" } }) {
			JdbcTemplate jdbc = new JdbcTemplate("first".equals(db[0]) ? first : second);
			jdbc.execute("create table if not exists item (id int, name varchar(10))");
			jdbc.execute("delete from item");
			for (int i = 1; i < db.length; i++) {
				jdbc.update("insert into item values (?, ?)", i, db[i]);
			}
		}
	}

	@AfterEach
	void resetDataSource() {
		// Sets the holder's selected data source back to null after each test so a choice made in
		// one test does not carry over.
		DatabaseContextHolder.setDatabaseType(null);
	}

	@Test
	void smallestKeyIsDefaultAndDataSourceAnnotationSwitches() {
		assertThat(mapper.names()).containsExactly("a", "b", "c", "d");
		assertThat(secondReader.names()).containsExactly("x");
	}

	@Test
	void rowBoundsArePagedInTheDatabase(CapturedOutput output) {
		// RowBounds(1, 2) skips one row and takes two, b and c, with the SQL rewritten to LIMIT 2
		// OFFSET 1.
		assertThat(mapper.page(new RowBounds(1, 2))).containsExactly("b", "c");
		assertThat(output).contains("select name from item order by id LIMIT 2 OFFSET 1");
	}

	@Test
	void dialectWithoutLimitClauseRunsAsBefore(CapturedOutput output) {
		Properties properties = new Properties();
		properties.setProperty("dialect", "oracle");
		// With the oracle dialect no LIMIT is added, yet the rows are still b, c; the finally
		// block restores h2 because the interceptor bean is shared with the other tests.
		pageHelper.setProperties(properties);
		try {
			assertThat(mapper.page(new RowBounds(1, 2))).containsExactly("b", "c");
			assertThat(output).doesNotContain("LIMIT");
		} finally {
			properties.setProperty("dialect", "h2");
			pageHelper.setProperties(properties);
		}
	}

	@Test
	void unknownDefaultDataSourceStopsTheStart() {
		// A separate application with default-data-source=nope must fail to start; its root cause
		// carries the expected message.
		assertThatThrownBy(() -> new SpringApplicationBuilder(TestApplication.class)
				.properties("belmedor.cloud.multi-data-source.enabled=true",
						"belmedor.cloud.multi-data-source.default-data-source=nope",
						"belmedor.cloud.multi-data-source.data-sources.first.url=jdbc:h2:mem:other",
						"belmedor.cloud.multi-data-source.data-sources.first.username=sa",
						"belmedor.cloud.multi-data-source.data-sources.first.password=")
				.run().close())
				.hasRootCauseInstanceOf(MultiDataSourceExcption.class)
				.hasRootCauseMessage("没有找到指定的默认数据源配置");
	}

	@Test
	void dialectFromJdbcUrl() {
		assertThat(Dialect.fromJdbcUrl("jdbc:h2:mem:test")).isEqualTo("h2");
		assertThat(Dialect.fromJdbcUrl("jdbc:mysql://localhost:3306/cloud")).isEqualTo("mysql");
		assertThat(Dialect.fromJdbcUrl("jdbc:postgresql://localhost/cloud")).isEqualTo("postgresql");
		assertThat(Dialect.fromJdbcUrl("jdbc:oracle:thin:@localhost:1521:orcl")).isEqualTo("oracle");
		assertThat(Dialect.fromJdbcUrl("jdbc:sqlserver://localhost;databaseName=cloud")).isEqualTo("sqlserver");
	}
}
