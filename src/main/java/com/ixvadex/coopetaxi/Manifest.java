/*
 * Declares the custom C2D_MESSAGE permission name as a string constant.
 */
package com.ixvadex.coopetaxi;

public final class Manifest {
  public static final class permission {
    public static final java.lang.String C2D_MESSAGE =
        "com.ixvadex.coopetaxi.permission.C2D_MESSAGE";
  }
}
