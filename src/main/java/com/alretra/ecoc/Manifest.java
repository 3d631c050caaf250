package com.alretra.ecoc;

public final class Manifest {
  public static final class permission {
    /**
     * Custom permission name, scoped under this application's package id.
     */
    public static final String MIPUSH_RECEIVE = "com.alretra.ecoc.permission.MIPUSH_RECEIVE";
  }
}
