/*
 * AuthenticationException subtype with only a message, so Spring Security failure handlers treat
 * it like other authentication failures.
 */
package com.belmedor.cloud.mvc.execption;

import org.springframework.security.core.AuthenticationException;

public class InvalidVerifierException extends AuthenticationException {

    private static final long serialVersionUID = 317181053117360L;

    public InvalidVerifierException(String msg) {
        super(msg);
    }
}
