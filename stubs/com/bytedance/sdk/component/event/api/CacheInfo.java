// Stand-in for the ad SDK's internal CacheInfo (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.event.api;

public class CacheInfo {
}
