// Stand-in for the ad SDK's internal CacheRequest (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.dynamic.base;

public class CacheRequest {
}
