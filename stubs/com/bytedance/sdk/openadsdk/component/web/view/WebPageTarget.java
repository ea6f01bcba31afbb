// Stand-in for the ad SDK's web-page view marker (not in the sources): a click target that opens as a plain web page.
package com.bytedance.sdk.openadsdk.component.web.view;

public interface WebPageTarget {
}
