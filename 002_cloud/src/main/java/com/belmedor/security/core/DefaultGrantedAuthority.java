/*
 * Immutable authority holding just a name string, used for User authorities and when
 * InMemoryUserManager copies authorities from other UserDetails.
 */
package com.belmedor.security.core;

import org.springframework.security.core.GrantedAuthority;

/**
 * 以名称构建的权限
 */
public class DefaultGrantedAuthority implements GrantedAuthority {
	private static final long serialVersionUID = 2218254146390858424L;

	private final String authority;

	public DefaultGrantedAuthority(String authority) {
		this.authority = authority;
	}

	@Override
	public String getAuthority() {
		return authority;
	}
}
