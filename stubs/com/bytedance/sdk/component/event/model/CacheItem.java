// Stand-in for the ad SDK's internal CacheItem (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.event.model;

public class CacheItem {
}
