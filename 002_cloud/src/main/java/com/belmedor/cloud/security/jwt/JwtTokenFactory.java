/*
 * Issues and reads the HS512-signed JWTs used for login and refresh. createToken signs two tokens
 * from one claim map: a refresh token marked with a type claim, then an access token that also
 * carries the comma-joined authorities. Both tokens share the same iat value. getAuthentication
 * turns an access token into a JwtAuthenticationToken. getAuthenticationByTokens checks a
 * refresh/access pair against each other before doing the same. Every parse uses the secret from
 * SecurityProperties.Jwt as raw bytes.
 */
package com.belmedor.cloud.security.jwt;

import com.belmedor.cloud.security.SecurityProperties;
import com.belmedor.security.core.DefaultGrantedAuthority;
import com.belmedor.security.core.userdetails.User;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.ExpiredJwtException;
import io.jsonwebtoken.JwtBuilder;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.MalformedJwtException;
import io.jsonwebtoken.SignatureAlgorithm;
import io.jsonwebtoken.SignatureException;
import io.jsonwebtoken.UnsupportedJwtException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.support.MessageSourceAccessor;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.SpringSecurityMessageSource;

/**
 * 用于创建JWT-TOKEN
 */
public class JwtTokenFactory {
	private static Logger log = LoggerFactory.getLogger(JwtTokenFactory.class);
	
    /**
     * Registered claim names, written as plain map keys instead of through the builder's setters.
     */
    private static final String SUB = "sub";

	private static final String ISS = "iss";
	
    private static final String EXP = "exp";
    
    private static final String IAT = "iat";
    
    private static final String USERNAME = "username";
    
    private static final String AUTHORITIES = "authorities";
    
    //刷新TOKEN的类型, 不能当作ACCESS_TOKEN使用
    private static final String TYPE = "type";
    
    /**
     * Marks a refresh token. getAuthentication rejects any token carrying it, so a refresh token
     * cannot be used as an access token.
     */
    private static final String REFRESH = "refresh";
    
    /**
     * Resolves Spring Security message keys. When a key has no translation, the English default
     * passed with it is used.
     */
    protected MessageSourceAccessor messages = SpringSecurityMessageSource.getAccessor();

    private SecurityProperties.Jwt jwt;
    
	public JwtTokenFactory(SecurityProperties securityProperties) {
		super();
		// Keeps only the Jwt section, which supplies the secret, sub, iss and both lifetimes in
		// seconds.
		this.jwt=securityProperties.getJwt();
	}
    
    /**
     * 根据用户信息生成JWT-TOKEN
     * @param user
     * @return
     */
    public JwtToken createToken(User user) {
    	//当前时间(秒)
    	Long now = System.currentTimeMillis() / 1000;
        
    	// One mutable map serves both tokens. The order of put and remove below decides which
    	// claims each token gets.
    	Map<String,Object> claims = new HashMap<String,Object>();
    	claims.put(SUB, jwt.getSub());
        claims.put(ISS, jwt.getIss());
        claims.put(IAT, now);
        // The refresh token's expiry comes first. With now = 1000 and a refresh expiration of
        // 3600, exp = 4600.
        claims.put(EXP, now+jwt.getRefreshExpiration());
        
        claims.put(USERNAME, user.getUsername());
        claims.put(TYPE, REFRESH);
        JwtBuilder jwtBuilder =  Jwts.builder()
        		.signWith(SignatureAlgorithm.HS512, jwt.getSecret().getBytes());
        // compact() serialises the claims at this moment, so the later changes to the map do not
        // affect refreshToken.
        String refreshToken = jwtBuilder.setClaims(claims).compact();
        // The type claim is removed so the access token is not treated as a refresh token.
        claims.remove(TYPE);
        
        StringBuilder buffer = new StringBuilder();
        List<DefaultGrantedAuthority> authorities = user.getAuthorities();
        if(CollectionUtils.isNotEmpty(authorities)) {
        	for(DefaultGrantedAuthority authority : user.getAuthorities()) {
        		buffer.append(authority.getAuthority());
        		buffer.append(",");
        	}
        	// Drops the trailing separator. Authorities ROLE_A and ROLE_B give "ROLE_A,ROLE_B,"
        	// and then "ROLE_A,ROLE_B". With no authorities, no claim is written at all.
        	buffer.deleteCharAt(buffer.lastIndexOf(","));
        	claims.put(AUTHORITIES, buffer.toString());
        }
        
        //重置ACCESS_TOKEN的过期时间
        Long expire = jwt.getExpiration();
        // Overwrites exp for the access token. With now = 1000 and an expiration of 600, exp =
        // 1600. The iat value is unchanged, so both tokens share it.
        claims.put(EXP, now+expire);
        
        String accessToken = jwtBuilder.setClaims(claims).compact();
        
        // The lifetime is returned in milliseconds: 600 seconds becomes 600000.
        return new JwtToken(accessToken, refreshToken,expire*1000l);
    }
    
    /**
     * Returns the claims of a valid signed token. Any parse failure, such as expiry, a bad
     * signature or malformed input, yields null instead of an exception.
     */
    public Claims getClaimsFromToken(String token) {
    	Claims claims;
        try {
            claims = Jwts.parser()
            		.setSigningKey(jwt.getSecret().getBytes())
                    .parseClaimsJws(token)
                    .getBody();
        } catch (Exception e) {
            claims = null;
        }
        return claims;
    }
    
