/*
 * Guards JWT-protected requests and the token refresh endpoint by turning a bearer token, or a
 * posted access/refresh pair, into an Authentication and passing it to the AuthenticationManager.
 * requiresAuthentication picks the requests; attemptAuthentication parses them through
 * JwtTokenFactory; the success and failure overrides then set or clear the SecurityContext. A
 * refresh request ends at the success handler, which issues new tokens. Any other authenticated
 * request continues down the filter chain.
 */
package com.belmedor.cloud.security.jwt;

import com.google.gson.Gson;
import com.belmedor.cloud.mvc.WebExtensionUtils;
import com.belmedor.cloud.mvc.execption.RefreshTokenException;
import com.belmedor.cloud.security.SecurityProperties;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.http.HttpMethod;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.web.authentication.AbstractAuthenticationProcessingFilter;
import org.springframework.security.web.util.matcher.AntPathRequestMatcher;
import org.springframework.security.web.util.matcher.RequestMatcher;

public class JwtTokenAuthenticationProcessingFilter extends AbstractAuthenticationProcessingFilter {
	private JwtTokenFactory jwtTokenFactory;

	// 刷新TOKEN的URL
    private RequestMatcher refreshRequestMatcher;
    
    private RequestMatcher loginRequestMatcher;

    /**
     * Builds its own JwtTokenFactory from the given properties. setTokenFactory can replace it
     * later.
     */
    public JwtTokenAuthenticationProcessingFilter(RequestMatcher matcher,SecurityProperties securityProperties) {
        super(matcher);
        // Both matchers also require POST, so a GET to /refreshToken or /login matches neither of
        // them.
        refreshRequestMatcher = new AntPathRequestMatcher("/refreshToken",HttpMethod.POST.name());
        loginRequestMatcher = new AntPathRequestMatcher("/login",HttpMethod.POST.name());
        jwtTokenFactory=new JwtTokenFactory(securityProperties);
    }

	/**
     * 判断请求是否需要解析TOKEN
     */
    @Override
    protected boolean requiresAuthentication(HttpServletRequest request, HttpServletResponse response) {
    	//登入URL不需要解析TOKEN
    	if(loginRequestMatcher.matches(request)) {
    		// A login POST is never parsed as a JWT, even if it carries a bearer header.
    		return false;
    	}
    	//刷新TOKEN与JWT的TOKEN均需要执行
    	return refreshRequestMatcher.matches(request) || WebExtensionUtils.isBearerRequest(request);
    }

    /**
     * 解析TOKEN并验证登入信息
     */
    @Override
    public Authentication attemptAuthentication(HttpServletRequest request, HttpServletResponse response) throws AuthenticationException, IOException, ServletException {
    	Authentication token = null;
    	// Read for every request, but only the non-refresh branch uses it.
    	String payload=WebExtensionUtils.getJwtToken(request);
    	if(refreshRequestMatcher.matches(request)){
    		Gson gson = new Gson();
    		try {
    			// The request body is read as JSON into a JwtToken holding both tokens, and both
    			// are checked against each other.
    			JwtToken tokens = gson.fromJson(request.getReader(), JwtToken.class);
    			token = jwtTokenFactory.getAuthenticationByTokens(tokens);
    		}catch(Exception e) {
    			// Every failure here, whether bad JSON, a bad signature, expiry or mismatched
    			// claims, is rethrown as a RefreshTokenException with the original message and
    			// cause.
    			throw new RefreshTokenException(e.getMessage(), e);
    		}
    		
    	}else {
    		token = jwtTokenFactory.getAuthentication(payload);
    	}
		// The Authentication built from the claims is only a candidate. The
		// AuthenticationManager's result is what successfulAuthentication receives.
		return this.getAuthenticationManager().authenticate(token);
    }

    /**
     * 认证成功后保存登入信息，刷新TOKEN请求交由成功处理器处理
     */
    @Override
    protected void successfulAuthentication(HttpServletRequest request, HttpServletResponse response, FilterChain chain, Authentication authResult) throws IOException, ServletException {
        // A fresh context is filled and installed, rather than changing the one already bound to
        // the thread.
        SecurityContext context = SecurityContextHolder.createEmptyContext();
        context.setAuthentication(authResult);
        SecurityContextHolder.setContext(context);
    	// A refresh request is answered here by the success handler, and the chain stops. Other
    	// requests go on down the chain with the context set. The base class does not continue the
    	// chain after a success by itself.
    	if(refreshRequestMatcher.matches(request)) {
    		this.getSuccessHandler().onAuthenticationSuccess(request, response, authResult);
    	}else {
    		chain.doFilter(request, response);
    	}
    }

    /**
     * 登入失败，清除登入信息
     */
    @Override
    protected void unsuccessfulAuthentication(HttpServletRequest request, HttpServletResponse response, AuthenticationException failed) throws IOException, ServletException {
        // Clears the context and the JWT cookie before the failure handler writes the response.
        SecurityContextHolder.clearContext();
        WebExtensionUtils.clearJwtCookie(response);
        this.getFailureHandler().onAuthenticationFailure(request, response, failed);
    }

	/**
	 * Exposes the factory built in the constructor, or the one passed to setTokenFactory.
	 */
	public JwtTokenFactory getTokenFactory() {
		return jwtTokenFactory;
	}

	public void setTokenFactory(JwtTokenFactory jwtTokenFactory) {
		this.jwtTokenFactory = jwtTokenFactory;
	}
    
}
