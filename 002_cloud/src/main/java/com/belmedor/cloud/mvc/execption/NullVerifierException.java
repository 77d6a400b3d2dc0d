/*
 * Message-only AuthenticationException subtype, handled by Spring Security's failure path like any
 * other authentication failure.
 */
package com.belmedor.cloud.mvc.execption;

import org.springframework.security.core.AuthenticationException;

public class NullVerifierException extends AuthenticationException {

    private static final long serialVersionUID = 50492058322322L;

    public NullVerifierException(String msg) {
        super(msg);
    }
}
