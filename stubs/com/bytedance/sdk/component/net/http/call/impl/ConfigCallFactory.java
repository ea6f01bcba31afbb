// Stand-in for the ad SDK's internal ConfigCallFactory (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.net.http.call.impl;

import com.bytedance.sdk.component.net.http.RequestConfig;
import com.bytedance.sdk.component.net.http.RequestConfig.Builder;

public class ConfigCallFactory extends RequestConfig {
    public ConfigCallFactory() {}
    public ConfigCallFactory(Builder builder) {}
}
