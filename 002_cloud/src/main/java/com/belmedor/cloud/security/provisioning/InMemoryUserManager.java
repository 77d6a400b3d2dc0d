/*
 * Keeps users in a concurrent map keyed by lower-cased username, so lookups, updates and deletes
 * ignore case. A user that is already MutableUserDetails is stored as the same object; any other
 * is copied into a new User. changePassword finds the current user from the security context and
 * changes the stored object in place.
 */
package com.belmedor.cloud.security.provisioning;

import com.belmedor.security.core.DefaultGrantedAuthority;
import com.belmedor.security.core.userdetails.User;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.springframework.security.access.AccessDeniedException;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.security.provisioning.UserDetailsManager;

/**
 * 内存中的用户管理
 */
public class InMemoryUserManager implements UserDetailsManager {
	/**
	 * Admin and admin share one key, so the later createUser replaces the earlier entry.
	 */
	private final Map<String, MutableUserDetails> users = new ConcurrentHashMap<>();

	public InMemoryUserManager(List<User> users) {
		for (User user : users) {
			createUser(user);
		}
	}

	@Override
	public UserDetails loadUserByUsername(String username) throws UsernameNotFoundException {
		// A null username throws NullPointerException here rather than UsernameNotFoundException.
		MutableUserDetails user = users.get(username.toLowerCase());
		if (user == null) {
			throw new UsernameNotFoundException(username);
		}
		return user;
	}

	@Override
	public void createUser(UserDetails user) {
		// Overwrites any entry with the same lower-cased name without error; updateUser reuses
		// this after its existence check.
		users.put(user.getUsername().toLowerCase(), toMutable(user));
	}

	@Override
	public void updateUser(UserDetails user) {
		if (!userExists(user.getUsername())) {
			throw new UsernameNotFoundException(user.getUsername());
		}
		createUser(user);
	}

	@Override
	public void deleteUser(String username) {
		users.remove(username.toLowerCase());
	}

	@Override
	public void changePassword(String oldPassword, String newPassword) {
		Authentication current = SecurityContextHolder.getContext().getAuthentication();
		if (current == null) {
			throw new AccessDeniedException("Can't change password as no Authentication object found in context for current user.");
		}
		MutableUserDetails user = users.get(current.getName().toLowerCase());
		if (user == null) {
			throw new IllegalStateException("Current user doesn't exist in database.");
		}
		// Only newPassword is used; it is set on the stored object, which is the very User passed
		// to createUser when that was already mutable.
		user.setPassword(newPassword);
	}

	@Override
	public boolean userExists(String username) {
		return users.containsKey(username.toLowerCase());
	}

	private MutableUserDetails toMutable(UserDetails user) {
		if (user instanceof MutableUserDetails) {
			return (MutableUserDetails) user;
		}
		// Authorities are copied by name into DefaultGrantedAuthority objects and only username
		// and password carry over; the copy always reports enabled and unlocked, since User
		// returns true for those checks.
		List<DefaultGrantedAuthority> authorities = user.getAuthorities().stream()
				.map(authority -> new DefaultGrantedAuthority(authority.getAuthority())).collect(Collectors.toList());
		return new User(user.getUsername(), user.getPassword(), authorities);
	}
}
