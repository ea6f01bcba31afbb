/*
 * Connects an ad's render flow to an EasyPlayWidgetSender listener, forwarding refresh, status and
 * render results once a listener is set. fetchStats caches the listener's info in statsJson, and a
 * failed sendResult later reports that cached info together with the AdRectInfo from setRectInfo,
 * so both should be supplied before a failure is sent. Most calls are gated by
 * AdConfig2.isVersionSupported and do nothing without a listener; sendRectChange is static and
 * reports without any listener.
 */
package com.bytedance.sdk.openadsdk.core.bridge;

import android.content.Context;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.config.AdConfig2;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.ugeno.component.interact.InteractHelper;
import com.bytedance.sdk.openadsdk.express.events.EasyPlayWidgetSender;

import java.util.HashMap;
import java.util.Map;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridgeController {
    private final Context context = SdkContext.getContext();
    private EasyPlayWidgetSender listener = null;
    private AdRectInfo rectInfo;
    private AdInfo3 adModel;
    /**
     * Last info returned by the listener in fetchStats; it stays null until then, and a failed
     * result reports it as is.
     */
    private JSONObject statsJson;

    public JsBridgeController(AdInfo3 adModel) {
        this.adModel = adModel;
    }

    public Context getContext() {
        return context;
    }

    public void notifyRefresh() {
        if (!AdConfig2.isVersionSupported()) {
            return;
        }
        Logger2.i(StringDecryptor.decryptString(new byte[]{}, 96), NativeDecoder.decodeString(new byte[]{}, 175));
        if (listener != null) {
            listener.notifyClose();
        }
    }

    /**
     * Returns an empty object when the version gate fails, no listener is set, or getInfo throws;
     * otherwise it returns the listener's own object, which is also kept in statsJson.
     */
    public JSONObject fetchStats() {
        JSONObject jsonObject = new JSONObject();
        if (!AdConfig2.isVersionSupported()) {
            return jsonObject;
        }
        try {
            if (listener != null) {
                statsJson = listener.getInfo();
                jsonObject = statsJson;
            }
        } catch (Exception e) {
            Logger2.e(NativeDecoder.decodeString(new byte[]{}, 217), e.getMessage());
        }
        return jsonObject;
    }

    public void setListener(EasyPlayWidgetSender listener) {
        this.listener = listener;
    }

    public void setRectInfo(AdRectInfo rectInfo) {
        this.rectInfo = rectInfo;
    }

    public AdInfo3 getAdModel() {
        return adModel;
    }

    /**
     * Unlike the other notifications this one is not version-gated; a JSON failure is only logged
     * and the listener still receives the object, possibly without the mode field.
     */
    public void sendAdStatus(AdInfo3 adModel) {
        if (listener != null) {
            JSONObject json = new JSONObject();
            try {
                json.put(StringDecryptor.decryptString(new byte[]{}, 221), String.valueOf(AdConfig2.getMode(adModel)));
            } catch (JSONException e) {
                Logger2.e(e);
            }
            this.listener.notifyInfo(json);
        }
    }

    public void sendResult(boolean success, JSONObject info) {
        if (!AdConfig2.isVersionSupported()) {
            return;
        }
        Logger2.i(StringDecryptor.decryptString(new byte[]{}, 168), NativeDecoder.decodeString(new byte[]{}, 86) + success);
        if (listener != null) {
            if (success) {
                listener.notifyCanRenderSuccess(info);
            } else {//上报失败信息后通知监听方
                // The failure report goes out before the listener hears of the failure; rectInfo
                // is dereferenced here, so a failed result sent without a prior setRectInfo
                // throws.
                Map<String,Object> map = new HashMap<>();
                map.put(StringDecryptor.decryptString(new byte[]{}, 109), 0);
                map.put(StringDecryptor.decryptString(new byte[]{}, 28), statsJson);
                map.put(StringDecryptor.decryptString(new byte[]{}, 212), rectInfo.getMaxRectJson());
                map.put(StringDecryptor.decryptString(new byte[]{}, 43), rectInfo.getExceedAreaRate());
                map.put(StringDecryptor.decryptString(new byte[]{}, 166), rectInfo.getActualRectJson());
                String creativeId = AdConfig2.getSizeValue(adModel);
                InteractHelper.reportEvent(adModel, false, creativeId, 2, map);
                listener.notifyCanRenderFail(info);
            }
        }
    }

    /**
     * Builds a fixed zero field plus the two rates and reports them with the given state. A NaN or
     * infinite rate makes JSONObject.put throw, so the later fields are skipped, yet the report is
     * still sent with whatever was added.
     */
    public static void sendRectChange(AdInfo3 adModel, float exceedAreaRate, float exceedWidthRate, int state) {
        JSONObject data = new JSONObject();
        try {
            data.put(NativeDecoder.decodeString(new byte[]{}, 95), 0);
            data.put(StringDecryptor.decryptString(new byte[]{}, 0), exceedAreaRate);
            data.put(StringDecryptor.decryptString(new byte[]{}, 57), exceedWidthRate);
        } catch (Exception exception) {
            Logger2.i(StringDecryptor.decryptString(new byte[]{}, 2), new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 155)).append(exception.getMessage()).toString());
        }
        InteractHelper.reportEventWithJson(adModel, false, AdConfig2.getSizeValue(adModel), state, data);
    }

}
