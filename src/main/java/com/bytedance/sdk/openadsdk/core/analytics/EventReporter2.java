/*
 * Takes events handed in through the EventListener2 callback and reports them on a background
 * thread after a sampling check. send schedules the work, and reportEvent builds the event JSON.
 * It then merges a string-encoded extra object with a shared counter, the session id, secure-mode
 * and debug flags, host values, a configured rate and runtime info. The result is wrapped in a
 * CachedResponse for ReportDispatcher, whose static counter and session id are shared state.
 */
package com.bytedance.sdk.openadsdk.core.analytics;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.ei.response.CachedResponse;
import com.bytedance.sdk.component.threads.NamedRunnable;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils2;
import com.bytedance.sdk.openadsdk.core.plugin2.KeyValueReader;
import com.bytedance.sdk.openadsdk.network.request.RequestBodyProvider;
import com.bytedance.sdk.openadsdk.util.ThreadPool;

import app.common.text.StringDecryptor;

import java.util.UUID;

import org.json.JSONObject;

public class EventReporter2 implements EventManager.EventListener2 {
    public static final EventReporter2 INSTANCE = new EventReporter2();

    /**
     * The private constructor leaves INSTANCE as the only reporter.
     */
    private EventReporter2() {
    }

    /**
     * Static bridge that lets the anonymous runnable reach the private reportEvent.
     */
    public static void sendEventFor(EventReporter2 reporter, RequestBodyProvider bodyProvider, boolean stored) {
        reporter.reportEvent(bodyProvider, stored);
    }

    @Override
    public void send(RequestBodyProvider provider, String filterTag, boolean stored) {
        ThreadPool.execute(new NamedRunnable(StringDecryptor.decryptString(new byte[]{}, 146)) {
            @Override
            public void run() {
                // The default of 1.0 makes a tag that is missing from the sample config count as
                // enabled.
                boolean enabled = FeatureSwitch.isFeatureEnabled(filterTag, 1.0D);
                // Only stored events are dropped when sampling misses; events passed with stored
                // false are reported regardless of the switch.
                if (!enabled && stored) {
                    return;
                }

                sendEventFor(EventReporter2.this, provider, stored);
            }
        });
    }


    /**
     * 上报事件
     */

    private void reportEvent(RequestBodyProvider provider, boolean cacheFallback) {
        // Any Throwable, including a JSON error from a malformed extra string, is swallowed, so a
        // bad event is dropped without a report.
        try {
            // provider.build() yields a builder whose build() returns the event JSON; a null
            // result ends the method without reporting.
            JSONObject jsonObject = provider.build().build();
            if (jsonObject != null) {
                String jsonStr = jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 91));
                JSONObject extra;
                // The extra field is held as a JSON string inside the event, so it is parsed here,
                // amended, and written back as a string further down.
                if (TextUtils.isEmpty(jsonStr)) {
                    extra = new JSONObject();
                } else {
                    extra = new JSONObject(jsonStr);
                }
                // incrementAndGet gives each event a distinct, increasing number even across
                // threads; the same value is also passed to ReportDispatcher.send.
                int currentCounter = ReportDispatcher.initCounter.incrementAndGet();
                extra.put(StringDecryptor.decryptString(new byte[]{}, 30), currentCounter);
                extra.put(NativeDecoder.decodeString(new byte[]{}, 158), ReportDispatcher.sdkSessionId);
                extra.put(StringDecryptor.decryptString(new byte[]{}, 190), AdSdkManager.getInstance().isSecureMode() ? 1 : 0);
                if (!TextUtils.isEmpty(AdUtils2.currentHost)) {
                    extra.put(NativeDecoder.decodeString(new byte[]{}, 81), AdUtils2.currentHost);
                }

                if (!TextUtils.isEmpty(AdUtils2.currentHostAlt)) {
                    extra.put(StringDecryptor.decryptString(new byte[]{}, 172), AdUtils2.currentHostAlt);
                }

                try {
                    // If the stored string does not parse as a double, the NumberFormatException
                    // is swallowed and no rate entry is added.
                    String tag = KeyValueReader.getInstance().getString(StringDecryptor.decryptString(new byte[]{}, 102), NativeDecoder.decodeString(new byte[]{}, 43));
                    double rate = Double.parseDouble(tag);


                    extra.put(NativeDecoder.decodeString(new byte[]{}, 192), rate);

                } catch (Exception igone) {
                }

                try {

                    // Guarded on its own so that a failure while reading runtime info does not
                    // stop the remaining fields or the send.
                    extra.put(NativeDecoder.decodeString(new byte[]{}, 0), AdSdkManager.getInstance().getRuntimeInfo());

                } catch (Exception igone) {
                }

                if (AdSdkManager.getInstance().isDebugMode()) {
                    // The debug marker is added only in debug mode; otherwise the key is absent
                    // rather than set to 0.
                    extra.putOpt(StringDecryptor.decryptString(new byte[]{}, 150), 1);
                }

                jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 237), extra.toString());

                // A random UUID identifies the cached record, and the status, response type and
                // flags are set as raw byte codes.
                CachedResponse response = new CachedResponse(UUID.randomUUID().toString(), jsonObject);
                response.setStatus((byte) 0);
                response.setResponseType((byte) 3);
                response.setFlags((byte) 1);

                ReportDispatcher.send(response, jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 19)), currentCounter);
            }
        } catch (Throwable t) {
        }
    }
}
