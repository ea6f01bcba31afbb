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

    /** The confirm dialog's answers (the dialog is not shown here). */
    public interface DialogCallback {
        void onDialogBtnYes();
        void onDialogBtnNo();
        void onDialogCancel();
    }
    public static void showDialog(android.content.Context a0, java.lang.String a1, java.lang.String a2, java.lang.String a3, java.lang.String a4, java.lang.String a5, com.bytedance.sdk.openadsdk.core.device2.AdClickHandler.DialogCallback a6) {}
    public static void showDialogWithCallback(android.content.Context a0, java.lang.String a1, java.lang.String a2, java.lang.String a3, com.bytedance.sdk.openadsdk.core.device2.AdClickHandler.DialogCallback a4, com.bytedance.sdk.openadsdk.core.ugeno.widget.RenderListener a5, com.bytedance.sdk.openadsdk.core.config.AdInfo3 a6) {}
    public static void showDialog(android.content.Context context, String key, String extras, String extra, DialogCallback callback, com.bytedance.sdk.openadsdk.core.config.AdInfo3 adInfo) {}
}
