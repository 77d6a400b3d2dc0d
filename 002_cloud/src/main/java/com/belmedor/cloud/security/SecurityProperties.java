/*
 * Binds settings under belmedor.cloud.security into a JWT group with signing values and token
 * lifetimes, a ddtalk group with a home page, and a list of User accounts. WebSecurityConfig hands
 * the whole object to JwtTokenFactory and the JWT filter, and passes the user list to
 * InMemoryUserManagerConfigurer.
 */
package com.belmedor.cloud.security;

import com.belmedor.security.core.userdetails.User;

import java.util.ArrayList;
import java.util.List;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * 安全配置: JWT, 钉钉, 登录用户
 */
@ConfigurationProperties(prefix = "belmedor.cloud.security")
public class SecurityProperties {
	/**
	 * The nested groups start non-null, so getJwt and getDdtalk return usable objects even when
	 * their keys are missing from configuration.
	 */
	private Jwt jwt = new Jwt();
	private Ddtalk ddtalk = new Ddtalk();
	/**
	 * Each entry binds to a User through its no-arg constructor and setters; the list stays empty
	 * when no users are configured.
	 */
	private List<User> users = new ArrayList<>();

	public Jwt getJwt() {
		return jwt;
	}

	public void setJwt(Jwt jwt) {
		this.jwt = jwt;
	}

	public Ddtalk getDdtalk() {
		return ddtalk;
	}

	public void setDdtalk(Ddtalk ddtalk) {
		this.ddtalk = ddtalk;
	}

	public List<User> getUsers() {
		return users;
	}

	public void setUsers(List<User> users) {
		this.users = users;
	}

	public static class Jwt {
		private String secret;
		private String sub;
		private String iss;
		// ACCESS_TOKEN 有效期(秒)
		private long expiration;
		// REFRESH_TOKEN 有效期(秒)
		private long refreshExpiration;

		public String getSecret() {
			return secret;
		}

		public void setSecret(String secret) {
			this.secret = secret;
		}

		public String getSub() {
			return sub;
		}

		public void setSub(String sub) {
			this.sub = sub;
		}

		public String getIss() {
			return iss;
		}

		public void setIss(String iss) {
			this.iss = iss;
		}

		public long getExpiration() {
			return expiration;
		}

		public void setExpiration(long expiration) {
			this.expiration = expiration;
		}

		public long getRefreshExpiration() {
			return refreshExpiration;
		}

		public void setRefreshExpiration(long refreshExpiration) {
			this.refreshExpiration = refreshExpiration;
		}
	}

	public static class Ddtalk {
		private String homePage;

		public String getHomePage() {
			return homePage;
		}

		public void setHomePage(String homePage) {
			this.homePage = homePage;
		}
	}
}
