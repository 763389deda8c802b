/*
 * Holds the app's custom C2D_MESSAGE permission name as a string constant.
 */
package com.tellarel.theleague;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.tellarel.theleague.permission.C2D_MESSAGE";
  }
}
