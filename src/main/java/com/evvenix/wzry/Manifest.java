/*
 * Holds two permission-name string constants scoped to this app's package, for push-message
 * services.
 */
package com.evvenix.wzry;

public final class Manifest {
  public static final class permission {
    public static final String wzry = "getui.permission.GetuiService.com.evvenix.wzry";
    public static final String MIPUSH_RECEIVE = "com.evvenix.wzry.permission.MIPUSH_RECEIVE";
  }
}
