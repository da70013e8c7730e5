/*
 * Holds the app's custom push-receive permission name as a string constant.
 */
package com.evdazo.f3.ec690821.android;

public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE = "com.evdazo.f3.ec690821.android.permission.MIPUSH_RECEIVE";
  }
}
