/*
 * Decides, for clickable ads, whether a loss of focus happened together with the system bars being
 * brought back. onFlagChanged arms a pending check and records focusTime. The listener from
 * listenSystemUi records touchTime and hides the bars again. tryImmersive uses up the pending flag
 * once and answers from the device setting, the timing of those two events or the decor view's
 * hide-navigation flag.
 */
package com.bytedance.sdk.openadsdk.core.playable.immersive;

import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;
import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.device.ScreenUtils;


public class ImmersiveHelper {

    private boolean pendingVisibility;
    private long focusTime = 0;
    private long touchTime = 0;

    private boolean skipImmersive;


    /**
     * skipImmersive is true when the manufacturer equals either of two names, ignoring case; a
     * null manufacturer gives false.
     */
    public ImmersiveHelper(final String manufacturer) {
        skipImmersive = NativeDecoder.decode(new byte[]{}, 110).equalsIgnoreCase(manufacturer) ||
                StringDecryptor.decrypt(new byte[]{}, 24).equalsIgnoreCase(manufacturer);
    }

    public boolean tryImmersive(final Activity activity, final AdInfo3 adInfo) {
        if (activity == null || adInfo == null) {
            return false;
        }
        // The pending flag is cleared before the clickable check, so a call for a non-clickable ad
        // also uses it up.
        boolean pending = pendingVisibility;
        pendingVisibility = false;

        if (!adInfo.isClickable()) {
            return false;

        }

        if (!pending) {
            return false;
        }

        if (ImmersiveChecker.isImmersiveModeOn(activity)) {
            return true;
        }

        // system UI became visible within 300 ms of the flag change
        if (isTouchRecent()) {
            return true;
        }

        // When skipImmersive is set, manufacturers matched by isSpecialDevice skip the decor view
        // check and stay false.
        boolean immersive = false;

        try {
            if (skipImmersive) {
                if (!ImmersiveChecker.isSpecialDevice()) {
                    immersive = isImmersive(activity);
                }
            } else {
                immersive = isImmersive(activity);
            }
        } catch (Throwable th) {

        }
        return immersive;
    }

    public void listenSystemUi(final Activity activity, final AdInfo3 adInfo) {
        if (activity == null || adInfo == null) return;
        if (!adInfo.isClickable()) return;

        ScreenUtils.setLowProfileUi(activity);

        try {
            final View targetView = activity.getWindow().getDecorView();

            targetView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    // SYSTEM_UI_FLAG_VISIBLE is 0, so this runs only when every system UI flag is
                    // clear; the bars are hidden again 5000 ms later unless the activity is
                    // finishing.
                    if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
                        markTouch();

                        try {
                            if (activity.isFinishing()) return;
                            targetView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ScreenUtils.setLowProfileUi(activity);
                                }
                            }, 5000);
                        } catch (Throwable ignored) {
                        }
                    }
                }
            });

        } catch (Throwable ignored) {
        }

    }

    public void onFlagChanged(int flag) {
        // Only flag 4 arms the check; any other value disarms it but keeps the last focusTime.
        pendingVisibility = (flag == 4);
        if (pendingVisibility) {
            focusTime = System.currentTimeMillis();
        }
    }


    public void markTouch() {
        touchTime = System.currentTimeMillis();
    }


    /**
     * Masks the decor view flags with HIDE_NAVIGATION (2): visibility 6 gives 2 and returns true,
     * while visibility 4 gives 0 and returns false.
     */
    private boolean isImmersive(final Activity ctx) {
        return ((ctx.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }


    /**
     * Uses the absolute gap, so either order counts: with focusTime 10000, touchTime 10250 gives
     * 250 and true, while 9600 gives 400 and false. Until flag 4 is first seen, focusTime is 0 and
     * the result is false.
     */
    private boolean isTouchRecent() {
        long gap = -1;
        if (focusTime > 0) {
            gap = Math.abs(focusTime - touchTime);
        }

        if (gap >= 0 && gap < 300) {
            return true;
        }
        return false;
    }
}
