/*
 * Exposes the JPUSH_MESSAGE permission name as a static string constant.
 */
package com.pelvivel.fund;

public final class Manifest {
  public static final class permission {
    public static final java.lang.String JPUSH_MESSAGE="com.pelvivel.fund.permission.JPUSH_MESSAGE";
  }
}
