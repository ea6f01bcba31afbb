/*
 * Keeps splash ad responses in a lazily created CacheBackend and serves a stored one back on later
 * loads for the same code id, while in-memory tables track which cached ads are already taken.
 * renderAd records a preload and writes the Base64 response into the cache in the background.
 * loadMaterial looks up a cached entry, refuses one already claimed, parses and delivers it, then
 * marks it shown. renderSplash marks one ad shown per isSplashShown flag. The static tables cache2
 * and pageUrlsByKey are shared by all instances and filled only when the global splash cache mode
 * is 3. reportEvent drops an entry at once or ties it to an object's collection, and loadMaterial
 * drains collected ties before each lookup.
 */
package com.bytedance.sdk.openadsdk.core.component.splash.frequency;

import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;
import android.text.TextUtils;

import com.bytedance.sdk.component.threads.NamedRunnable;
import com.bytedance.sdk.component.threads.ThreadPool;
import com.bytedance.sdk.component.utils.Base64Utils;
import com.bytedance.sdk.openadsdk.core.AdResponseParser;
import com.bytedance.sdk.openadsdk.core.cache2.CacheBackend;
import com.bytedance.sdk.openadsdk.core.component.splash.model.data.SplashResource;
import com.bytedance.sdk.openadsdk.core.component.splash.model.data.SplashAd3;
import com.bytedance.sdk.openadsdk.core.component.splash.model.data.SplashMaterial;
import com.bytedance.sdk.openadsdk.core.component.splash.model.result.LoadResult;
import com.bytedance.sdk.openadsdk.core.config.AdWrapper;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.AdResponse;
import com.bytedance.sdk.openadsdk.core.config.SettingsManager;
import com.bytedance.sdk.openadsdk.core.config3.ConfigCache;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils2;
import com.bytedance.sdk.openadsdk.core.live.LiveAdManager;
import com.bytedance.sdk.openadsdk.core.logging.LogBootstrap;
import com.bytedance.sdk.openadsdk.ad.slot.model.AdData;
import com.bytedance.sdk.openadsdk.util.ThreadHelper;

import java.lang.ref.PhantomReference;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;


import org.json.JSONObject;

public class SplashPreloadManager2  extends SplashAdLoader {

    /**
     * Created on first use by showSplash; volatile so the double-checked null test there sees a
     * fully built instance, and every public entry point checks for null and calls showSplash
     * before touching it.
     */
    private volatile CacheBackend cache;

    /**
     * Keyed by makeKey(pageId, adKey). Behavior 1 is a plain preload, 2 a tiny preload or an ad
     * handed out by loadMaterial, 3 an ad rendered by renderSplash; anything above 1 blocks a
     * later loadMaterial.
     */
    public static ConcurrentHashMap<String, PreloadEntry> cache2 = new ConcurrentHashMap<>();
    /**
     * Maps a page code id to the adKeys whose entries have behavior above 1; this list is what
     * loadMaterial passes to the cache lookup.
     */
    public static ConcurrentHashMap<String, List<String>> pageUrlsByKey = new ConcurrentHashMap<>();

    /**
     * Phantom references made in trackWeakRef land here after their target object has been
     * collected.
     */
    public static ReferenceQueue<Object> gcQueue = new ReferenceQueue<>();
    /**
     * Keyed by the PhantomReference objects themselves, compared by identity; holding them here
     * keeps them reachable, which Java requires for them to be enqueued at all.
     */
    public static Map<Object, PreloadEntry> refEntries = new ConcurrentHashMap<>();


    // Removes the entries whose tracked objects have been garbage collected.
    private void drainReferenceQueue() {

        // Tracking is active only in cache mode 3, matching putEntry and reportEvent.
        if (getCacheMode() != 3) {
            return;
        }

        try {
            Reference<?> ref = gcQueue.poll();
            while (ref != null) {
                // The reference is removed from refEntries even when no entry is bound, so each
                // queued reference is handled once.
                PreloadEntry bindingEntry = refEntries.get(ref);
                if (bindingEntry != null) {
                    removeEntry(bindingEntry.pageId, bindingEntry.adKey);
                }
                refEntries.remove(ref);
                ref = gcQueue.poll();
            }
        }catch (Exception ignored){
        }
    }

