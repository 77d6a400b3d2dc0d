/*
 * Exercises login, captcha, token use, refresh and error bodies against the running server over
 * real HTTP, so servlet filters, cookies and status codes take part. Tokens with chosen lifetimes
 * are minted with the server's own secret, letting tests present expired access or refresh tokens
 * without waiting.
 */
package com.belmedor.cloud.security;

import static org.assertj.core.api.Assertions.assertThat;

import com.belmedor.cloud.CloudTestSupport;
import com.belmedor.cloud.security.jwt.JwtToken;
import com.belmedor.cloud.security.jwt.JwtTokenFactory;
import com.belmedor.cloud.security.web.captcha.DefaultManageableImageCaptchaCleaner;
import com.belmedor.cloud.utils.ScheduleTask;
import com.belmedor.security.core.userdetails.User;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.web.server.LocalServerPort;
import org.springframework.scheduling.config.ScheduledTaskHolder;
import org.springframework.scheduling.support.ScheduledMethodRunnable;

/**
 * 在启动的服务上走登录, 令牌, 刷新与错误输出
 */
class SecurityTest extends CloudTestSupport {
	/**
	 * Built without a cookie handler, so cookies from one response are never sent on later
	 * requests unless added as a header.
	 */
	static final HttpClient HTTP = HttpClient.newHttpClient();
	static final ObjectMapper JSON = new ObjectMapper();
	static final String FORM = "application/x-www-form-urlencoded";

	@LocalServerPort
	int port;
	@Autowired
	SecurityProperties properties;
	@Autowired
	ScheduledTaskHolder scheduler;

