// Stand-in for the ad SDK's internal HTTP protocol names (not in the sources).
package com.bytedance.sdk.component.net.http;

public enum Protocol {
    HTTP_1_0, HTTP_1_1, HTTP_2, SPDY_3
}
