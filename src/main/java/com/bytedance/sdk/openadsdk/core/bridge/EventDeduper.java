/*
 * Keeps a static set of event names and reports an event only if it is in the set when reportEvent
 * runs. addEvent records a name, and reportEvent removes it before handing EventReporter a
 * provider that builds the request later, so each add allows at most one report. Adding the same
 * name twice before reporting still gives one report, because the set holds it only once.
 */
package com.bytedance.sdk.openadsdk.core.bridge;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.analytics.EventReporter;
import com.bytedance.sdk.openadsdk.core.tt.report.ReportBuilder;
import com.bytedance.sdk.openadsdk.core.tt.report.RequestBuilder;
import com.bytedance.sdk.openadsdk.network.request.RequestBodyProvider;

import java.util.HashSet;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

/**
 * 暂存事件；只有已暂存的事件才会被上报，且每次暂存只上报一次。
 */
public class EventDeduper {

    /**
     * Shared by every caller through the static methods; empty names never enter it.
     */
    public static HashSet<String> pendingEvents = new HashSet<>(); // 待发送事件

    public static void reportEvent(String event) {//仅上报已暂存的事件，上报前将其移除
        if (!TextUtils.isEmpty(event) && pendingEvents.contains(event)) {
            pendingEvents.remove(event);
            // The JSON body is built only when the reporter calls build(): the event name goes
            // into a one-field object that is passed as the app name.
            EventReporter.getInstance().reportCustom(new RequestBodyProvider() {
                @Override
                public RequestBuilder build() throws Exception {
                    JSONObject appNameJson = new JSONObject();
                    appNameJson.put(StringDecryptor.decryptString(new byte[]{}, 2), event);
                    return ReportBuilder.create().setType(StringDecryptor.decryptString(new byte[]{}, 72)).setAppName(appNameJson.toString());
                }
            }, StringDecryptor.decryptString(new byte[]{}, 253));
        }
    }

    //暂存事件，等待 reportEvent 上报
    public static void addEvent(String event) {
        if (!TextUtils.isEmpty(event)) {
            pendingEvents.add(event);
        }
    }
}
