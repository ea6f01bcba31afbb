/** Stand-in for an ad SDK internal not in the sources: one ad of the swiped multi-ad reward page (a DrawItem). */
package com.bytedance.sdk.openadsdk.core.component.reward.swiper;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.core.component.reward.draw.DrawItem;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;

public class SwiperAdItem extends DrawItem {
    public SwiperAdItem(Activity activity, AdInfo3 adInfo, String sourceTag, boolean fullscreen, boolean main) {
        super(activity, adInfo, sourceTag, fullscreen, main);
    }
}