    private void createCache(){
        long start = System.currentTimeMillis();
        cache = new CacheBackend(3);
        LogBootstrap.logError(NativeDecoder.decode(new byte[]{}, 64), NativeDecoder.decode(new byte[]{}, 230) + (System.currentTimeMillis() - start));
    }


    public static CacheBackend getCache(SplashPreloadManager2 ss){
        return ss.cache;
    }

    /**
     * Falls back to 1 when there is no global config, which switches off all of the entry tracking
     * below.
     */
    private static int getCacheMode(){
        if (SettingsManager.getGlobalConfig() == null) {
            return 1;
        }
        return SettingsManager.getGlobalConfig().getSplashCacheMode();
    }

    @Override
    public void release(){
        // On an instance without a cache, release first builds one and then releases it.
        if (null == cache) {
            showSplash();
        }
        if(cache!=null){
            cache.release();
        }
    }

    @Override
    public void showSplash(){
        if (null == cache){
            synchronized (this){
                // Second null test under the lock stops two threads that both saw null from each
                // building a cache.
                if (null == cache){
                    createCache();
                }
                return;
            }
        }
    }


    @Override
    public void renderAd(AdWrapper adData, final AdData slot, final boolean tiny){
        if (slot == null||adData == null||adData.getAdInfo() == null) {
            return ;
        }

        if (null == cache){
            showSplash();
        }

        try{

            final String pageId = slot.getCodeId();
            LogBootstrap.logError(NativeDecoder.decode(new byte[]{28, 109, 2, 123}, 238), StringDecryptor.decrypt(new byte[]{}, 223) + pageId + NativeDecoder.decode(new byte[]{}, 207) + tiny);
            final AdInfo3 adInfo = adData.getAdInfo();
            final String adKey = adInfo.getAdKey();
            String key = makeKey(pageId,adKey);

            // Skips ads already recorded; since entries exist only in mode 3, in other modes every
            // call writes to the cache again.
            if(cache2.containsKey(key)){
                return ;
            }

            LogBootstrap.logError(NativeDecoder.decode(new byte[]{}, 167), StringDecryptor.decrypt(new byte[]{}, 87) + pageId + StringDecryptor.decrypt(new byte[]{}, 94) + adKey);


            // A tiny request is stored as behavior 2, so its adKey also enters the page list;
            // otherwise behavior 1 keeps it out.
            putEntry(key, pageId, adKey, tiny?2:1);

            runAsync(new Runnable() {
                @Override
                public void run() {

                    long date = System.currentTimeMillis();

                    long deline = AdUtils2.getDisplayType(adInfo);

                    // The raw response JSON is kept as Base64 text; loadMaterial decodes it with
                    // Base64Utils.decode before parsing.
                    String dat = Base64Utils.encode(adData.getResponse().getRawData().toString());
                    // The lifetime is given in milliseconds, so cacheSeconds 30 becomes 30000.
                    CacheBackend.CacheEntry entry = new CacheBackend.CacheEntry(dat, adInfo.getCacheId(), 1000L * adInfo.getCacheSeconds(), adInfo.getAdKey());
                    getCache(SplashPreloadManager2.this).put(pageId, entry, false, deline);

                    LogBootstrap.logError(StringDecryptor.decrypt(new byte[]{}, 100), NativeDecoder.decode(new byte[]{}, 227) + pageId + StringDecryptor.decrypt(new byte[]{}, 145) + (System.currentTimeMillis() - date));

                }
            });
        }catch (Throwable e){
        }

    }


