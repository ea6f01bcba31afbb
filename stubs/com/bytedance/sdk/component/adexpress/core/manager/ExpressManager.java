// Stand-in for the ad SDK's internal ExpressManager (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.core.manager;

import android.content.Context;

public class ExpressManager {
    public static ExpressManager getInstance() { return null; }
    public ExpressManager getEnvironment() { return null; }
    public Object getAdapter() { return null; }
    public Context getContext() { return null; }
}
