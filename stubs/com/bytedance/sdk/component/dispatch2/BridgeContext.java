// Stand-in for the ad SDK's internal BridgeContext (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.dispatch2;

import android.content.Context;

public class BridgeContext {
    public Context getContext() { return null; }
}
