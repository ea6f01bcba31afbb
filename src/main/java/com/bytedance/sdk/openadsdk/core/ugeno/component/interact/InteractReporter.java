/*
 * Sends the interactive component's telemetry. Three methods wrap an id, an id with a flag, or an
 * index into a small JSON string, and hand EventReporter a provider that builds the report with
 * the ad's slot name. reportEventMap turns a result map into a status code and forwards it to
 * InteractHelper.reportEvent.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component.interact;

import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.core.analytics.EventReporter;
import com.bytedance.sdk.openadsdk.core.config.AdConfig2;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.tt.report.ReportBuilder;
import com.bytedance.sdk.openadsdk.core.tt.report.RequestBuilder;
import com.bytedance.sdk.openadsdk.network.request.RequestBodyProvider;

import java.util.Map;


import org.json.JSONObject;

public class InteractReporter {
    /**
     * Read inside each provider's build() rather than at the send call, so the ad held at build
     * time supplies the slot name.
     */
    public AdInfo3 ad;

    public InteractReporter(AdInfo3 ad) {
        this.ad = ad;
    }

    /**
     * The JSON is assembled inside build(), so nothing is built until EventReporter invokes the
     * provider. The slot name goes into the error-message field and the JSON text into the
     * app-name field.
     */
    public void sendEventId(int eventId) {
        EventReporter.getInstance().reportCustom(new RequestBodyProvider() {
            @Override
            public RequestBuilder build() throws Exception {
                JSONObject jsonObject = new JSONObject();
                jsonObject.putOpt(NativeDecoder.decodeString(new byte[]{}, 240), eventId);
                return ReportBuilder.create().setErrorMsg(ad.getSlotName())
                        .setType(NativeDecoder.decodeString(new byte[]{}, 158)).setAppName(jsonObject.toString());
            }
        }, StringDecryptor.decryptString(new byte[]{}, 235));
    }

    /**
     * Same shape as sendEventId, with the boolean added as a second JSON field and a different
     * type and label.
     */
    public void sendEventIdWithFlag(int eventId, boolean isReady) {
        EventReporter.getInstance().reportCustom(new RequestBodyProvider() {
            @Override
            public RequestBuilder build() throws Exception {
                JSONObject jsonObject = new JSONObject();
                jsonObject.putOpt(StringDecryptor.decryptString(new byte[]{}, 106), eventId);
                jsonObject.putOpt(NativeDecoder.decodeString(new byte[]{}, 247), isReady);
                return ReportBuilder.create().setErrorMsg(ad.getSlotName())
                        .setType(StringDecryptor.decryptString(new byte[]{}, 56)).setAppName(jsonObject.toString());
            }
        }, StringDecryptor.decryptString(new byte[]{}, 118));
    }

    /**
     * Same shape again, carrying an index in place of an event id.
     */
    public void sendIndex(int index) {
        EventReporter.getInstance().reportCustom(new RequestBodyProvider() {
            @Override
            public RequestBuilder build() throws Exception {
                JSONObject jsonObject = new JSONObject();
                jsonObject.putOpt(NativeDecoder.decodeString(new byte[]{}, 54), index);
                return ReportBuilder.create().setErrorMsg(ad.getSlotName())
                        .setType(NativeDecoder.decodeString(new byte[]{}, 119)).setAppName(jsonObject.toString());
            }
        }, StringDecryptor.decryptString(new byte[]{}, 217));
    }

    public void reportEventMap(boolean success, Map<String, Object> payload) {
        String slot = AdConfig2.getSizeValue(ad);

        int status = 1;
        if (payload != null) {
            // The status comes from one map entry. An Integer 1 gives 1, an Integer 0 gives 2, and
            // any other Integer gives -1. A missing entry, a non-Integer value such as a Long 1,
            // or a null map also gives -1.
            Object codeObj = payload.get(StringDecryptor.decryptString(new byte[]{}, 43));
            if (codeObj instanceof Integer) {
                int code = (Integer) codeObj;
                if (code == 1) {
                    status = 1;
                } else if (code == 0) {
                    status = 2;
                } else {
                    status = -1;
                }
            } else {
                status = -1;
            }
        } else {
            status = -1;
        }

        // The whole map, including the entry just read, is also sent as extra data. If its
        // conversion yields null, reportEvent starts from an empty object.
        InteractHelper.reportEvent(ad, success, slot, status, payload);

    }
}
