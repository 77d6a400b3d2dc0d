/*
 * Authentication holding a User and arbitrary credentials, which may be null, as
 * DDTalkAuthenticationToken passes.
 */
package com.belmedor.cloud.security.jwt;

import com.belmedor.security.core.userdetails.User;

import java.util.Collection;

import org.springframework.security.authentication.AbstractAuthenticationToken;
import org.springframework.security.core.GrantedAuthority;

/**
 * 由 JWT 解析出的已认证用户
 */
public class JwtAuthenticationToken extends AbstractAuthenticationToken {
	private static final long serialVersionUID = 3870392458196581925L;

	private final User principal;
	private final Object credentials;

	public JwtAuthenticationToken(User principal, Object credentials, Collection<? extends GrantedAuthority> authorities) {
		super(authorities);
		this.principal = principal;
		this.credentials = credentials;
		// Every instance is authenticated from construction; the constructor itself checks nothing
		// about the principal or credentials.
		setAuthenticated(true);
	}

	@Override
	public Object getCredentials() {
		return credentials;
	}

	@Override
	public Object getPrincipal() {
		return principal;
	}
}
