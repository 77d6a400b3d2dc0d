package com.belmedor.security.core;

public class Constants {
  // Header key under which JWT SSO authorities are passed
  public static final String JWT_SSO_HEADER_AUTHORITY_KEY = "jwt-authorities";

  private Constants() {
    // hidden constructor
  }
}
