// Stand-in for the ad SDK's network-switch request options (not in the sources): none set.
package com.bytedance.sdk.openadsdk.core.webview;

public class RequestOptions {
}