    /**
     * Plain concatenation with no separator: pageId "887" and adKey "a1" give "887a1".
     */
    private String makeKey(String pageId, String adKey){
        return pageId + adKey;
    }


    @Override
    public void loadMaterial(SplashMaterial callback, String adId, SplashAdLoader.SplashLoadCallback callback2) {

        // adId plays the role of the page code id that renderAd and renderSplash take from
        // slot.getCodeId().
        if (adId == null || callback2 == null) {
            return ;
        }

        if (null == cache){
            showSplash();
        }

        CacheBackend.CacheEntry entry = null;
        try {
            long date1 = System.currentTimeMillis();
            // Collected bindings are removed first so their adKeys no longer appear in the list
            // used for this lookup.
            drainReferenceQueue();

            List<String> urls = getPageUrls(adId);

            LogBootstrap.logError(StringDecryptor.decrypt(new byte[]{}, 204), StringDecryptor.decrypt(new byte[]{}, 190) + adId + StringDecryptor.decrypt(new byte[]{}, 189) + ( urls==null?0:urls.size()));


            // urls may be null when nothing on this page has behavior above 1.
            entry = getCache(this).get(adId, urls);
            LogBootstrap.logError(NativeDecoder.decode(new byte[]{}, 108), NativeDecoder.decode(new byte[]{}, 199) + (System.currentTimeMillis() - date1));
            // A miss reports status 0 and error type 1 on the material and ends with onTimeout
            // instead of onAdLoaded.
            if(entry == null){
                LogBootstrap.logError(StringDecryptor.decrypt(new byte[]{}, 140), StringDecryptor.decrypt(new byte[]{}, 64));
                if (callback != null) {
                    callback.setStatus(0);
                    callback.setErrorType(1);
                    callback.setMessage(StringDecryptor.decrypt(new byte[]{}, 136));
                }
                callback2.onTimeout();
                return;
            }



            String url = entry.adKey;

            String key = makeKey(adId,url);
            LogBootstrap.logError(StringDecryptor.decrypt(new byte[]{}, 20), StringDecryptor.decrypt(new byte[]{}, 215) + key);

            PreloadEntry preloadEntry = cache2.get(key);

            // Behavior 2 or 3 means this ad was already handed out or rendered, so it is treated
            // like a miss.
            if (preloadEntry != null
                    &&
                    preloadEntry.behavior > 1
            ) {
                LogBootstrap.logError(StringDecryptor.decrypt(new byte[]{}, 45), NativeDecoder.decode(new byte[]{}, 114));
                if (callback != null) {
                    callback.setStatus(0);
                    callback.setErrorType(1);
                    callback.setMessage(NativeDecoder.decode(new byte[]{}, 160));
                }
                callback2.onTimeout();
                return;
            }

            // Claims the ad with behavior 2, so in mode 3 a second load returning the same adKey
            // takes the branch above.
            putEntry(key,adId, url,2);


            String data = entry.data;

            String raw = Base64Utils.decode(data);

            AdResponse adResponse = AdResponseParser.Result.parse(new JSONObject(raw)).adResponse;
            SplashAd3 ad = new SplashAd3(adResponse, true);
            AdInfo3 adInfo = null;
            if (adResponse != null && adResponse.getAds() != null && !adResponse.getAds().isEmpty()) {
                adInfo = adResponse.getAds().get(0);
            }
            if (adInfo != null) {
                ad.setAdInfo(adInfo);
            }


            LogBootstrap.logError(NativeDecoder.decode(new byte[]{}, 33), NativeDecoder.decode(new byte[]{}, 215) + adId + NativeDecoder.decode(new byte[]{}, 10) + url);

            // An ad whose live status is 3 is delivered as null through onAdLoaded rather than
            // dropped silently.
            if (LiveAdManager.getInstance().getLiveStatus(adInfo) == 3) {
                ad.setAdInfo(null);
                ad = null;
            }
            callback2.onAdLoaded(ad);
        }catch (Throwable ignored){
        }
        final boolean sync = ConfigCache.getInstance().isLogEnabled();
        LogBootstrap.logError(StringDecryptor.decrypt(new byte[]{}, 30), NativeDecoder.decode(new byte[]{}, 202) + sync);
        // Marking as shown runs only when ConfigCache reports isLogEnabled false; the early
        // returns above skip it.
        if (!sync) {
            final CacheBackend.CacheEntry finalEntry = entry;
            runAsync(new Runnable() {
                @Override
                public void run() {
                    try{
                        long date = System.currentTimeMillis();
                        getCache(SplashPreloadManager2.this).markShown(adId, finalEntry.adKey);
                        LogBootstrap.logError(StringDecryptor.decrypt(new byte[]{}, 198), StringDecryptor.decrypt(new byte[]{}, 241) + adId + StringDecryptor.decrypt(new byte[]{}, 180) + finalEntry.adKey + StringDecryptor.decrypt(new byte[]{}, 231) + (System.currentTimeMillis() - date));
                    }catch (Exception e){
                    }

                }
            });
        }

    }




