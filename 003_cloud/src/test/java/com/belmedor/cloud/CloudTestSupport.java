/*
 * Base for tests that start the whole application on a random port against an in-memory H2 default
 * data source. It stubs captcha validation so the answer "right" passes, logs in through /login as
 * an ajax client to get a bearer token for GET calls, and replaces table contents through JDBC
 * before requests.
 */
package com.belmedor.cloud;

import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doReturn;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.belmedor.cloud.utils.DateTimeUtils;
import com.jayway.jsonpath.JsonPath;
import com.octo.captcha.service.image.DefaultManageableImageCaptchaService;

import java.util.Collections;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.SpyBean;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

/**
 * 测试共用: 真实的应用上下文 (内存 H2), 已知答案 "right" 的验证码, 登录与造数
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties =
		"belmedor.cloud.multi-data-source.data-sources.default.url=jdbc:h2:mem:cloud;DB_CLOSE_DELAY=-1")
@AutoConfigureMockMvc
public abstract class CloudTestSupport {
	/**
	 * Computed once when the class loads; tests use it as the date of rows the service should
	 * treat as today.
	 */
	protected static final String TODAY = DateTimeUtils.getdateyymmdd();
	protected static final String AJAX = "XMLHttpRequest";

	@SpyBean
	protected DefaultManageableImageCaptchaService captcha;
	@Autowired
	protected MockMvc mvc;
	@Autowired
	protected JdbcTemplate jdbc;
	private String accessToken;

	@BeforeEach
	void captchaAnswerIsRight() {
		// The spy keeps real captcha generation; doReturn stubs validation without invoking the
		// real method, so any captcha id with answer "right" validates.
		doReturn(true).when(captcha).validateResponseForID(anyString(), eq("right"));
	}

	/** 以 ajax 方式登录, 返回访问令牌 */
	protected String login() throws Exception {
		// The X-Requested-With header makes login answer with JSON carrying the access token
		// instead of a redirect.
		String body = mvc.perform(post("/login").header("X-Requested-With", AJAX).param("username", "admin")
				.param("password", "admin123").param("verify", "right").param("token", "t"))
				.andReturn().getResponse().getContentAsString();
		return JsonPath.read(body, "$.accessToken");
	}

	/** 已登录的 GET 请求, 每个测试只登录一次 */
	protected ResultActions api(String url) throws Exception {
		// JUnit creates a fresh instance per test by default, so the cached token lasts for one
		// test.
		if (accessToken == null) {
			accessToken = login();
		}
		return mvc.perform(get(url).header("Authorization", "Bearer " + accessToken));
	}

	/** 清空表后插入给定的行 */
	protected void rows(String table, Object[]... rows) {
		jdbc.update("delete from " + table);
		for (Object[] row : rows) {
			// One placeholder per value, so each row must give every column in table order; three
			// values give values (?,?,?).
			jdbc.update("insert into " + table + " values (" + String.join(",", Collections.nCopies(row.length, "?")) + ")", row);
		}
	}

	protected static Object[] row(Object... values) {
		return values;
	}
}
