// Stand-in for the ad SDK's internal ViewPager (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.viewpager;

import android.view.View;

public class ViewPager {

    public interface cy {
        void vf(View view, float f);
    }
}
