/*
 * Turns a touch on a template-rendered ad view into a single ad click report. onPrepareData
 * registers this object as the loader's touch listener and adds two values to the template data,
 * one of them a maximum width. onViewCreated then looks up a target view by text. onTouch records
 * the raw position and time of the down event and hides the target. On the up event it builds
 * AdMetrics from the stored values plus screen density and reports the click. The reported flag
 * turns every later touch into a no-op.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.interact;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.adsdk.ugeno.model.TouchListener;
import com.bytedance.adsdk.ugeno.view.BaseView;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.AdMetrics;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.device2.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.event.AdEventReporter2;
import com.bytedance.sdk.openadsdk.core.event.PageStayReporter;
import com.bytedance.sdk.openadsdk.core.multipro.state.ProcessFlags;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class UgenoTouchClickRender extends BaseUgenoRender implements TouchListener {

    private BaseView targetView;
    private long downTime;
    private float downX;
    private float downY;
    private float upX;
    private float upY;
    private boolean reported;

    public UgenoTouchClickRender(Activity context, ViewGroup container, PageStayReporter reporter, AdInfo3 ad, String type, int level, ProcessFlags processFlags) {
        super(context, container,reporter, ad, type , level , processFlags);
    }

    /**
     * Scales the base width by the ad's percentage and truncates the result. For example, a base
     * of 360 at 80 percent gives 288.
     */
    private int getMaxClickWidth() {
        return (int) (AdUtils.getBaseWidth(adMeta) * adMeta.getWidthPercent() / 100.0);
    }

    /**
     * Hides the target view and cancels any running animation on its inner view. It does nothing
     * before onViewCreated has run, or when the lookup found no target.
     */
    private void resetTouchState() {
        if (targetView != null) {
            targetView.setVisibility(View.GONE);
            View child = targetView.getView();
            if (child != null) {
                Animation animation = child.getAnimation();
                if (animation != null) {
                    animation.cancel();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Calls super first, then hides the target and cancels its animation.
        super.onDestroy();
        resetTouchState();
    }

    @Override
    public void onPrepareData(JSONObject value) {
        // Touches reach onTouch only after data preparation has registered this listener. If a put
        // fails, the exception is logged and any put after it in the block is skipped.
        expressLoader.setTouchListener(this);
        try {
            value.put(StringDecryptor.decryptString(new byte[]{}, 205), StringDecryptor.decryptString(new byte[]{}, 13));
            value.put(NativeDecoder.decodeString(new byte[]{}, 254), getMaxClickWidth());
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    @Override
    public void onViewCreated(BaseView<View> rootView) {
        // The result may be null if no node matches the text; resetTouchState checks for that.
        targetView = rootView.findByText(StringDecryptor.decryptString(new byte[]{}, 223));
    }

    /**
     * Reports at most once. The flag is set whether or not a report was sent here, and onTouch
     * already returns early once it is set.
     */
    private void reportClick(MotionEvent up) {
        if (!reported) {
            int persistedDensity = ScreenUtils2.getDensityDpi(SdkContext.getContext());
            float logicalDensity = ScreenUtils2.getDensity(SdkContext.getContext());
            float scaledDensity = ScreenUtils2.getScaledDensity(SdkContext.getContext());

            // The builder's setters receive the stored down coordinates and time, the up
            // coordinates and the up event's time. They also receive the first pointer's tool
            // type, the device id, the click scene, a flag of 1 or 2 from the SDK settings, and
            // the three density readings.
            AdMetrics metrics = new AdMetrics.Builder()
                    .setDelay(downX)
                    .setPivot(downY)
                    .setHeight(upX)
                    .setWidth(upY)
                    .setEndTime(downTime)
                    .setStartTime(up.getEventTime())
                    .setLevel(up.getToolType(0))
                    .setDepth(up.getDeviceId())
                    .setLabel(clickScene)
                    .setGravity(AdSdkManager.getSettings().isEnabled() ? 1 : 2)
                    .setMode(persistedDensity)
                    .setAlpha(logicalDensity)
                    .setScale(scaledDensity).build();
            AdEventReporter2.reportAdClick(
                    NativeDecoder.decodeString(new byte[]{}, 219), adMeta, metrics, adTag, true, null, -1, false);
        }
        reported = true;
    }

    @Override
    public void onTouch(BaseView rootView, MotionEvent motionEvent) {
        // A null event, or a click that was already reported, ends handling. After the first up
        // event every touch is ignored.
        if (motionEvent == null || reported) {
            return;
        }
        // getAction is compared without masking, so only single-pointer DOWN and UP match. MOVE,
        // CANCEL and pointer events that carry an index in the upper bits fall through unhandled.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = motionEvent.getDownTime();
                downX = motionEvent.getRawX();
                downY = motionEvent.getRawY();
                // Hides the target and stops its animation as soon as a press begins.
                resetTouchState();
                break;
            case MotionEvent.ACTION_UP:
                upX = motionEvent.getRawX();
                upY = motionEvent.getRawY();
                reportClick(motionEvent);
                break;
        }
    }
}
