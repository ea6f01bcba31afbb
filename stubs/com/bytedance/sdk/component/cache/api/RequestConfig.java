// Stand-in for the ad SDK's internal RequestConfig (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.cache.api;

public class RequestConfig {
}
