/*
 * Implements n0.pgla by forwarding o0O0oo, oOO0oOoO and oooO0OoO to the wrapped m0 and returning
 * its results unchanged.
 */
package ads.vendor.bridge;

import java.util.Map;

import ms.bz.bd.c.Pgl.m0;
import ms.bz.bd.c.Pgl.n0;

public final class HeaderDelegate implements n0.pgla {

  public final n0.pgla delegate;
  public HeaderDelegate(m0 delegate) {
    this.delegate = delegate;
  }

  @Override
  public Map<String, String> o0O0oo(String str, byte[] bArr) {
    return delegate.o0O0oo(str, bArr);
  }

  @Override
  public void oOO0oOoO(String str) {
    delegate.oOO0oOoO(str);
  }

  @Override
  public void oooO0OoO(String str) {
    delegate.oooO0OoO(str);
  }
    /**
     * setSessionData only stores the value, updateToken does nothing, and queryData returns null;
     * none of these reach the delegate.
     */
    private String sessionData;
    public void setSessionData(String a0) {
        sessionData = a0;
    }
    public void updateToken(java.lang.String a0) {}
    public java.util.Map<String, String> queryData(String a0, byte[] a1) {
        return null;
    }
}
