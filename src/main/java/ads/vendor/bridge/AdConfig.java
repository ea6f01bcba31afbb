/*
 * Builder collects configuration by chained setters, and each one forwards its value to the
 * inherited pblu.pgla method and returns the builder. build runs the parent's oOO0oOoO step and
 * then wraps the builder itself in an AdConfig, whose getWrapped result SdkBridge.initialize hands
 * on.
 */
package ads.vendor.bridge;

import ms.bz.bd.c.Pgl.pblu;

/** Wraps the configuration produced by {@link Builder}. */
public final class AdConfig extends pblu {

  public static class Builder extends pblu.pgla<Builder> {

    /**
     * App id, key, slot id and ad type go to the parent constructor; everything else is set
     * through the setters.
     */
    public Builder(String appId, String appKey, String slotId, int adType) {
      super(appId, appKey, slotId, adType);
    }

    public Builder addHeader(String key, String value) {
      super.oooO0OoO(key, value);
      return this;
    }

    public AdConfig build() {
      super.oOO0oOoO();
      return new AdConfig(this);
    }

    public Builder setAppName(String appName) {
      super.oOOO0O0(appName);
      return this;
    }

    public Builder setChannel(String channel) {
      super.oOooOO00(channel);
      return this;
    }

    public Builder setTimeout(int timeoutMs) {
      super.oo0o0O00(timeoutMs);
      return this;
    }
      private com.volcengine.mobsecBiz.metasec.listener.PglITokenObserver tokenObserver;
      public void setTokenObserver(com.volcengine.mobsecBiz.metasec.listener.PglITokenObserver a0) {
          tokenObserver = a0;
      }
}

  public final pblu wrapped;

  public AdConfig(pblu.pgla wrapped) {
    this.wrapped = wrapped;
  }

  public final pblu getWrapped() {
    return wrapped;
  }
}
