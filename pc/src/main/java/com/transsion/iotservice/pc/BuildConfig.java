package com.transsion.iotservice.pc;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.transsion.iotservice.pc";
  public static final String BUILD_TYPE = "release";
}
