/*
 * Supplies the event-log component with its services and switches: a network check, TextCodec
 * encoding, executors from the shared ThreadPool, a secondary looper, a device token, an HTTP
 * client and a response-detail source. Several answers are fixed: test mode and debug are off,
 * overseas is on, the limit is 0 and there is no dispatcher. The report and encryption switches
 * are read from SdkContext settings on every call. reportEvent passes events to AdEventReporter2
 * unless a settings flag and a per-event marker filter them out. createItem wraps a JSON payload
 * into a CachedResponse.
 */
package com.bytedance.sdk.openadsdk.core.analytics;

import android.content.Context;
import android.os.Looper;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.threads.ThreadPool;
import com.bytedance.sdk.component.looper.LooperPool;
import com.bytedance.sdk.component.eventlog.api.CacheCodec;
import com.bytedance.sdk.component.eventlog.api.CacheItem;
import com.bytedance.sdk.component.eventlog.api.ResponseDetail;
import com.bytedance.sdk.component.eventlog.api.http.HttpClient;
import com.bytedance.sdk.component.ei.manager.ContentDispatcher;
import com.bytedance.sdk.component.ei.response.CachedResponse;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.NetworkUtils;
import com.bytedance.sdk.component.utils.TextCodec;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils2;
import com.bytedance.sdk.openadsdk.core.event.AdEventReporter2;
import com.bytedance.sdk.openadsdk.core.image.AdRequestFactory;
import com.bytedance.sdk.openadsdk.core.settings.PluginSwitch;
import com.bytedance.sdk.openadsdk.core.tt.report.ReportBuilder;

import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class AdEventConfigImpl extends CacheCodec {


    public AdEventConfigImpl(){

    }

    @Override
    public boolean isTestMode() {
        return false;
    }

    @Override
    public boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isConnected(context);
    }

    @Override
    public String decode(String param) {
        return TextCodec.decode(param);
    }

    @Override
    public String encode(String param) {
        return TextCodec.encode(param);
    }

    /**
     * This public helper is not an override. getUploadExecutor returns it, so uploads run on
     * ThreadPool's executor service rather than on the executor that getExecutor hands out.
     */
    public ExecutorService getExecutorService(){
        return ThreadPool.getExecutorService();
    }


    @Override
    public Executor getExecutor() {
        return ThreadPool.getExecutor();
    }

    @Override
    public Executor getUploadExecutor() {
        return getExecutorService();
    }


    @Override
    public boolean isEventReportEnabled() {
        return SdkContext.getSettings().isEventReportEnabled();
    }

    @Override
    public boolean isPluginEnabled() {
        return PluginSwitch.isEnabled();
    }

    @Override
    public int getLimit() {
        return 0;
    }

    @Override
    public boolean isOverseas() {
        return true;
    }


    @Override
    public String getName() {
        return NativeDecoder.decodeString(new byte[]{}, 156);
    }

    @Override
    public Looper getLooper() {
        return LooperPool.getInstance().getSecondaryHandler().getLooper();
    }

    @Override
    public String getDeviceToken() {
        return AdUtils2.getDeviceToken();
    }

    @Override
    public boolean isEncryptEnabled() {
        return SdkContext.getSettings().isEncryptEnabled();
    }

    @Override
    public ContentDispatcher getDispatcher() {
        return null;
    }

    @Override
    public HttpClient getHttpClient() {
        // Each call creates a new adContainer around the config of the client held by the
        // AdRequestFactory singleton, so no HttpClient instance is shared between calls.
        return new adContainer(AdRequestFactory.getInstance().getClient().getConfig());
    }

    @Override
    public ResponseDetail getResponseDetail() {
        // Returns the shared DeviceInfoCollector.instance, so every caller sees the same
        // ResponseDetail object.
        return DeviceInfoCollector.instance;
    }

    @Override
    public boolean isDebug() {
        return false;
    }


    @Override
    public void reportEvent(JSONObject requestExtra, JSONObject eventObject) {
        // Filtering applies only when SaaS reporting is on. A null eventObject is never filtered
        // and still reaches AdEventReporter2. With the setting on, a marker field of 1 returns
        // without reporting; a marker of 0, or an absent one (optInt gives 0), still reports.
        boolean saasDownload = SdkContext.getSettings().isSaasReportEnabled();
        if(saasDownload){
            boolean sessExtra = eventObject != null && eventObject.optInt(NativeDecoder.decodeString(new byte[]{}, 146)) == 1;
            if(sessExtra){
                //filter event
                return;
            }
        }
        AdEventReporter2.reportFromJson(requestExtra,eventObject);
    }

    @Override
    public CacheItem createItem(JSONObject object) {
        try {
            // Mutates the caller's object in place, adding a boolean true flag and the
            // process-wide ReportDispatcher.sdkSessionId. A JSONException is only logged, and the
            // item is still built from whatever fields were set.
            object.put(NativeDecoder.decodeString(new byte[]{}, 54), true);
            object.put(StringDecryptor.decryptString(new byte[]{}, 178), ReportDispatcher.sdkSessionId);
        } catch (JSONException e) {
           Logger2.logException(e);
        }
        // The whole JSON, serialized, travels as the builder's app name under a decoded type. Each
        // response id is a random UUID, so two calls with equal JSON still give distinct items.
        ReportBuilder builder = ReportBuilder.create().setType(NativeDecoder.decodeString(new byte[]{}, 198)).setAppName(object.toString());
        CachedResponse response =  new CachedResponse(UUID.randomUUID().toString(), builder.build());
        // These are fixed markers: type 0, flags 2 and status 1. ReportDispatcher.sendEvent uses
        // flags 2 for reports that are not high priority.
        response.setResponseType((byte) 0);
        response.setFlags((byte) 2);
        response.setStatus((byte) 1);
        return response;
    }
}
