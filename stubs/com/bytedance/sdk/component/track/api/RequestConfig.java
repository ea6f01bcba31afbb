// Stand-in for the ad SDK's internal RequestConfig (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.track.api;

import android.content.Context;

public class RequestConfig {
    public Context getContext() { return null; }
    public CacheCodec getCodec() { return null; }
}
