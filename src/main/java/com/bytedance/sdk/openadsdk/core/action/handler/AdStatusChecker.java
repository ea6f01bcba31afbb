/*
 * Acts as one link in a chain of AdInterceptor objects, deciding whether an ad action is handled
 * by asking LiveAdManager.handleAction twice at most. intercept first runs canRetry, which acts
 * only when the slot's stored error code is at least 2, collects view data and reads a packed
 * result code. If that step does not report success, a second call with adId and extraId follows.
 * If that also fails, the call passes to the next interceptor. retryCount is reloaded from the
 * slot after every check, so it always trails the call that used it.
 */
package com.bytedance.sdk.openadsdk.core.action.handler;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.live.LiveAdManager;
import com.bytedance.sdk.openadsdk.core.action.handler.click.AdInterceptor;

import java.util.HashMap;
import java.util.Map;

import app.common.text.StringDecryptor;

public class AdStatusChecker implements AdInterceptor {

    private AdInfo3 adSlot;

    private AdInterceptor next;

    private Context context;

    private String adId;

    private String extraId;

    /**
     * Holds the slot's ad error code. It is reloaded in the constructor and after each canRetry,
     * and is -1 when there is no slot.
     */
    private int retryCount;

    private View view;

    /**
     * Filled by collectParams and by the high byte of a handleAction result. It is created on
     * demand in canRetry.
     */
    private Map<String, Object> extraParams;

    public AdStatusChecker(AdInfo3 adInfo, Context context, String adId, String extraId) {
        this.adSlot = adInfo;
        this.context = context;
        this.adId = adId;
        this.extraId = extraId;
        updateRetryCount();
    }

    public void setExtraParams(Map<String, Object> extraParams) {
        this.extraParams = extraParams;
    }

    @Override
    public boolean intercept(Map<String, Object> map) {
        // canRetry has to run before updateRetryCount, so a value from setRetryCount is used by
        // exactly one intercept call and is then replaced by the slot's code.
        boolean canRetry = canRetry();
        updateRetryCount();
        if (canRetry) {
            return true;
        }

        Map<String, Object> params = new HashMap<>(2);
        params.put(NativeDecoder.decodeString(new byte[]{}, 48), adId);
        if (!TextUtils.isEmpty(extraId)) {
            params.put(NativeDecoder.decodeString(new byte[]{}, 244), extraId);
        }
        // 低 8 位为 0 表示已处理
        int code = LiveAdManager.getInstance().handleAction(context, adSlot, params);
        // Only the low byte counts. For example, 0x0100 masks to 0, so the action is treated as
        // handled.
        code = code & 0xff;
        if (code == 0) {
            return true;
        }
        // Returns false when no next interceptor is set.
        return next != null && next.intercept(map);
    }

    private void updateRetryCount() {
        if (adSlot != null) {
            retryCount = adSlot.getAdErrorCode();
            return;
        }
        retryCount = -1;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    private boolean canRetry() {
        // Values below 2, including the -1 used for a missing slot, return before LiveAdManager is
        // called at all.
        if (retryCount < 2) {
            return false;
        }
        Map<String, Object> params = new HashMap<>(2);
        if (isRetryableCode(retryCount)) {
            params.put(NativeDecoder.decodeString(new byte[]{}, 78), retryCount);
        }


        params.put(StringDecryptor.decryptString(new byte[]{}, 84), this.adId);
        // Unlike intercept, an empty extraId is still added here; only null is left out.
        if (extraId != null) {
            params.put(StringDecryptor.decryptString(new byte[]{}, 99), this.extraId);
        }
        if (extraParams == null) {
            extraParams = new HashMap<>();
        }
        LiveAdManager.getInstance().collectParams(view, adSlot.getPingInfoValue(), params, extraParams);
        int code = LiveAdManager.getInstance().handleAction(context, adSlot, params);
        // A result of 0x0205 splits into code1 = 5 (low byte) and code = 2 (second byte). So 2 is
        // stored in extraParams and the method returns false.
        int code1 = code & 0xff;
        code = (code & 0xff00) >> 8;
        if (code > 0) {
            this.extraParams.put(NativeDecoder.decodeString(new byte[]{}, 199), code);
        }
        return code1 == 0;
    }

    public void setView(View container) {
        view = container;
    }

    /**
     * 101 ~ 104
     */
    public static boolean isRetryableCode(int code) {
        // Any other value, including negatives, yields false.
        switch (code) {
            case 104:
            case 103:
            case 102:
            case 101:
                return true;
            default:
                return false;
        }
    }
}
