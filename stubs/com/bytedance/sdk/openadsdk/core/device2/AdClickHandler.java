// Stand-in for the ad SDK's click handler (not in the sources): a click on an ad opens its deep link in a viewer.
package com.bytedance.sdk.openadsdk.core.device2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.config.AdInfo3;

public class AdClickHandler {
    /** Opens the ad's deep link; false when the ad has none or nothing can open it. */
    public static boolean handleClick(Context context, AdInfo3 ad) {
        if (context == null || ad == null || TextUtils.isEmpty(ad.getDeepLinkUrl())) return false;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getDeepLinkUrl()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The SDK's click for an ad scene, known by its id only: the scene registry is not in the sources, so
     *  nothing opens and the answer is false. */
    public static boolean handleSceneClick(Context context, int sceneId) {
        return false;
    }
}
