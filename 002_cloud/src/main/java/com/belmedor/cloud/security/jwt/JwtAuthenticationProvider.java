/*
 * Spring Security provider that claims JwtAuthenticationToken requests and hands each one back
 * unchanged from authenticate.
 */
package com.belmedor.cloud.security.jwt;

import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;

public class JwtAuthenticationProvider implements AuthenticationProvider {
	
	public JwtAuthenticationProvider() {
		super();
	}

	@Override
	public Authentication authenticate(Authentication authentication) throws AuthenticationException {		
		return authentication;
    }

	@Override
	public boolean supports(Class<?> authentication) {
		// isAssignableFrom also accepts subclasses; any other token class gets false, so the
		// manager passes that request to other providers.
		return (JwtAuthenticationToken.class.isAssignableFrom(authentication));
	}

}
