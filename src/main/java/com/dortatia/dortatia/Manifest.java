/*
 * Exposes one custom permission name as a string constant for code to reference.
 */
package com.dortatia.dortatia;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.dortatia.dortatia.permission.JPUSH_MESSAGE";
  }
}
