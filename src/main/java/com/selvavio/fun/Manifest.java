package com.selvavio.fun;

public final class Manifest {
  public static final class permission {
    /**
     * The permission name is prefixed with this app's package, com.selvavio.fun.
     */
    public static final String C2D_MESSAGE="com.selvavio.fun.permission.C2D_MESSAGE";
  }
}
