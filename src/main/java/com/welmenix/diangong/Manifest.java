package com.welmenix.diangong;

public final class Manifest {
  public static final class permission {
    public static final java.lang.String JPUSH_MESSAGE =
      "com.welmenix.diangong.permission.JPUSH_MESSAGE";
  }
}
