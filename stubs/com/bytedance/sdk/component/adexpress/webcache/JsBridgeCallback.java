// Stand-in for the ad SDK's internal JsBridgeCallback (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.webcache;

public class JsBridgeCallback {
}
