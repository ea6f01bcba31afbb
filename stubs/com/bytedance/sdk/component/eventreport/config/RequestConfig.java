// Stand-in for the ad SDK's internal RequestConfig (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.eventreport.config;

import android.content.Context;

public class RequestConfig extends com.bytedance.sdk.component.stats.model.RequestConfig {
    public Context getContext() { return null; }
}
