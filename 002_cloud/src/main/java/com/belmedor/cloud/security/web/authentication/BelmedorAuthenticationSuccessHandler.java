/*
 * Answers a successful login or token refresh by creating a new access/refresh pair with
 * JwtTokenFactory. Ajax callers get the tokens as a JSON body; for a login, that body also carries
 * the user's nickname. Other callers get the tokens stored in a cookie and are then redirected. A
 * DDTalk login goes to the configured home page, and any other login uses the parent's target-URL
 * redirect.
 */
package com.belmedor.cloud.security.web.authentication;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.belmedor.cloud.mvc.WebExtensionUtils;
import com.belmedor.cloud.security.SecurityProperties;
import com.belmedor.cloud.security.ddtalk.DDTalkAuthenticationToken;
import com.belmedor.cloud.security.jwt.JwtToken;
import com.belmedor.cloud.security.jwt.JwtTokenFactory;
import com.belmedor.security.core.userdetails.User;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.http.HttpMethod;
import org.springframework.security.core.Authentication;
import org.springframework.security.web.authentication.SimpleUrlAuthenticationSuccessHandler;
import org.springframework.security.web.util.matcher.AntPathRequestMatcher;
import org.springframework.security.web.util.matcher.RequestMatcher;

public class BelmedorAuthenticationSuccessHandler extends SimpleUrlAuthenticationSuccessHandler {
	/**
	 * Injected by Spring. The handler must be a managed bean, or these fields stay null.
	 */
	@Autowired private JwtTokenFactory tokenFactory;
	@Autowired
	@Qualifier("jacksonObjectMapper")
	private ObjectMapper jacksonObjectMapper;
	@Autowired private SecurityProperties securityProperties;
    private RequestMatcher refreshTokenMatcher;
    
	public BelmedorAuthenticationSuccessHandler() {
		super();
		// Must match the same path and method that the JWT filter treats as a refresh request.
		refreshTokenMatcher = new AntPathRequestMatcher("/refreshToken",HttpMethod.POST.name());
	}

	@Override
	public void onAuthenticationSuccess(HttpServletRequest request, HttpServletResponse response,
			Authentication authentication) throws ServletException, IOException {
		// Assumes the principal is this project's User. Any other principal type fails with a
		// ClassCastException.
		User principal = (User)authentication.getPrincipal();
		JwtToken tokens = tokenFactory.createToken(principal);
		// A nickname is added only for logins. A refresh response carries the tokens alone.
		if(!refreshTokenMatcher.matches(request)) {
			Map<String,String> props = new HashMap<String,String>();
			props.put("nickname",principal.getNickname());
			tokens.setProps(props);
		}
		//ajax
		if(WebExtensionUtils.isAjaxRequest(request)) {
			PrintWriter writer = null;
			try {
				// The status, no-cache headers and content type are set before getWriter, so the
				// JSON is written as UTF-8 and not cached.
				response.setStatus(HttpServletResponse.SC_OK);
				response.setHeader("Expires", "0");
				response.setHeader("Pragma", "No-cache");
				response.setHeader("Cache-Control", "no-cache");
				response.setContentType("application/json;charset=UTF-8");
				writer = response.getWriter();
				jacksonObjectMapper.writeValue(writer, tokens);
			}finally{
				if(writer!=null) {
					writer.flush();
					writer.close();
				}
			}
		}else {
			// The props are cleared so the cookie holds only the token pair.
			tokens.setProps(null);
			WebExtensionUtils.addJwtCookie(response,jacksonObjectMapper.writeValueAsString(tokens));
			// DDTalk logins redirect to the home page from the ddtalk settings. They skip the
			// parent's saved-request and default-URL logic.
			if(authentication instanceof DDTalkAuthenticationToken){
				String homePage = securityProperties.getDdtalk().getHomePage();
				getRedirectStrategy().sendRedirect(request, response, homePage);
			}else{
				super.onAuthenticationSuccess(request, response, authentication);
			}
		}
	}
}
