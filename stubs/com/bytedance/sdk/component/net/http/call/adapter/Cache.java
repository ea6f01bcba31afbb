// Stand-in for the ad SDK's internal Cache (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.net.http.call.adapter;

public class Cache {
}
