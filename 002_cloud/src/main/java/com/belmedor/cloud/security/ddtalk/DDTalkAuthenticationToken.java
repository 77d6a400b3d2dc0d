/*
 * Subclass of JwtAuthenticationToken with null credentials, so it is authenticated as soon as it
 * is built; its distinct type lets handlers tell these logins apart.
 */
package com.belmedor.cloud.security.ddtalk;

import com.belmedor.cloud.security.jwt.JwtAuthenticationToken;
import com.belmedor.security.core.userdetails.User;

import java.util.Collection;

import org.springframework.security.core.GrantedAuthority;

/**
 * 钉钉登录的认证类型, 登录成功后跳转到钉钉首页; 本服务不提供钉钉登录
 */
public class DDTalkAuthenticationToken extends JwtAuthenticationToken {
	private static final long serialVersionUID = -1565323811570233960L;

	public DDTalkAuthenticationToken(User principal, Collection<? extends GrantedAuthority> authorities) {
		super(principal, null, authorities);
	}
}
