// Stand-in for the ad SDK's network-switch result callback (not in the sources).
package com.bytedance.sdk.openadsdk.core.webview;

import java.util.List;
import java.util.Map;

public interface NetworkSwitchCallback {
    void onResult(boolean status, int code, int taskKey, String statusMessage, Map<String, List<String>> headers, String responseBody);
}