    @Override
    public void renderSplash(LoadResult<SplashResource, SplashMaterial> resultHandler, AdInfo3 adInfo, AdData slot, boolean tiny) {
        if (adInfo == null || slot == null) {
            return ;
        }

        if (null == cache){
            showSplash();
        }

        try{

            LogBootstrap.logError(StringDecryptor.decrypt(new byte[]{}, 99), StringDecryptor.decrypt(new byte[]{}, 221));

            final String pageId = slot.getCodeId();
            final String adKey = adInfo.getAdKey();
            String key = makeKey(pageId,adKey);
            // Only the first call while the inherited flag is clear proceeds; later calls skip
            // putEntry, markShown and onCacheHit.
            if (isSplashShown.get()) {
                LogBootstrap.logError(NativeDecoder.decode(new byte[]{}, 201), NativeDecoder.decode(new byte[]{}, 147));
                return;
            }

            isSplashShown.set(true);

            // Behavior 3 records the ad as rendered, which also blocks loadMaterial from handing
            // it out.
            putEntry(key, pageId, adKey, 3);
            LogBootstrap.logError(StringDecryptor.decrypt(new byte[]{}, 134), StringDecryptor.decrypt(new byte[]{}, 237));

            runAsync(new Runnable() {
                @Override
                public void run() {
                    try{
                        long date = System.currentTimeMillis();

                        getCache(SplashPreloadManager2.this).markShown(pageId, adInfo.getAdKey());

                        LogBootstrap.logError(StringDecryptor.decrypt(new byte[]{}, 126), StringDecryptor.decrypt(new byte[]{}, 34) + pageId + StringDecryptor.decrypt(new byte[]{}, 52) + (System.currentTimeMillis() - date));
                    }catch (Throwable e){

                    }

                }
            });

        }catch (Throwable e){
        }

        // Reached on the normal path and after a swallowed exception, but not after either early
        // return.
        if (null != resultHandler) {
            resultHandler.onCacheHit();
        }


    }

    /**
     * Attaching without a GC flag binds the entry to the given object so it is released
     * once that object is collected; otherwise the entry is removed right away.
     */
    @Override
    public void reportEvent(String pageId, String adKey,boolean attachKey, boolean gc, Object syncContext) {

        // Outside mode 3 no entries exist, so there is nothing to bind or remove.
        if (getCacheMode() != 3) {
            return;
        }

        if (TextUtils.isEmpty(adKey) || TextUtils.isEmpty(pageId)) {
            return;
        }

        // Every other combination of the two flags falls through to immediate removal.
        if (!gc && attachKey) {
            trackWeakRef(syncContext, pageId, adKey);
            return;
        }
        removeEntry(pageId, adKey);
    }

