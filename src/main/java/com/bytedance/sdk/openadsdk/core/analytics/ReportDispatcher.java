/*
 * Registers the event-log component and feeds it items through static calls. init runs configure,
 * which builds a ConfigEntry with cache sizes from settings, AdEventConfigImpl as codec and
 * AdDatabaseProvider as provider. init then schedules the upload start on a handler. send,
 * sendEvent, sendBatch and sendLogs each check ComponentManager.isReady and call init in that case
 * before handing work to ComponentManager under a decoded component key. sdkSessionId is created
 * once per class load and is also read by AdEventConfigImpl.createItem.
 */
package com.bytedance.sdk.openadsdk.core.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.event.api.ConfigEntry;
import com.bytedance.sdk.component.ei.manager.ComponentManager;
import com.bytedance.sdk.component.ei.config.CacheConfig;
import com.bytedance.sdk.component.ei.response.CachedResponse;
import com.bytedance.sdk.component.ei.log.NetworkReporter;
import com.bytedance.sdk.component.utils.HandlerUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.ats.AutoService;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.device2.DeviceHelper;
import com.bytedance.sdk.openadsdk.core.event.EventReport;
import com.bytedance.sdk.openadsdk.core.multipro.MultiProcessUtils;
import com.bytedance.sdk.openadsdk.core.plugin2.PluginService;
import com.bytedance.sdk.openadsdk.core.analytics.EventManager.EventListener2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class ReportDispatcher {

    /**
     * Generated once when the class loads, so one value covers the whole process run;
     * AdEventConfigImpl.createItem stamps it on every item it builds.
     */
    public static final String sdkSessionId =  UUID.randomUUID().toString();

    public static AtomicInteger initCounter = new AtomicInteger(0);

    private static String logTag = StringDecryptor.decryptString(new byte[]{}, 219);



    /**
     * Set to true by the first init call through compareAndSet; nothing shown here resets it.
     */
    public static final AtomicBoolean initialized = new AtomicBoolean(false);



    /**
     * Returns the EventReporter2 singleton, typed as EventManager's EventListener2.
     */
    public static EventListener2 getPreloadManager(){
        return EventReporter2.INSTANCE;
    }


    /**
     * Releases the component registered under a decoded key. Any exception is only logged with
     * logTag, so callers never see it.
     */
    public static void flushLog(){
        try {
            ComponentManager.releaseComponent(StringDecryptor.decryptString(new byte[]{}, 154));
        } catch (Exception e) {
            Logger2.logWithTag(logTag, e.getMessage());
        }
    }

    private static void configure(Context context, boolean isMultiprocess){
        if(context == null){
            return;
        }

        // The pool size defaults to 100 and takes the configured max cache count only when that
        // count is positive and not Integer.MAX_VALUE. If the batch size exceeds the pool, both
        // fall back to batch 5 and pool 10. Example: max cache 50 and batch 80 give batch 5 and
        // pool 10; max cache 0 and batch 20 give pool 100 and batch 20.
        int logPoolSize = 100;
        int minDbSize = SdkContext.getSettings().getMaxCacheCount();
        if(minDbSize > 0 && minDbSize != Integer.MAX_VALUE){
            logPoolSize = minDbSize;
        }
        int perViewSize = SdkContext.getSettings().getBatchSize();
        if(perViewSize > logPoolSize){ //兜底
            perViewSize = 5;
            logPoolSize = 10;
        }
        boolean disableBidEncrypt =SdkContext.getSettings().isBidEncryptDisabled();

        AdDatabaseProvider provider = AdDatabaseProvider.INSTANCE;

        // All three cache configs share the pool size. The batch config takes perViewSize as its
        // first argument, while the single and immediate configs take 1.
        ConfigEntry entry =  new ConfigEntry.Builder()
                .setBatchConfig(CacheConfig.create(perViewSize,logPoolSize))
                .setSingleConfig(CacheConfig.create(1,logPoolSize))
                .setImmediateConfig(CacheConfig.create(1,logPoolSize))
                .setMultiProcess(isMultiprocess)
                .setName(NativeDecoder.decodeString(new byte[]{}, 178))
                .setContext(context)
                .setCodec(new AdEventConfigImpl())
                .setProvider(provider)
                .setBidEncryptDisabled(disableBidEncrypt).build();
        ComponentManager.register(entry);
    }

    /**
     * 初始化
     */
    public static void init(Context context,boolean isMultiprocess) {
        // The block runs on the first call, when compareAndSet moves initialized from false to
        // true, and also whenever ComponentManager reports the decoded key ready. configure
        // returns early on a null context, but the upload is still scheduled.
        if(initialized.compareAndSet(false,true) || ComponentManager.isReady(StringDecryptor.decryptString(new byte[]{}, 232))){
            configure(context, isMultiprocess);

            // The upload starts 20 seconds after init when settings fetch is optimized, and 30
            // seconds after it otherwise.
            boolean tasFetchSettings =AdSdkManager.getInstance().isSettingsFetchOptimized();

            HandlerUtils.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ComponentManager.startUpload(StringDecryptor.decryptString(new byte[]{}, 60));
                }
            }, tasFetchSettings? 20000L : 30000L);
        }
    }

    /**
     * Turns the component off under its decoded key through setEnabled(false, ...).
     */
    public static void disableUpload(){
        ComponentManager.setEnabled(false,NativeDecoder.decodeString(new byte[]{}, 144));
    }


    /**
     * If ComponentManager reports ready, init runs first with the current SdkContext context and
     * process mode. Then, when the event filter setting is on, nothing is queued at all.
     */
    public static void send(CachedResponse cachedResponse, String reportUrl, int timeout) {
        if (ComponentManager.isReady(NativeDecoder.decodeString(new byte[]{}, 6))) {
            Context context =SdkContext.getContext();
            init(context, MultiProcessUtils.isMultiProcess());
        }
        if(SdkContext.getSettings().isEventFilterEnabled()){ //发送过滤任务
            return;
        }

        ComponentManager.loadItem(cachedResponse, StringDecryptor.decryptString(new byte[]{}, 126));
    }


    /**
     * Only when event reporting is enabled does it set the response type from
     * NetworkReporter.resolveType(tag). A failure there is logged, and the response keeps the type
     * it already had.
     */
    private static void sendLocal(String tag,CachedResponse resp){
        if(SdkContext.getSettings().isEventReportEnabled() == true){
            try {
                resp.setType(NetworkReporter.resolveType(tag));
            } catch (Exception e) {
                Logger2.logMessage(e.getMessage());
            }
        }
    }


    /**
     * These tags still pass sendEvent while the event filter setting is on. The set is filled
     * once, in the instance initializer of an anonymous HashSet subclass.
     */
    private static final Set<String> allowedEvents = new HashSet<String>(){
        {
           add(NativeDecoder.decodeString(new byte[]{}, 111));
           add(NativeDecoder.decodeString(new byte[]{}, 0));
           add(NativeDecoder.decodeString(new byte[]{}, 5));
           add(StringDecryptor.decryptString(new byte[]{}, 106));
           add(StringDecryptor.decryptString(new byte[]{}, 216));
           add(NativeDecoder.decodeString(new byte[]{}, 174));
        }
    };

    public static void sendEvent(EventReport report, String tag) {

        // With the filter off, every tag passes. With it on, only tags in allowedEvents continue.
        if(SdkContext.getSettings().isEventFilterEnabled() && !allowedEvents.contains(tag)){ //事件上报过滤

            return;
        }
        // The response reuses the report id. High-priority reports get flags 1 and others get 2,
        // and status starts at 0.
        CachedResponse resp =  new CachedResponse(report.getReportId(), report);
        resp.setFlags(report.isHighPriority() ? (byte) 1 : (byte) 2);
        resp.setStatus((byte) 0);

        // sendLocal picks the type from report.resolveTag(), not from the tag argument, before the
        // item is loaded.
        sendLocal(report.resolveTag(), resp);


        if (ComponentManager.isReady(NativeDecoder.decodeString(new byte[]{}, 108))) {
            Context context =SdkContext.getContext();
            init(context, MultiProcessUtils.isMultiProcess());
        }

        ComponentManager.loadItem(resp,NativeDecoder.decodeString(new byte[]{}, 246));


        // After the item is queued, an optional PluginService from AutoService receives the
        // original tag and the response. If none is registered, the callback is skipped.
        PluginService pluginService = AutoService.get(PluginService.class);
        if(pluginService != null){ //触发事件回调
            pluginService.onEvent(tag,resp);
        }
    }

    /**
     * Registers the same AdDatabaseProvider singleton that configure passes into the ConfigEntry.
     */
    public static void registerListener(){
        ComponentManager.registerProvider(AdDatabaseProvider.INSTANCE,StringDecryptor.decryptString(new byte[]{}, 228));
    }



    public static void sendBatch(String tag, List<String> urlList, boolean isBid, Map<String, String> header, JSONObject postBody) {

        // A null or empty URL list returns before init is considered.
        if (urlList == null || urlList.size() == 0) {
            return;
        }

        int batchSize = urlList.size();

        if(ComponentManager.isReady(NativeDecoder.decodeString(new byte[]{}, 18))){
            Context context = com.bytedance.sdk.openadsdk.core.SdkContext.getContext();
            init(context, com.bytedance.sdk.openadsdk.core.multipro.MultiProcessUtils.isMultiProcess());
        }

        // Device-id placeholders are substituted before loadWithParams receives the list, together
        // with the tag, bid flag, headers and body.
        urlList = replaceDomain(urlList, DeviceHelper.getDeviceId(false));
        ComponentManager.loadWithParams(StringDecryptor.decryptString(new byte[]{}, 82), tag, urlList, isBid, header,postBody);
    }


    /**
     * Returns the input list itself when it is null or empty, or when deviceId is empty. Otherwise
     * it returns a new list in which empty URLs are dropped. Example: three URLs, one empty and
     * one containing a marker, give a two-element list with one URL substituted.
     */
    public static List<String> replaceDomain(List<String> urlList, String deviceId) {
        if (urlList == null || urlList.size() == 0 || TextUtils.isEmpty(deviceId)) {
            return urlList;
        }
        // Iterates over a snapshot copy, so the caller's list is never modified.
        List<String> tmpList = new ArrayList<>(urlList);
        List<String> newList = new ArrayList<>();
        String url;
        for (int i = 0; i < tmpList.size(); i++) {
            url = tmpList.get(i);
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            // Substitution happens only on URLs that contain one of two decoded markers; two
            // decoded tokens are then each replaced with deviceId.
            if (url.contains(NativeDecoder.decodeString(new byte[]{},242)) || url.contains(StringDecryptor.decryptString(new byte[]{}, 101))) {
                url = url.replace(NativeDecoder.decodeString(new byte[]{}, 14), deviceId);
                url = url.replace(StringDecryptor.decryptString(new byte[]{}, 183), deviceId);
            }
            newList.add(url);
        }
        return newList;
    }

    /**
     * Runs init when ComponentManager reports ready, then calls requestLoad under a decoded key
     * with the given device id.
     */
    public static void sendLogs(String deviceId){
        if(ComponentManager.isReady(NativeDecoder.decodeString(new byte[]{}, 253))){
            Context context = com.bytedance.sdk.openadsdk.core.SdkContext.getContext();
            init(context, com.bytedance.sdk.openadsdk.core.multipro.MultiProcessUtils.isMultiProcess());
        }


        ComponentManager.requestLoad(NativeDecoder.decodeString(new byte[]{}, 117),deviceId);
    }
}
