// Stand-in for the ad SDK's internal ActivityNameProvider (not in the sources): only the members its callers use.
package com.bytedance.vf.core;

import android.app.Activity;

public class ActivityNameProvider {
    public String getActivityName(Activity activity) { return null; }
}
