package com.qq.e.base.v;

import com.Oo.o.Oo.NativeDecoder;

public final class BuildConfig {

  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME =
      NativeDecoder.decodeString(new byte[] {}, 60);
  public static final String BUILD_TYPE =
      NativeDecoder.decodeString(new byte[] {}, 194);

}
