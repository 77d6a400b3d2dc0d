/*
 * Sets up stateless security: a captcha-check filter and a JWT filter run ahead of the form-login
 * filter, one failure handler answers 401 for all of them, and form logins and token
 * authentications share one success handler. The authentication manager combines the configured
 * users with JwtAuthenticationProvider, and a JSON exception resolver is put ahead of the MVC
 * defaults.
 */
package com.belmedor.cloud.security;

import com.belmedor.cloud.mvc.execption.CustomHandlerExceptionResolver;
import com.belmedor.cloud.security.jwt.JwtAuthenticationProvider;
import com.belmedor.cloud.security.jwt.JwtTokenAuthenticationProcessingFilter;
import com.belmedor.cloud.security.jwt.JwtTokenFactory;
import com.belmedor.cloud.security.provisioning.InMemoryUserManagerConfigurer;
import com.belmedor.cloud.security.web.authentication.BelmedorAuthenticationSuccessHandler;
import com.belmedor.cloud.security.web.authentication.VerifyCodeFilter;
import com.belmedor.cloud.security.web.captcha.DefaultManageableImageCaptchaCleaner;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.octo.captcha.service.image.DefaultManageableImageCaptchaService;

import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.MessageSource;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.config.annotation.authentication.builders.AuthenticationManagerBuilder;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;
import org.springframework.security.config.http.SessionCreationPolicy;
import org.springframework.security.web.authentication.AuthenticationFailureHandler;
import org.springframework.security.web.authentication.SimpleUrlAuthenticationFailureHandler;
import org.springframework.security.web.authentication.UsernamePasswordAuthenticationFilter;
import org.springframework.security.web.util.matcher.AnyRequestMatcher;
import org.springframework.web.servlet.HandlerExceptionResolver;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * 安全配置: 验证码登录, JWT 认证与刷新, 错误处理
 */
@Configuration
@EnableConfigurationProperties(SecurityProperties.class)
public class WebSecurityConfig extends WebSecurityConfigurerAdapter implements WebMvcConfigurer {
	@Autowired
	private SecurityProperties securityProperties;
	@Autowired
	@Qualifier("jacksonObjectMapper")
	private ObjectMapper jacksonObjectMapper;
	@Autowired
	private MessageSource messageSource;

	@Bean
	public JwtTokenFactory jwtTokenFactory() {
		return new JwtTokenFactory(securityProperties);
	}

	@Bean
	public BelmedorAuthenticationSuccessHandler belmedorAuthenticationSuccessHandler() {
		return new BelmedorAuthenticationSuccessHandler();
	}

	@Bean
	public DefaultManageableImageCaptchaService imageCaptchaService() {
		return new DefaultManageableImageCaptchaService();
	}

	@Bean
	public DefaultManageableImageCaptchaCleaner imageCaptchaCleaner() {
		return new DefaultManageableImageCaptchaCleaner(imageCaptchaService());
	}

	@Override
	protected void configure(AuthenticationManagerBuilder auth) throws Exception {
		auth.apply(new InMemoryUserManagerConfigurer<>(securityProperties.getUsers()));
		auth.authenticationProvider(new JwtAuthenticationProvider());
	}

	@Override
	protected void configure(HttpSecurity http) throws Exception {
		// 认证失败: 401, 由 CustomErrorController 输出 JSON
		AuthenticationFailureHandler failureHandler = new SimpleUrlAuthenticationFailureHandler();

		// The filters are built with new rather than declared as beans, since Spring Boot would
		// also register a filter bean to run on every request outside the security chain.
		VerifyCodeFilter verifyCodeFilter = new VerifyCodeFilter();
		verifyCodeFilter.setImageCaptchaService(imageCaptchaService());
		verifyCodeFilter.setObjectMapper(jacksonObjectMapper);
		verifyCodeFilter.setAuthenticationFailureHandler(failureHandler);

		// 是否解析 TOKEN 由过滤器自身的 requiresAuthentication 决定
		JwtTokenAuthenticationProcessingFilter jwtFilter = new JwtTokenAuthenticationProcessingFilter(AnyRequestMatcher.INSTANCE, securityProperties);
		// authenticationManager() is the manager built by the configure method above, so this
		// filter can reach JwtAuthenticationProvider and the configured users.
		jwtFilter.setAuthenticationManager(authenticationManager());
		jwtFilter.setAuthenticationSuccessHandler(belmedorAuthenticationSuccessHandler());
		jwtFilter.setAuthenticationFailureHandler(failureHandler);

		// STATELESS makes Spring Security create no HTTP session, so each request after login must
		// carry its own token. Only /jcaptcha, /login and /error are open; /error must stay open
		// so the 401 raised by the failure handler can be rendered. Any other unauthenticated
		// request gets a bare 401 from the entry point.
		http.csrf().disable()
				.sessionManagement().sessionCreationPolicy(SessionCreationPolicy.STATELESS)
				.and().authorizeRequests().antMatchers("/jcaptcha", "/login", "/error").permitAll()
				.anyRequest().authenticated()
				.and().formLogin().loginProcessingUrl("/login")
				.successHandler(belmedorAuthenticationSuccessHandler()).failureHandler(failureHandler)
				.and().exceptionHandling()
				.authenticationEntryPoint((request, response, e) -> response.sendError(HttpServletResponse.SC_UNAUTHORIZED))
				.and().addFilterBefore(verifyCodeFilter, UsernamePasswordAuthenticationFilter.class)
				.addFilterBefore(jwtFilter, UsernamePasswordAuthenticationFilter.class);
	}

	@Override
	public void extendHandlerExceptionResolvers(List<HandlerExceptionResolver> resolvers) {
		// Index 0 places this resolver before those Spring MVC adds, so it handles exceptions
		// first.
		resolvers.add(0, new CustomHandlerExceptionResolver(jacksonObjectMapper, messageSource));
	}
}
