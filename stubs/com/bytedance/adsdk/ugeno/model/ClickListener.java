// Stand-in for the ad SDK's internal ClickListener (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.model;

import com.bytedance.adsdk.ugeno.view.BaseView;

public class ClickListener {
    public void onClick(BaseView<?> baseView) {}

    public static class T {
    }
}
