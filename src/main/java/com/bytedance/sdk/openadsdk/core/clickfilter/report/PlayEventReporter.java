/*
 * Builds click metrics from the shared click info and screen density, adds entries drawn from the
 * input map, the ad data and a stored timestamp, and reports the click once. The first handle call
 * builds and caches the report through buildReport. That call consumes the state set by
 * markStarted or by a matching action, along with the mark set by markPending. After reporting,
 * handle sets stopped, so later calls return 0 without another report until setStopped(false) is
 * called.
 */
package com.bytedance.sdk.openadsdk.core.clickfilter.report;

import android.content.Context;
import android.view.View;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.storage.kv.KeyValueStore;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppConfig;
import com.bytedance.sdk.openadsdk.core.clickfilter.AdCallback;
import com.bytedance.sdk.openadsdk.core.clickfilter.BaseClickFilter;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.AdMetrics;
import com.bytedance.sdk.openadsdk.core.config.CachePolicy;
import com.bytedance.sdk.openadsdk.core.config.ClickEventInfo;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils2;
import com.bytedance.sdk.openadsdk.core.device2.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.event.AdEventReporter2;
import com.bytedance.sdk.openadsdk.core.frequency.ShowCounter;
import com.bytedance.sdk.openadsdk.core.video.controller.VideoController;

import java.util.HashMap;
import java.util.Map;

import app.common.text.StringDecryptor;

public class PlayEventReporter extends BaseClickFilter {
    public String action;
    /**
     * -1 means unset, 0 means a matching action was seen and 1 means started. buildReport reads it
     * once and resets it to -1.
     */
    private int state = -1;
    /**
     * Stays -1 until markPending sets it to 1. It is passed to the builder as the order.
     */
    private int pendingMark = -1;
    public boolean completed;
    private boolean stopped = false;
    public Map<String, Object> extraData;
    private String placement;
    public AdMetrics report;
    private VideoController videoState;

    public PlayEventReporter() {
    }

    /**
     * 计算距已记录时间戳的间隔并合并到上报数据中
     */
    private void reportElapsed() {
        KeyValueStore store = AppConfig.getInstance();
        String name = StringDecryptor.decryptString(new byte[]{}, 140);
        // A stored value of 0 means no start time was recorded, so the elapsed entry is removed
        // from extraData instead of being added.
        long begin = store.getLong(name, 0L);
        if (begin == 0L) {
            if (extraData != null) {
                String key = StringDecryptor.decryptString(new byte[]{}, 94);
                extraData.remove(key);
            }
            return;
        }
        // Elapsed milliseconds since the stored start. A start of 1000 read at 1600 gives 600,
        // which is merged into extraData under the decoded key.
        long enable = System.currentTimeMillis() - begin;
        Map<String, Object> map = new HashMap<>();
        map.put(NativeDecoder.decodeString(new byte[]{}, 155), enable);
        mergeExtraData(map);
        store.getLong(NativeDecoder.decodeString(new byte[]{}, 212), 0L);
    }

    public Map<String, Object> getExtraData() {
        return extraData;
    }

    public String getPlacement() {
        return placement;
    }

    public AdMetrics buildReport() {
        // The state is read and then reset, so only the first built report carries a 0 or 1 here.
        int dashIndex = state;
        if (dashIndex != -1) {
            state = -1;
        } else {
            dashIndex = -1;
        }

        float alpha = ScreenUtils2.getDensity(context);
        int mode = ScreenUtils2.getDensityDpi(context);
        float scale = ScreenUtils2.getScaledDensity(context);

        View down = clickInfo.getDownView();
        View up = clickInfo.getUpView();
        // Screen locations and sizes of the views under the press and the release, taken from the
        // shared click info.
        int[] padding = ScreenUtils2.getLocationIfVisible(down);
        int[] bounds = ScreenUtils2.getLocationIfVisible(up);
        int[] margins = ScreenUtils2.getViewSize(down);
        int[] insets = ScreenUtils2.getViewSize(up);
        // setGravity, setMode, setDashIndex, setRatio and setEnabled are each called twice. The
        // second calls pass the manager flag as 1 or 2, the density dpi, the consumed state, the
        // ratio value and isEnabled.
        return new AdMetrics.Builder().setDashIndex(clickInfo.getDashIndex()).setRatio(clickInfo.getRatio()).setDepth(clickInfo.getDepth()).setLevel(clickInfo.getLevel()).setGravity(clickInfo.getGravity()).setMode(clickInfo.getMode()).setPadding(padding).setBounds(bounds).setMargins(margins).setInsets(insets).setOwnerName(clickInfo.getOwnerName()).setPlacement(clickInfo.getPlacement()).setLabel(clickInfo.getLabel()).setEnabled(clickInfo.getEnabled()).setGravity(AdSdkManager.getManager().isEnabled() ? 1 : 2).setSourceUrl(placement).setAlpha(alpha).setMode(mode).setScale(scale).setDashIndex(dashIndex).setOrder(pendingMark).setFlags(clickInfo.getFlags()).setRatio(clickInfo.getRatioValue()).setEnabled(clickInfo.isEnabled()).build();
    }

