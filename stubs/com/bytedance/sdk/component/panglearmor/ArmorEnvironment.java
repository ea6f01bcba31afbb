// Stand-in for the ad SDK's internal ArmorEnvironment (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.panglearmor;

import android.content.Context;

public class ArmorEnvironment {
    public static Context getContext() { return null; }
}
