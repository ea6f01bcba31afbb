// Stand-in for the ad SDK's internal LogInterceptor (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.net.http.internal.log;

import com.bytedance.sdk.component.net.http.call.adapter.Cache;

public class LogInterceptor implements Cache {
}
