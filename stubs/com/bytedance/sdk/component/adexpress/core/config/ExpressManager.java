// Stand-in for the ad SDK's internal ExpressManager (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.core.config;

import android.content.Context;

public class ExpressManager {
    public static Context getInstance() { return null; }
}