    /**
     * 根据登入信息创建登入认证Token
     * @param payload
     * @return
     */
    public Authentication getAuthentication(String payload) {
        Map<String,Object> fieldsMap;
        try {
        	 // Parsing checks the signature and the exp claim. The failures caught below become
        	 // BadCredentialsException, which the filter's failure path handles.
        	 fieldsMap = Jwts.parser().setSigningKey(jwt.getSecret().getBytes()).parseClaimsJws(payload).getBody();
        }catch(ExpiredJwtException e) {
        	throw new BadCredentialsException(messages.getMessage(
                    "JwtAuthenticationProvider.expired", "User credentials have expired"));
        }catch(SignatureException e) {
        	throw new BadCredentialsException(messages.getMessage(
                    "JwtAuthenticationProvider.signature.not.trusted", "User signature is not trusted"));
        }catch(MalformedJwtException e) {
        	log.error("malformed token");
        	throw new BadCredentialsException(messages.getMessage(
                    "JwtAuthenticationProvider.signature.not.trusted", "User signature is not trusted"));
        }

		// Refresh tokens carry type=refresh. They are rejected even though their signature is
		// valid.
		if(REFRESH.equals(fieldsMap.get(TYPE))) {
			throw new BadCredentialsException(messages.getMessage(
                    "JwtAuthenticationProvider.signature.not.trusted", "User signature is not trusted"));
		}
		Object principal = fieldsMap.get(USERNAME);
		// A token without a username claim yields null and not an exception.
		if(principal!=null) {
			String username = principal.toString();
			List<DefaultGrantedAuthority> authorities = new ArrayList<>();
			Object authoritiesValue = fieldsMap.get(AUTHORITIES);
			if(authoritiesValue!=null) {
				String[] authStrs = authoritiesValue.toString().split(",");
				for(String authStr:authStrs) {
					authorities.add(new DefaultGrantedAuthority(authStr));
				}
			}else {
				// Without an authorities claim, the user falls back to ROLE_USER.
				authorities.add(new DefaultGrantedAuthority("ROLE_USER"));
			}
			User user = new User(username, null, authorities);
			// The credentials are null because the signed token itself is the proof.
			return new JwtAuthenticationToken(user, null, authorities);
		}
		return null;
    }
    
    /**
     * 验证刷新TOKEN的有效性
     * @param token
     */
    public void validateRefreshToken(String token) throws ExpiredJwtException,SignatureException {
    	try {
			// The parsed body is discarded, and only the exceptions matter. Expiry and signature
			// failures propagate as they are. Unsupported and malformed tokens are rethrown as
			// SignatureException.
			Jwts.parser().setSigningKey(jwt.getSecret().getBytes()).parseClaimsJws(token).getBody();
		} catch (UnsupportedJwtException | MalformedJwtException e) {
			throw new SignatureException(messages.getMessage(
                    "JwtAuthenticationProvider.signature.not.trusted", "User signature is not trusted"));
		}
    }
    
    /**
     * 根据TOKEN解析用户信息
     * @param tokens
     * @return
     */
    public JwtAuthenticationToken getAuthenticationByTokens(JwtToken tokens) {
    	String refreshToken = tokens.getRefreshToken();
    	String accessToken = tokens.getAccessToken();
    	//验证刷新TOKEN
    	this.validateRefreshToken(refreshToken);
    	// Parsed a second time to read the claims. It has already passed validateRefreshToken, so
    	// this parse succeeds for the same token.
    	Claims refreshClaims = Jwts.parser().setSigningKey(jwt.getSecret().getBytes()).parseClaimsJws(refreshToken).getBody();
    	
    	Claims claims;
    	try {
    		// Any failure reading the access token, of any kind, becomes SignatureException.
    		claims = new AccessTokenParser().setSigningKey(jwt.getSecret().getBytes()).parseClaimsJws(accessToken).getBody();
    	}catch(Exception e) {
    		throw new SignatureException(messages.getMessage(
                    "JwtAuthenticationProvider.signature.not.trusted", "User signature is not trusted"));
    	}
		Object refreshUsername = refreshClaims.get(USERNAME);
		// The pair must come from one createToken call. The refresh token needs type=refresh, and
		// both tokens need the same username and the same iat. For example, a refresh token with
		// iat 1000 paired with an access token with iat 1200 is rejected.
		if(refreshUsername == null || !REFRESH.equals(refreshClaims.get(TYPE))
				|| !Objects.equals(refreshUsername, claims.get(USERNAME))
				|| !Objects.equals(refreshClaims.get(IAT), claims.get(IAT))) {
			throw new SignatureException(messages.getMessage(
                    "JwtAuthenticationProvider.signature.not.trusted", "User signature is not trusted"));
		}
		// Safe to dereference here, because the check above already required the access token's
		// username to equal a non-null refresh username.
		String username = claims.get(USERNAME).toString();
		Object authoritiesValue = claims.get(AUTHORITIES);
		List<DefaultGrantedAuthority> authorities = new ArrayList<>();
		// Unlike getAuthentication, a missing authorities claim gives an empty list here, not
		// ROLE_USER.
		if(authoritiesValue!=null) {
			String[] authStrs = authoritiesValue.toString().split(",");
			for(String authStr:authStrs) {
				authorities.add(new DefaultGrantedAuthority(authStr));
			}
		}
		User user = new User(username, null, authorities);
		return new JwtAuthenticationToken(user, null, authorities);
    }
    
}
