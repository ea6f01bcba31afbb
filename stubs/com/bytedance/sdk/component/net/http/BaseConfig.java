// Stand-in for the ad SDK's internal BaseConfig (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.net.http;

import com.bytedance.sdk.component.client.base.ClientSettings.Builder;

public class BaseConfig {
    public RequestConfig RequestCallFactory(Builder builder) { return null; }
}
