/*
 * Holds the app's custom C2D_MESSAGE permission name as a string constant.
 */
package be.renritra.intervaltrainer;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "be.renritra.intervaltrainer.pro.permission.C2D_MESSAGE";
  }
}
