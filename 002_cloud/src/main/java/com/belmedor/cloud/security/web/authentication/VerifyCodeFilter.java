/*
 * Puts an image captcha in front of the login form. GET /jcaptcha produces a challenge through the
 * ImageCaptchaService, and POST /login is let through only if the submitted code validates for its
 * captcha id. Browser requests use the session id as that id. Ajax requests get a fresh UUID in
 * the JSON reply and must send it back as the token parameter. Every other request passes straight
 * through. The service and ObjectMapper setters must be called before requests arrive.
 */
package com.belmedor.cloud.security.web.authentication;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.octo.captcha.service.CaptchaServiceException;
import com.octo.captcha.service.image.ImageCaptchaService;
import com.belmedor.cloud.mvc.WebExtensionUtils;
import com.belmedor.cloud.mvc.execption.InvalidVerifierException;
import com.belmedor.cloud.mvc.execption.NullVerifierException;
import com.belmedor.cloud.util.UUIDGenerator;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.codec.binary.Base64;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.web.authentication.AuthenticationFailureHandler;
import org.springframework.security.web.authentication.SimpleUrlAuthenticationFailureHandler;
import org.springframework.security.web.util.matcher.AntPathRequestMatcher;
import org.springframework.security.web.util.matcher.RequestMatcher;
import org.springframework.util.Assert;
import org.springframework.util.StringUtils;
import org.springframework.web.filter.GenericFilterBean;

public class VerifyCodeFilter extends GenericFilterBean implements InitializingBean {
	/**
	 * One matcher covers POST /login, which must be verified. The other covers GET /jcaptcha,
	 * which issues a challenge.
	 */
	private RequestMatcher requiresAuthenticationRequestMatcher;
	private RequestMatcher verifyRequestMatcher;
	
	private AuthenticationFailureHandler failureHandler;
	
	private ImageCaptchaService imageCaptchaService;
	
	private ObjectMapper objectMapper;
	
	public void setImageCaptchaService(ImageCaptchaService imageCaptchaService) {
		this.imageCaptchaService = imageCaptchaService;
	}

	public void setObjectMapper(ObjectMapper objectMapper) {
		this.objectMapper = objectMapper;
	}
	
	/**
	 * The name of the request parameter holding the code the user typed.
	 */
	private String verifyCodeParameter="verify";
	
	/**
	 * @param verifyCodeParameter the verifyCodeParameter to set
	 */
	public void setVerifyCodeParameter(String verifyCodeParameter) {
		this.verifyCodeParameter = verifyCodeParameter;
	}

	protected String obtainVerifyCode(HttpServletRequest request) {
		return request.getParameter(verifyCodeParameter);
	}

	public VerifyCodeFilter() {
		requiresAuthenticationRequestMatcher = new AntPathRequestMatcher("/login","POST");
		verifyRequestMatcher = new AntPathRequestMatcher("/jcaptcha","GET");
		// The default failure handler. setAuthenticationFailureHandler can replace it, but never
		// with null.
		failureHandler = new SimpleUrlAuthenticationFailureHandler();
	}

	@Override
	public void doFilter(ServletRequest req, ServletResponse res, FilterChain chain) throws IOException, ServletException {
		HttpServletRequest request = (HttpServletRequest)req;
		HttpServletResponse response = (HttpServletResponse)res;
		// A captcha request is fully answered here and never reaches the rest of the chain.
		if(verifyRequestMatcher.matches(request)) {
			this.writeJPEG(request,response);
			return;
		}
		if(!this.requiresAuthentication(request,response)) {
			chain.doFilter(request, response);
			return;
		}else{
			AuthenticationException failed = null;
			try {
				String verify = this.obtainVerifyCode(request);
				String token = this.obtainVerifyToken(request);
				// The checks run in a fixed order: a missing code, then a missing token, then a
				// wrong answer. Only the first failure is reported.
				if(StringUtils.isEmpty(verify)){
					failed = new NullVerifierException("验证码不能为空!");
				}else if(StringUtils.isEmpty(token)){
					failed = new NullVerifierException("TOKEN不能为空!");
				}else if(!imageCaptchaService.validateResponseForID(token, verify)){
					failed = new InvalidVerifierException("验证码不正确!");
				}
			}catch(CaptchaServiceException e) {
				failed = new InvalidVerifierException("验证码已过期,请更换验证码!");
			}
			// On failure, the login request stops here and the handler writes the response.
			// Otherwise the request moves on to authentication.
			if(failed!=null) {
				this.failureHandler.onAuthenticationFailure(request, response, failed);
			}else{
				chain.doFilter(request, response);
			}
		}
	}
	
	private String obtainVerifyToken(HttpServletRequest request) {
		String token = request.getParameter("token");
		if(StringUtils.isEmpty(token)){
			// With no token parameter, the session id is used. This matches the id that writeJPEG
			// uses for non-ajax requests.
			token = request.getSession().getId();
		}
		return token;
	}

	protected boolean requiresAuthentication(HttpServletRequest request, HttpServletResponse response) {
		return requiresAuthenticationRequestMatcher.matches(request);
	}
	public void setAuthenticationFailureHandler(AuthenticationFailureHandler failureHandler) {
		Assert.notNull(failureHandler, "failureHandler cannot be null");
		this.failureHandler = failureHandler;
	}
	
	public void writeJPEG(HttpServletRequest request, HttpServletResponse response) throws IOException {
		PrintWriter writer = null;
		ServletOutputStream output = null;
		byte[] captchaChallengeAsJpeg = null;
		ByteArrayOutputStream jpegOutputStream = new ByteArrayOutputStream();
		try {
			// The captcha id is the session id for browser requests. Ajax requests get a new UUID
			// instead, which does not depend on the session.
			String captchaId = request.getSession().getId();
			boolean ajax = WebExtensionUtils.isAjaxRequest(request);
			if(ajax) {
				captchaId = UUIDGenerator.getUUID();
			}
			BufferedImage challenge = imageCaptchaService.getImageChallengeForID(captchaId, request.getLocale());
			// The image is encoded into memory first, so a failure here can still become a 500
			// error before any bytes are sent.
			ImageIO.write(challenge, "JPEG", jpegOutputStream);
			captchaChallengeAsJpeg = jpegOutputStream.toByteArray();
			if(ajax) {
				response.setHeader("Expires", "0");
				response.setHeader("Pragma", "No-cache");
				response.setHeader("Cache-Control", "no-cache");
				response.setContentType("application/json;charset=UTF-8");
				writer = response.getWriter();
				Map<String,String> result = new HashMap<String,String>();
				// The client must send this token back as the token parameter on login, with the
				// answer in the verify parameter.
				result.put("token", captchaId);
				result.put("verify", Base64.encodeBase64String(captchaChallengeAsJpeg));
				objectMapper.writeValue(writer, result);
			}else{
				output = response.getOutputStream();
				output.write(captchaChallengeAsJpeg);
			}
		}catch(Exception e){
			// Any failure, including a missing service, becomes a plain 500 error. The finally
			// block still closes whichever stream was opened.
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			return;
		}finally{
			if(writer!=null) {
				writer.flush();
				writer.close();
			}
			if(output!=null) {
				output.flush();
				output.close();
			}
		}
	}

}
