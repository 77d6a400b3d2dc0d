/*
 * Reports a failure involving a refresh token as a Spring Security AuthenticationException, with a
 * message and optionally a cause.
 */
package com.belmedor.cloud.mvc.execption;

import org.springframework.security.core.AuthenticationException;

public class RefreshTokenException extends AuthenticationException {


    private static final long serialVersionUID = 4333436936010781243L;

    public RefreshTokenException(String msg) {
        super(msg);
    }

    public RefreshTokenException(String msg, Throwable t) {
        super(msg, t);
    }
}
