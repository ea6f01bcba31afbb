/*
 * Static wrappers around n0 calls. Each is synchronized on the class, so delegate creation,
 * initialization and release never run at the same time through this bridge.
 */
package ads.vendor.bridge;

import android.content.Context;

import ms.bz.bd.c.Pgl.m0;
import ms.bz.bd.c.Pgl.n0;

/** Synchronized wrappers around {@link n0}. */
public final class SdkBridge {

  public static synchronized HeaderDelegate createDelegate(String key) {
    m0 original = n0.oOO0oOoO(key);
    // A null from n0 is returned as null rather than wrapped.
    return original == null ? null : new HeaderDelegate(original);
  }

  public static synchronized boolean initialize(Context ctx, AdConfig config) {
    return n0.oo0o0O00(ctx, config.getWrapped());
  }

  public static synchronized void release(String key) {
    n0.oOoooO0(key);
  }
}
