// Stand-in for the ad SDK's internal JsBridge (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.webcache;

public class JsBridge {
    public JsBridge() {}
    public JsBridge(JsBridgeCallback jsBridgeCallback) {}
    public void setCallback(Object object) {}
    public void setCallback(JsBridgeCallback jsBridgeCallback) {}
}
