package com.dormefen.ali.brainexercise;

/** Permission names declared by the application manifest. */
public final class Manifest {
  /**
   * Each value must match the permission name declared in the manifest.
   */
  public static final class permission {
    public static final String C2D_MESSAGE = "com.example.brainexercise.permission.C2D_MESSAGE";
  }
}
