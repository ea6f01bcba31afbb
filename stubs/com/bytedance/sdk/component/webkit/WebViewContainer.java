// Stand-in for the ad SDK's internal WebViewContainer (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.webkit;

public class WebViewContainer {
}
