/*
 * Carries an access and refresh token pair with the access lifetime and optional string
 * properties; props stays null until setProps, since the constructor leaves it unset. The lifetime
 * is in milliseconds while the Jwt settings use seconds, so 1800 there corresponds to 1800000
 * here.
 */
package com.belmedor.cloud.security.jwt;

import java.util.Map;

/**
 * JWT 令牌对
 */
public class JwtToken {
	private String accessToken;
	private String refreshToken;
	// ACCESS_TOKEN 有效期(毫秒)
	private long expire;
	private Map<String, String> props;

	public JwtToken(String accessToken, String refreshToken, long expire) {
		this.accessToken = accessToken;
		this.refreshToken = refreshToken;
		this.expire = expire;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	public long getExpire() {
		return expire;
	}

	public void setExpire(long expire) {
		this.expire = expire;
	}

	public Map<String, String> getProps() {
		return props;
	}

	public void setProps(Map<String, String> props) {
		this.props = props;
	}
}