	HttpResponse<String> send(String method, String path, String body, String... headers) throws Exception {
		HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://localhost:" + port + path))
				.method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
		// HttpRequest.Builder.headers rejects an empty array, so it is called only when name/value
		// pairs were passed.
		if (headers.length > 0) {
			request.headers(headers);
		}
		return HTTP.send(request.build(), HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
	}

	HttpResponse<String> login(String password, String verify, String token, String... headers) throws Exception {
		// Values are not URL-encoded; callers pass only plain text that needs no encoding.
		String form = "username=admin&password=" + password + "&verify=" + verify + "&token=" + token;
		// Content-Type goes first so the server parses the body as a form; extra headers follow as
		// name/value pairs.
		String[] all = new String[headers.length + 2];
		all[0] = "Content-Type";
		all[1] = FORM;
		System.arraycopy(headers, 0, all, 2, headers.length);
		return send("POST", "/login", form, all);
	}

	JsonNode ajaxLogin() throws Exception {
		HttpResponse<String> response = login("admin123", "right", "t", "X-Requested-With", AJAX);
		assertThat(response.statusCode()).isEqualTo(200);
		return JSON.readTree(response.body());
	}

	HttpResponse<String> refresh(String accessToken, String refreshToken) throws Exception {
		// Both tokens go in a JSON body, with the expiry field set to 0.
		String body = JSON.writeValueAsString(new JwtToken(accessToken, refreshToken, 0));
		return send("POST", "/refreshToken", body, "Content-Type", "application/json");
	}

	/** 与服务同一密钥, 但有效期不同的令牌 */
	JwtToken tokens(String username, long expiration, long refreshExpiration) {
		// Copies only the server's secret, so the server accepts the signature while the
		// lifetimes, even negative ones, are the caller's choice.
		SecurityProperties other = new SecurityProperties();
		other.getJwt().setSecret(properties.getJwt().getSecret());
		other.getJwt().setExpiration(expiration);
		other.getJwt().setRefreshExpiration(refreshExpiration);
		return new JwtTokenFactory(other).createToken(new User(username, null, Collections.emptyList()));
	}

	@Test
	void captchaAsJsonForAjaxOrAsImage() throws Exception {
		JsonNode captcha = JSON.readTree(send("GET", "/jcaptcha", null, "X-Requested-With", AJAX).body());
		assertThat(captcha.get("token").asText()).isNotEmpty();
		// The verify field is the captcha image in Base64; bytes 0xFF 0xD8 open a JPEG.
		assertThat(Base64.getDecoder().decode(captcha.get("verify").asText())).startsWith(0xFF, 0xD8);

		HttpResponse<byte[]> image = HTTP.send(HttpRequest.newBuilder(URI.create("http://localhost:" + port + "/jcaptcha")).build(),
				HttpResponse.BodyHandlers.ofByteArray());
		assertThat(image.body()).startsWith(0xFF, 0xD8);
		// The plain image request opens a session, seen from the JSESSIONID cookie.
		assertThat(image.headers().firstValue("Set-Cookie")).hasValueSatisfying(cookie -> assertThat(cookie).startsWith("JSESSIONID="));
	}

	@Test
	void captchaEmptyWrongOrUnknownIsRefused() throws Exception {
		String token = JSON.readTree(send("GET", "/jcaptcha", null, "X-Requested-With", AJAX).body()).get("token").asText();
		// An empty answer, a wrong answer, and a token the server never issued are each refused
		// with 401.
		assertThat(login("admin123", "", token).statusCode()).isEqualTo(401);
		assertThat(login("admin123", "wrong", token).statusCode()).isEqualTo(401);
		assertThat(login("admin123", "wrong", "unknown").statusCode()).isEqualTo(401);
	}

	@Test
	void wrongPasswordIsRefused() throws Exception {
		// The captcha passes through the stub, so this 401 comes from the password alone.
		assertThat(login("nope", "right", "t").statusCode()).isEqualTo(401);
	}

	@Test
	void ajaxLoginAnswersTheTokensWithTheNicknameAndWorksTwice() throws Exception {
		JsonNode first = ajaxLogin();
		// The answer also carries the token lifetime, 1800000, and the user's nickname under
		// props.
		assertThat(first.get("expire").asLong()).isEqualTo(1800000L);
		assertThat(first.at("/props/nickname").asText()).isEqualTo("管理员");
		// A second login of the same user also succeeds.
		assertThat(ajaxLogin().get("accessToken").asText()).isNotEmpty();
	}

	@Test
	void browserLoginSetsTheCookieThatAuthorizesCalls() throws Exception {
		HttpResponse<String> response = login("admin123", "right", "t");
		// Without the ajax header login redirects with 302 and sets the token cookie; the part
		// before the first ; is name=value, all a Cookie header needs.
		assertThat(response.statusCode()).isEqualTo(302);
		String cookie = response.headers().firstValue("Set-Cookie").get().split(";")[0];
		assertThat(cookie).startsWith("x-authorized-token=");
		assertThat(send("GET", "/basic/lines", null, "Cookie", cookie).statusCode()).isEqualTo(200);
	}

	@Test
	void bearerCallOrNoTokenAnswering401Json() throws Exception {
		String bearer = "Bearer " + ajaxLogin().get("accessToken").asText();
		assertThat(send("GET", "/basic/lines", null, "Authorization", bearer).statusCode()).isEqualTo(200);

		// Without any token the server answers 401 with a JSON body holding status, path and
		// message.
		HttpResponse<String> anonymous = send("GET", "/basic/lines", null);
		assertThat(anonymous.statusCode()).isEqualTo(401);
		JsonNode error = JSON.readTree(anonymous.body());
		assertThat(error.get("status").asInt()).isEqualTo(401);
		assertThat(error.get("path").asText()).isEqualTo("/basic/lines");
		assertThat(error.get("message").asText()).startsWith("当前用户没有权限进行该操作");
	}

	@Test
	void badTokenAnswers401AndClearsTheCookie() throws Exception {
		String expired = tokens("admin", -10, 600).getAccessToken();
		HttpResponse<String> response = send("GET", "/basic/lines", null, "Cookie",
				"x-authorized-token=" + URLEncoder.encode("{\"accessToken\":\"" + expired + "\"}", "UTF-8"));
		assertThat(response.statusCode()).isEqualTo(401);
		// A refused cookie is cleared with an empty value and Max-Age=0.
		assertThat(response.headers().firstValue("Set-Cookie").get()).startsWith("x-authorized-token=;").contains("Max-Age=0");
		assertThat(JSON.readTree(response.body()).get("status").asInt()).isEqualTo(401);
	}

	@Test
	void refreshGivesNewTokensAlsoForAnExpiredAccessToken() throws Exception {
		// The access token expired at issue but the refresh token lives 600, so refresh must still
		// hand out new, working tokens.
		JwtToken old = tokens("admin", -10, 600);
		HttpResponse<String> response = refresh(old.getAccessToken(), old.getRefreshToken());
		assertThat(response.statusCode()).isEqualTo(200);
		String bearer = "Bearer " + JSON.readTree(response.body()).get("accessToken").asText();
		assertThat(send("GET", "/basic/lines", null, "Authorization", bearer).statusCode()).isEqualTo(200);
	}

	@Test
	void refreshRefusesMismatchedTokensOrAnExpiredRefreshToken() throws Exception {
		JwtToken admin = tokens("admin", 600, 600);
		// The access token of user other paired with admin's refresh token is refused, as is a
		// pair whose refresh token expired at issue.
		assertThat(refresh(tokens("other", 600, 600).getAccessToken(), admin.getRefreshToken()).statusCode()).isEqualTo(401);
		JwtToken expired = tokens("admin", 600, -10);
		assertThat(refresh(expired.getAccessToken(), expired.getRefreshToken()).statusCode()).isEqualTo(401);
	}

	@Test
	void errorJsonForUnknownPathAndResolverJsonForAFailingController() throws Exception {
		String bearer = "Bearer " + ajaxLogin().get("accessToken").asText();
		// An unknown path behind a valid token gives 404 with the path in the JSON body.
		HttpResponse<String> notFound = send("GET", "/nope", null, "Authorization", bearer);
		assertThat(notFound.statusCode()).isEqualTo(404);
		assertThat(JSON.readTree(notFound.body()).get("path").asText()).isEqualTo("/nope");

		// This request is expected to make the controller throw; the 500 body carries a fixed
		// generic message.
		HttpResponse<String> failed = send("GET", "/basic/lines/basicInfo?lineNo=none", null, "Authorization", bearer);
		assertThat(failed.statusCode()).isEqualTo(500);
		JsonNode error = JSON.readTree(failed.body());
		assertThat(error.get("error").asText()).isEqualTo("Internal Server Error");
		assertThat(error.get("message").asText()).isEqualTo("服务器遇到未预期的异常情况，我们已经通知了管理员处理!");
	}

	@Test
	void captchaCleanerAndCacheClearAreScheduled() {
		// Names each registered scheduled task by target class and method; the cast assumes every
		// task comes from an annotated method.
		assertThat(scheduler.getScheduledTasks()).extracting(task -> (ScheduledMethodRunnable) task.getTask().getRunnable())
				.extracting(runnable -> runnable.getTarget().getClass().getName() + "." + runnable.getMethod().getName())
				.contains(DefaultManageableImageCaptchaCleaner.class.getName() + ".clear", ScheduleTask.class.getName() + ".everyDayClearCache");
	}
}