    public void setCompleted(boolean touchEnd) {
        this.completed = touchEnd;
    }

    public void setStopped(boolean state) {
        this.stopped = state;
    }

    public void markPending() {
        pendingMark = 1;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * 设置要上报的Placement
     */
    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public void markStarted() {
        state = 1;
    }

    public void setReport(AdMetrics report) {
        this.report = report;
    }

    public PlayEventReporter(AdInfo3 model, Context activity) {
        this.adInfo = model;
        this.context = activity;
        extraData = new HashMap<>();
    }

    @Override
    public int handle(Map<String, Object> map, AdCallback callback) {
        // Stays set after the first report, so each instance reports once until it is reset.
        if (stopped)
            return 0;

        // No report while the video controller reports state 1.
        if (videoState != null && videoState.getState() == 1)
            return 0;

        if (clickInfo == null) {
            clickInfo = new ClickEventInfo();
        }

        // One of three decoded actions marks the state as 0, but a state already set to 1 by
        // markStarted is kept.
        if (StringDecryptor.decryptString(new byte[]{}, 29).equals(this.action)
                || StringDecryptor.decryptString(new byte[]{}, 76).equals(this.action)
                || StringDecryptor.decryptString(new byte[]{}, 166).equals(this.action)) {
            state = (state == 1 ? 1 : 0);
        }

        boolean isDown = false;
        Object object = map.get(NativeDecoder.decodeString(new byte[]{}, 169));
        if (object instanceof Boolean) {
            isDown = (Boolean) object;
        }

        // Built only once. A report set through setReport, or left over from an earlier call, is
        // reused as it is.
        if (report == null) {
            report = buildReport();
        }

        boolean success = false;
        object = map.get(NativeDecoder.decodeString(new byte[]{}, 232));
        if (object instanceof Boolean) {
            success = (Boolean) object;
        }

        // A true success flag in the map adds the elapsed time since the stored timestamp.
        if (success) {
            reportElapsed();
        }

        if (map.containsKey(StringDecryptor.decryptString(new byte[]{}, 27))) {
            Map<String, Object> extras = extraData;
            String key = StringDecryptor.decryptString(new byte[]{}, 216);
            String value = NativeDecoder.decodeString(new byte[]{}, 234);
            extras.put(key, value);
        }

        // Ping data is attached only when the cache policy allows this ad, the show limit for its
        // style is not reached and ping info exists.
        if (CachePolicy.checkMode(adInfo)
                && !ShowCounter.isLimitReached(String.valueOf(AdUtils2.getAdStyle(adInfo)))
                && adInfo.getPingInfo() != null) {
            Map<String, Object> extras = extraData;
            String key = StringDecryptor.decryptString(new byte[]{}, 227);
            Object value = adInfo.getPingInfo().getData();
            extras.put(key, value);
        }

        Object pos = map.get(StringDecryptor.decryptString(new byte[]{}, 50));
        if (pos != null) {
            // Only Integer values are copied. A value of any other type, such as a Long or a
            // String, is ignored.
            if (pos instanceof Integer) {
                Map<String, Object> extras = extraData;
                String key = NativeDecoder.decodeString(new byte[]{}, 28);
                extras.put(key, pos);
            }
        }

        pos = map.get(StringDecryptor.decryptString(new byte[]{}, 132));
        if (pos != null) {
            if (pos instanceof Integer) {
                Map<String, Object> extras = extraData;
                String key = NativeDecoder.decodeString(new byte[]{}, 9);
                extras.put(key, pos);
            }
        }
        setStopped(true);
        // 1 marks active click info and 2 marks inactive. It is passed with the action, the press
        // flag, the extras and the completed flag.
        int provider = (clickInfo.isActive() ? 1 : 2);
        AdEventReporter2.reportAdClick(NativeDecoder.decodeString(new byte[]{}, 10), adInfo, report, this.action, isDown, extraData, provider, completed);
        return 0;
    }

    public void mergeExtraData(Map<String, Object> target) {
        // When no map exists yet, the given map itself is adopted. Otherwise its entries overwrite
        // any matching keys.
        if (this.extraData == null) {
            this.extraData = target;
        } else {
            this.extraData.putAll(target);
        }
    }

    public void setVideoState(VideoController state) {
        this.videoState = state;
    }
    private com.bytedance.sdk.openadsdk.core.video.controller.VideoController videoController;
    public void setVideoController(com.bytedance.sdk.openadsdk.core.video.controller.VideoController a0) {
        videoController = a0;
    }
}
