/*
 * Classifies servlet requests by their headers (Ajax, Bearer, Hmac) and moves the JWT between
 * client and server. It reads the token from an Authorization header of an HTTP request or STOMP
 * message, or from a cookie, and it writes or expires that cookie. The cookie path links the
 * methods: addJwtCookie URL-encodes the string under x-authorized-token at path "/",
 * getJwtToken(HttpServletRequest) decodes it as JSON for JwtToken, and clearJwtCookie expires the
 * same name and path. All members are static and share only constants.
 */
package com.belmedor.cloud.mvc;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.belmedor.cloud.security.jwt.JwtToken;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.messaging.simp.stomp.StompHeaderAccessor;
import org.springframework.web.util.WebUtils;

public final class WebExtensionUtils {
	/** 指定了响应体的内容类型 */
	public final static String CONTENT_TYPE = "content-type";
	public final static String CONTENT_TYPE_VALUE = "application/json";
	public final static String XML_HTTP_REQUEST = "x-requested-with";
	public final static String XML_HTTP_REQUEST_VALUE = "XMLHttpRequest";
	public final static String AUTHORIZATION = "Authorization";
	public final static String BEARER = "Bearer ";
	/**
	 * The trailing space is part of the prefix, so a header must start with exactly these eight
	 * characters to count as Hmac.
	 */
	public final static String HMAC = "HmacSHA ";

	// 客户端存放JWT令牌的Cookie名称
	public final static String X_AUTHORIZED_BEARER = "x-authorized-token";

	/**
	 * 判断是否Ajax请求,根据请求头关键字判断[异步请求与异步请求处理]
	 * 
	 * @param request
	 * @return
	 */
	public static boolean isAjaxRequest(HttpServletRequest request) {
		String isAjax = request.getHeader(XML_HTTP_REQUEST);
		if (XML_HTTP_REQUEST_VALUE.equals(isAjax)) {
			return true;
		}

		String contentType = request.getHeader(CONTENT_TYPE);
		// A prefix match is used so that a value with parameters still counts, e.g.
		// "application/json;charset=UTF-8".
		if (StringUtils.isNotBlank(contentType) && contentType.startsWith(CONTENT_TYPE_VALUE)) {
			return true;
		}

		return false;
	}

	/**
	 * 判断是否Bearer请求,根据请求头关键字判断[OAuth认证类型]
	 * 
	 * @param request
	 * @return
	 */
	public static boolean isBearerRequest(HttpServletRequest request) {
		String bearer = request.getHeader(AUTHORIZATION);
		if (StringUtils.isNotBlank(bearer) && bearer.startsWith(BEARER)) {
			return true;
		}

		// 根据Cookie是否存在判断是否为Bearer请求
		Cookie cookie = WebUtils.getCookie(request, X_AUTHORIZED_BEARER);
		// A Bearer header or any non-blank cookie makes this true, even if the cookie holds no
		// valid token.
		if (cookie != null && StringUtils.isNotBlank(cookie.getValue())) {
			return true;
		}

		return false;
	}

	/**
	 * 判断是否不是Bearer请求
	 * 
	 * @param request
	 * @return
	 */
	public static boolean isNotBearerRequest(HttpServletRequest request) {
		return !isBearerRequest(request);
	}

	/**
	 * 判断是否Hmac请求,根据请求头关键字判断[Hmac认证类型]
	 * 
	 * @param request
	 * @return
	 */
	public static boolean isHmacRequest(HttpServletRequest request) {
		String header = request.getHeader(AUTHORIZATION);
		return StringUtils.isNotBlank(header) && header.startsWith(HMAC);
	}

	/**
	 * 判断是否不是Hmac请求
	 * 
	 * @param request
	 * @return
	 */
	public static boolean isNotHmacRequest(HttpServletRequest request) {
		return !isHmacRequest(request);
	}

	/**
	 * 从STOMP连接中获得JWTToken
	 * 
	 * @param accessor
	 * @return
	 */
	public static String getJwtToken(StompHeaderAccessor accessor) {
		List<String> payloads = accessor.getNativeHeader(AUTHORIZATION);
		if (CollectionUtils.isNotEmpty(payloads)) {
			// Only the first Authorization native header is read; any others are ignored.
			String payload = payloads.get(0);
			if (StringUtils.isNotBlank(payload) && payload.startsWith(BEARER)) {
				// Every occurrence of "Bearer " is removed, so "Bearer abc" yields "abc".
				return payload.replace(BEARER, "");
			}
		}

		return null;
	}

	/**
	 * 从HTTP请求中获取JWToken,如果获取不到则返回null,由上层调用自行查找抛出异常实现<br/>
	 * 
	 * @param request
	 * @return
	 */
	public static String getJwtToken(HttpServletRequest request) throws UnsupportedEncodingException {
		String payload = request.getHeader(AUTHORIZATION);
		if (StringUtils.isNotBlank(payload) && payload.startsWith(BEARER)) {
			return payload.replace(BEARER, "");
		}

		// Reached only when no Bearer header is present, so the header wins over the cookie.
		Cookie cookie = WebUtils.getCookie(request, X_AUTHORIZED_BEARER);
		if (cookie != null && StringUtils.isNotBlank(cookie.getValue())) {
			try {
				String decoded = URLDecoder.decode(cookie.getValue(), "UTF-8");
				// The cookie is expected to hold the URL-encoded JSON written by addJwtCookie, and
				// only its access token is returned.
				JwtToken token = new Gson().fromJson(decoded, JwtToken.class);
				return token.getAccessToken();
			} catch (JsonSyntaxException | UnsupportedEncodingException e) {
				// If the value is not valid JSON, the raw cookie value is used as the token.
				return cookie.getValue();
			}
		}

		return null;
	}

	/**
	 * 刷新JWTCookie
	 * 
	 * @param response
	 * @param tokens
	 */
	public static void addJwtCookie(HttpServletResponse response, String tokens) {
		// URL编码后写入Cookie
		String encoded = null;
		try {
			// UTF-8 is a charset every Java platform must support, so this catch is not expected
			// to run.
			encoded = URLEncoder.encode(tokens, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		Cookie cookie = new Cookie(X_AUTHORIZED_BEARER, encoded);
		cookie.setPath("/");// 对整个站点生效
		response.addCookie(cookie);
	}

	/**
	 * 清除JWTCookie
	 * 
	 * @param response
	 */
	public static void clearJwtCookie(HttpServletResponse response) {
		Cookie cookie = new Cookie(X_AUTHORIZED_BEARER, null);
		cookie.setPath("/");// 对整个站点生效
		// Max age 0 tells the browser to delete the cookie; the name and path match addJwtCookie
		// so that the same cookie is removed.
		cookie.setMaxAge(0);
		response.addCookie(cookie);
	}

}
