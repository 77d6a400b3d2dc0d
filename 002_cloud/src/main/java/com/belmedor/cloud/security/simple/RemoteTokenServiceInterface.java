/*
 * Contract for looking up a user's details by name, matching Spring's UserDetailsService
 * signature.
 */
package com.belmedor.cloud.security.simple;

import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UsernameNotFoundException;

public interface RemoteTokenServiceInterface {
	/**
	 * An unknown name is reported with UsernameNotFoundException.
	 */
	public UserDetails loadUserByUsername(String username) throws UsernameNotFoundException;
}
