package com.yf.qmqzwz.vivo;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
