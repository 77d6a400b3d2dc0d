/*
 * Parses as DefaultJwtParser does, but an expired token comes back as a Jws rebuilt from the
 * exception's header and claims; for a.b.c the signature kept is c.
 */
package com.belmedor.cloud.security.jwt;

import io.jsonwebtoken.ExpiredJwtException;
import io.jsonwebtoken.JwsHeader;
import io.jsonwebtoken.Jwt;
import io.jsonwebtoken.impl.DefaultJwtParser;
import io.jsonwebtoken.impl.DefaultJws;

/**
 * ACCESS_TOKEN 解析器: 签名正确但已过期的 TOKEN 仍返回其声明, 供刷新 TOKEN 时读取
 */
public class AccessTokenParser extends DefaultJwtParser {

	@Override
	@SuppressWarnings("rawtypes")
	public Jwt parse(String jwt) {
		try {
			return super.parse(jwt);
		} catch (ExpiredJwtException e) {
			// 签名已在过期检查之前验证通过
			return new DefaultJws<>((JwsHeader) e.getHeader(), e.getClaims(), jwt.substring(jwt.lastIndexOf('.') + 1));
		}
	}
}
