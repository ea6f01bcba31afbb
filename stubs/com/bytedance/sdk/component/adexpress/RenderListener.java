// Stand-in for the ad SDK's internal RenderListener (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress;

import android.app.Activity;

public class RenderListener {
    public void onActivityDestroyed(Activity activity) {}
}
