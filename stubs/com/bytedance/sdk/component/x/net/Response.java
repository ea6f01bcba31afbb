// Stand-in for the ad SDK's internal Response (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.x.net;

public interface Response<T> {
}
