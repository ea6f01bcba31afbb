/*
 * Static helpers for the interactive component. One hit-tests a request's touch point against a
 * view's on-screen bounds, one reads a single field from a request's payload, and two attach a
 * success flag, type and slot name to extra data before sending it through AdEventReporter2.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component.interact;

import app.common.text.StringDecryptor;
import android.view.View;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.adexpress.RenderRequest;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.AdRequest;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils2;

import java.util.Map;


import org.json.JSONException;
import org.json.JSONObject;

public class InteractHelper {

    /**
     * Builds the view's screen rectangle from getLocationOnScreen plus its width and height. Only
     * an AdRequest carries a touch point, so any other request, or a null view, yields false.
     */
    public static boolean isInView(View view, RenderRequest renderRequest) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getWidth();
        int bottom = top + view.getHeight();
        if (renderRequest instanceof com.bytedance.sdk.openadsdk.core.config.AdRequest) {
            AdRequest adRequest = (AdRequest) renderRequest;
            float touchX = adRequest.touchX;
            float touchY = adRequest.touchY;
            // Edges count as inside. A view at (100, 200) sized 50 by 30 spans 100..150 by
            // 200..230, so a touch at (150, 230) returns true.
            return isPointWithin(left, top, right, bottom, touchX, touchY);
        }
        return false;
    }

    /**
     * Returns null unless the request is an AdRequest with a non-null payload.
     */
    public static String getPayloadString(RenderRequest renderRequest) {
        if (renderRequest instanceof AdRequest) {
            AdRequest adRequest = (AdRequest) renderRequest;
            JSONObject payload = adRequest.getPayload();
            if (payload != null) {
                return payload.optString(StringDecryptor.decryptString(new byte[]{}, 12));
            }
        }
        return null;
    }

    /**
     * Converts the map to JSON, or starts an empty object when the conversion gives null. It then
     * adds success as 1 or 0, plus the type and slot name, before sending.
     */
    public static void reportEvent(AdInfo3 ad, boolean success, String slotName, int type, Map<String, Object> extraMap) {
        JSONObject extraJson = AdUtils2.toJsonObject(extraMap);
        if (extraJson == null) {
            extraJson = new JSONObject();
        }
        try {
            extraJson.put(NativeDecoder.decodeString(new byte[]{}, 94), success ? 1 : 0);
            extraJson.put(NativeDecoder.decodeString(new byte[]{}, 57), type);
            extraJson.put(StringDecryptor.decryptString(new byte[]{}, 239), slotName);
        } catch (JSONException ignore) {
        }
        com.bytedance.sdk.openadsdk.core.event.AdEventReporter2.sendJsonWithHs(ad, StringDecryptor.decryptString(new byte[]{}, 208), extraJson);
    }

    /**
     * Writes into the caller's own object, so the passed JSON is changed. Unlike reportEvent,
     * failure is encoded as 2 rather than 0, and a put error is logged rather than ignored.
     */
    public static void reportEventWithJson(AdInfo3 ad, boolean success, String slotName, int type, JSONObject extraJson) {
        if (extraJson == null) {
            extraJson = new JSONObject();
        }
        try {
            extraJson.put(StringDecryptor.decryptString(new byte[]{}, 161), success ? 1 : 2);
            extraJson.put(StringDecryptor.decryptString(new byte[]{}, 64), type);
            extraJson.put(NativeDecoder.decodeString(new byte[]{}, 252), slotName);
        } catch (JSONException e) {
            Logger2.logError(e);
        }
        com.bytedance.sdk.openadsdk.core.event.AdEventReporter2.sendJsonWithHs(ad, NativeDecoder.decodeString(new byte[]{}, 152), extraJson);
    }

    private static boolean isPointWithin(
            int left,
            int top,
            int right,
            int bottom,
            float x,
            float y) {
        return x >= left && x <= right && y >= top && y <= bottom;
    }

}
