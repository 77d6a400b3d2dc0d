/*
 * Checks a JWT factory built from security properties. Tokens it signs turn back into an
 * authenticated user with authorities, while expired, foreign-key and malformed tokens are refused
 * with BadCredentialsException. Refresh and access tokens must not stand in for each other, and
 * the two-token refresh path checks the access token's signature, failing with SignatureException.
 * Each test builds its own factories, so tests share only the fixed user.
 */
package com.belmedor.cloud.security.jwt;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.belmedor.cloud.security.SecurityProperties;
import com.belmedor.security.core.DefaultGrantedAuthority;
import com.belmedor.security.core.userdetails.User;

import io.jsonwebtoken.SignatureException;

import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.core.Authentication;

class JwtTokenFactoryTest {

	/**
	 * Builds a factory with the given signing secret and access-token lifetime; a negative
	 * lifetime gives a token that is already expired when issued. The refresh lifetime is fixed at
	 * 600.
	 */
	static JwtTokenFactory factory(String secret, long expiration) {
		SecurityProperties properties = new SecurityProperties();
		properties.getJwt().setSecret(secret);
		properties.getJwt().setExpiration(expiration);
		properties.getJwt().setRefreshExpiration(600);
		return new JwtTokenFactory(properties);
	}

	/**
	 * No password is needed; the tests only compare the name and the ROLE_ADMIN authority read
	 * back from a token.
	 */
	static final User ADMIN = new User("admin", null, Collections.singletonList(new DefaultGrantedAuthority("ROLE_ADMIN")));

	@Test
	void validTokenGivesTheUserAndAuthorities() {
		JwtTokenFactory factory = factory("secret", 60);
		Authentication authentication = factory.getAuthentication(factory.createToken(ADMIN).getAccessToken());
		assertThat(authentication.getName()).isEqualTo("admin");
		assertThat(authentication.getAuthorities()).extracting("authority").containsExactly("ROLE_ADMIN");
		assertThat(authentication.isAuthenticated()).isTrue();
	}

	@Test
	void expiredWronglySignedAndMalformedTokensAreRefused() {
		// The two foreign tokens come from separate factories: one whose lifetime of -10 expires
		// at issue, one signed with another secret.
		String expired = factory("secret", -10).createToken(ADMIN).getAccessToken();
		String otherKey = factory("other", 60).createToken(ADMIN).getAccessToken();
		JwtTokenFactory factory = factory("secret", 60);
		assertThatThrownBy(() -> factory.getAuthentication(expired)).isInstanceOf(BadCredentialsException.class)
				.hasMessage("User credentials have expired");
		assertThatThrownBy(() -> factory.getAuthentication(otherKey)).isInstanceOf(BadCredentialsException.class)
				.hasMessage("User signature is not trusted");
		// A string that is not a JWT at all gets the same message as a wrong signature.
		assertThatThrownBy(() -> factory.getAuthentication("not.a.token")).isInstanceOf(BadCredentialsException.class)
				.hasMessage("User signature is not trusted");
	}

	@Test
	void refreshTokenIsNoAccessTokenNorTheReverse() {
		JwtTokenFactory factory = factory("secret", 60);
		JwtToken tokens = factory.createToken(ADMIN);
		assertThatThrownBy(() -> factory.getAuthentication(tokens.getRefreshToken())).isInstanceOf(BadCredentialsException.class);
		// Putting the access token in the refresh slot must fail the signature check instead of
		// passing as a refresh token.
		tokens.setRefreshToken(tokens.getAccessToken());
		assertThatThrownBy(() -> factory.getAuthenticationByTokens(tokens)).isInstanceOf(SignatureException.class);
	}

	@Test
	void refreshRefusesAWronglySignedAccessToken() {
		JwtToken forged = factory("secret", 60).createToken(ADMIN);
		// This access token is both expired and signed with another secret; refresh must still
		// reject it for its signature, not accept it as merely expired.
		forged.setAccessToken(factory("other", -10).createToken(ADMIN).getAccessToken());
		assertThatThrownBy(() -> factory("secret", 60).getAuthenticationByTokens(forged)).isInstanceOf(SignatureException.class);
	}
}
