package com.belmedor.security.core.userdetails;

/**
 * 平台用户信息
 */
public interface UserDetails extends org.springframework.security.core.userdetails.UserDetails {
}
