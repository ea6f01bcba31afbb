// Stand-in for the ad SDK's internal ExpressManager (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.core.manager;

import android.content.Context;
import android.os.Handler;

public class ExpressManager {
    private static final ExpressManager INSTANCE = new ExpressManager();
    public static ExpressManager getInstance() { return INSTANCE; }
    public ExpressManager getEnvironment() { return null; }
    public ExpressManager.Adapter getAdapter() { return null; }
    public Context getContext() { return null; }

    public interface Adapter {
        Handler getHandler();
    }
}