    private void runAsync(final Runnable runnable) {
        // When run inline, exceptions from the task reach the caller's own try/catch.
        if (ThreadHelper.shouldRunAsync()) {
            ThreadPool.execute(new NamedRunnable("") {
                @Override
                public void run() {
                    runnable.run();
                }
            });
        }else {
            runnable.run();
        }
    }




    private List<String> getPageUrls(String pageId) {
        // Returns the stored list itself, not a copy, so later putEntry and removeEntry changes
        // show through it.
        List<String> urls = pageUrlsByKey.get(pageId);
        LogBootstrap.logError(StringDecryptor.decrypt(new byte[]{}, 204), NativeDecoder.decode(new byte[]{}, 237) + (urls==null?0:urls.size()));
        return  urls;
    }

    private void putEntry(String key, String pageId, String adKey, int behavior) {
        int cacheMode = getCacheMode();
        LogBootstrap.logError(NativeDecoder.decode(new byte[]{}, 77), StringDecryptor.decrypt(new byte[]{}, 60) + pageId + NativeDecoder.decode(new byte[]{}, 222) + behavior + StringDecryptor.decrypt(new byte[]{}, 104) + cacheMode);
        if(cacheMode!=3){
            return;
        }

        PreloadEntry pe = new PreloadEntry(adKey, behavior, pageId);
        cache2.put(key, pe);
        // Behavior 1 entries are recorded in cache2 but never added to the page list.
        if(behavior<=1){
            LogBootstrap.logError(NativeDecoder.decode(new byte[]{}, 224), NativeDecoder.decode(new byte[]{}, 108));
            return;
        }


        List<String> urls = pageUrlsByKey.get(pageId);
        LogBootstrap.logError(StringDecryptor.decrypt(new byte[]{}, 252), StringDecryptor.decrypt(new byte[]{}, 103) + (urls==null?0:urls.size()));
        if (urls == null) {
            // CopyOnWriteArrayList lets the lookup iterate the list while other threads add or
            // remove keys.
            urls = new CopyOnWriteArrayList<>();
            urls.add(adKey);
        }else {
            // An adKey already in the list is not added twice; the stored list needs no re-put.
            if (urls.contains(adKey)) {
                return;
            }
            urls.add(adKey);
        }
        LogBootstrap.logError(NativeDecoder.decode(new byte[]{}, 142), StringDecryptor.decrypt(new byte[]{}, 195) + (urls.size()));
        pageUrlsByKey.put(pageId, urls);
    }

    private void trackWeakRef(Object target, String pageId, String adKey) {
        try {
            PreloadEntry entry = cache2.get(makeKey(pageId,adKey));
            // With no recorded entry or a null target nothing is tracked, so the entry stays until
            // removed by another reportEvent.
            if (entry != null && target != null) {
                PhantomReference<Object> preloadKey = new PhantomReference<>(target, gcQueue);
                LogBootstrap.logError(NativeDecoder.decode(new byte[]{}, 211), entry.pageId + NativeDecoder.decode(new byte[]{}, 182) + entry.adKey + StringDecryptor.decrypt(new byte[]{}, 24));
                refEntries.put(preloadKey, entry);
            }
        }catch (Exception e){
        }

    }


    private void removeEntry(String pageId, String adKey) {
        // Runs whatever the cache mode, but outside mode 3 both tables are empty.
        cache2.remove(makeKey(pageId,adKey));
        List<String> urls = pageUrlsByKey.get(pageId);
        LogBootstrap.logError(NativeDecoder.decode(new byte[]{}, 186), StringDecryptor.decrypt(new byte[]{}, 167) + (urls==null?0:urls.size()));
        if (urls == null) {
            return;
        }
        LogBootstrap.logError(NativeDecoder.decode(new byte[]{}, 213), NativeDecoder.decode(new byte[]{}, 111) + adKey);
        // The list may become empty; it stays mapped under pageId.
        urls.remove(adKey);
        pageUrlsByKey.put(pageId, urls);
    }
}
