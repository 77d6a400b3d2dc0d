package com.belmedor.cloud.security.provisioning;

import com.belmedor.security.core.userdetails.User;

import java.util.List;

import org.springframework.security.config.annotation.authentication.ProviderManagerBuilder;
import org.springframework.security.config.annotation.authentication.configurers.provisioning.UserDetailsManagerConfigurer;

/**
 * {@link UserDetailsManagerConfigurer} backed by an {@link InMemoryUserManager}
 * holding the given users.
 *
 * @param <B> the type of {@link ProviderManagerBuilder} that is being configured
 * @see InMemoryUserManager
 *
 */
public class InMemoryUserManagerConfigurer<B extends ProviderManagerBuilder<B>>
		extends
		UserDetailsManagerConfigurer<B, InMemoryUserManagerConfigurer<B>> {
	public InMemoryUserManagerConfigurer(List<User> users) {
		super(new InMemoryUserManager(users));
	}
}
