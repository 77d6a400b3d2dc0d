package com.belmedor.cloud.security.provisioning;

import com.belmedor.security.core.userdetails.UserDetails;

/**
 * UserDetails whose password can be changed.
 *
 */
public interface MutableUserDetails extends UserDetails {
	void setPassword(String password);
}
