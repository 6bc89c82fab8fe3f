/*
 * Declares the package's C2D_MESSAGE permission name as a string constant.
 */
package com.prirorio.worldmagazines;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.prirorio.worldmagazines.permission.C2D_MESSAGE";
  }
}
