/*
 * Exposes the app's custom push message permission name as a constant.
 */
package com.dorrivik.mall;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.dorrivik.mall.permission.JPUSH_MESSAGE";
  }
}
