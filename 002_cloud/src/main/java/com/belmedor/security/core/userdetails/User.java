/*
 * Mutable user that configuration binding fills through the no-arg constructor and setters; the
 * four account-status checks always return true, so Spring Security never rejects a User as
 * expired, locked or disabled.
 */
package com.belmedor.security.core.userdetails;

import com.belmedor.cloud.security.provisioning.MutableUserDetails;
import com.belmedor.security.core.DefaultGrantedAuthority;

import java.util.ArrayList;
import java.util.List;

/**
 * 平台用户, 可由配置文件绑定
 */
public class User implements MutableUserDetails {
	private static final long serialVersionUID = -6129851402427358467L;

	private String username;
	private String password;
	private String nickname;
	/**
	 * Starts empty, so a bound user without authorities has none rather than null; the
	 * three-argument constructor replaces it with the list given.
	 */
	private List<DefaultGrantedAuthority> authorities = new ArrayList<>();

	public User() {
		super();
	}

	public User(String username, String password, List<DefaultGrantedAuthority> authorities) {
		this.username = username;
		this.password = password;
		this.authorities = authorities;
	}

	@Override
	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	@Override
	public String getPassword() {
		return password;
	}

	/**
	 * Override from MutableUserDetails; InMemoryUserManager.changePassword calls it on the stored
	 * instance.
	 */
	@Override
	public void setPassword(String password) {
		this.password = password;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	@Override
	public List<DefaultGrantedAuthority> getAuthorities() {
		return authorities;
	}

	public void setAuthorities(List<DefaultGrantedAuthority> authorities) {
		this.authorities = authorities;
	}

	@Override
	public boolean isAccountNonExpired() {
		return true;
	}

	@Override
	public boolean isAccountNonLocked() {
		return true;
	}

	@Override
	public boolean isCredentialsNonExpired() {
		return true;
	}

	@Override
	public boolean isEnabled() {
		return true;
	}
}
