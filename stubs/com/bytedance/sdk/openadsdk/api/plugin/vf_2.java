// Stand-in for the ad SDK's plug-in context under its short name vf_2 (not in the sources): same as ConfigEntry.
package com.bytedance.sdk.openadsdk.api.plugin;

import android.content.Context;

public class vf_2 extends ConfigEntry {
    public vf_2(Context base) {
        super(base);
    }
}
