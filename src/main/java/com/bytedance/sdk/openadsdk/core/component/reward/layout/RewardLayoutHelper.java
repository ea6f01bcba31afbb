/*
 * Computes the available dialog area in dp from display size and orientation. It then derives the
 * margins that fit content of aspect ratio imgHW inside that area. getDialogMargins always starts
 * from getDialogSize, so both share the same status-bar handling.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.layout;

import android.content.Context;
import android.content.res.Configuration;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.core.AppInfoProvider;
import com.bytedance.sdk.openadsdk.core.device2.ScreenUtils2;

public final class RewardLayoutHelper {

    public static float[] getDialogSize(Context context, float imgHW, int screenDirection) {
        float dialogWidth, dialogHeight;
        // Both dimensions are converted to dp, so every size and margin returned here is in dp.
        int displayHeight = ScreenUtils2.pxToDpByDensity(context, ScreenUtils2.getDisplayHeight(context));
        int displayWidth = ScreenUtils2.pxToDpByDensity(context, ScreenUtils2.getDisplayWidth(context));
        // Landscape always takes the longer side as width and portrait the shorter, whichever way
        // the display metrics report them.
        if (screenDirection == Configuration.ORIENTATION_LANDSCAPE) {
            dialogWidth = Math.max(displayHeight, displayWidth);
            dialogHeight = Math.min(displayHeight, displayWidth);
        } else {
            dialogWidth = Math.min(displayHeight, displayWidth);
            dialogHeight = Math.max(displayHeight, displayWidth);
        }
        int statusBarHeight = ScreenUtils2.pxToDpByDensity(context, ScreenUtils2.getStatusBarHeight(context));
        // The status bar is subtracted when a notch is pending or imgHW is not exactly 100.
        // Portrait loses it from height: 400x800 with a 24 bar becomes 400x776. Landscape loses it
        // from width, twice when the decoded flag matches.
        if (ScreenUtils2.isNotchPending() || imgHW != 100) {
            if (screenDirection != Configuration.ORIENTATION_LANDSCAPE) {
                dialogHeight -= statusBarHeight;
            } else {
                boolean isDra = NativeDecoder.decodeString(new byte[]{}, 252).equals(AppInfoProvider.isPreloadEnabled());
                dialogWidth -= isDra ? statusBarHeight * 2 : statusBarHeight;
            }

        }
        return new float[]{dialogWidth, dialogHeight};
    }


    /**
     * Returns margins in the order left, bottom, right, top. Portrait example: 400x776,
     * persentWidth 0.1, imgHW 0.5625. Sides are 40 each, the content is 320 wide, and
     * 320/0.5625≈568.9 tall, so top and bottom are (776-568.9)/2 → 103.
     */
    public static int[] getDialogMargins(Context context, float imgHW, float persentWidth, int screenDirection) {
        float[] wh = getDialogSize(context, imgHW, screenDirection);
        float dialogWidth = wh[0];
        float dialogHeight = wh[1];
        int floatLeftMargin, floatRightMargin, floatBottomMargin, floatTopMargin;
        floatLeftMargin = floatRightMargin = (int) (Math.min(dialogWidth, dialogHeight) * persentWidth);
        if (screenDirection != Configuration.ORIENTATION_LANDSCAPE) {
            floatBottomMargin = floatTopMargin = (int) Math.max((dialogHeight - (dialogWidth - floatLeftMargin - floatRightMargin) / imgHW) / 2.0f, 0);
        } else {
            // Landscape swaps roles. The fraction-based sides first shrink the height, and the
            // sides are then recomputed to centre content of width height×imgHW. Top and bottom
            // take the fraction instead. Math.max clamps to 0 when the content overflows.
            floatLeftMargin = floatRightMargin = (int) Math.max((dialogWidth - (dialogHeight - floatLeftMargin - floatRightMargin) * imgHW) / 2.0f, 0);
            floatBottomMargin = floatTopMargin = (int) (Math.min(dialogWidth, dialogHeight) * persentWidth);
        }
        return new int[]{floatLeftMargin, floatBottomMargin, floatRightMargin, floatTopMargin};
    }

}
