/*
 * Manages one download task per ad URL for ads described by incoming JSON messages, and records
 * their progress. Each handle method pulls a nested object out of the incoming data and turns it,
 * with buildAdModel, into an AdInfo3 derived from the base ad. It then looks up or creates a
 * DownloadTask2 in taskMap, keyed by the URL of the ad's interaction info. Tasks built in
 * createTask report each lifecycle change as an event through the AdModel and then forward it to
 * progressListener. Tasks reused in openTarget also write state codes and percentages into the
 * static ProgressCache, and release stops and forgets every stored task.
 */
package com.bytedance.sdk.openadsdk.core.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdModel;
import com.bytedance.sdk.openadsdk.core.AdParser;
import com.bytedance.sdk.openadsdk.core.appinfo.ClickSourceAware;
import com.bytedance.sdk.openadsdk.core.config.AdConfigItem;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.AdMaterial2;
import com.bytedance.sdk.openadsdk.core.config.AdMaterial3;
import com.bytedance.sdk.openadsdk.core.config.AdSettings;
import com.bytedance.sdk.openadsdk.core.config.MaterialInfo;
import com.bytedance.sdk.openadsdk.core.config.TrackingInfo;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils2;
import com.bytedance.sdk.openadsdk.core.preload.ClickHandlerFactory;
import com.bytedance.sdk.openadsdk.core.download.common.AdDownloadTask;
import com.bytedance.sdk.openadsdk.core.fc.common.AdUtils;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.core.download.api.DownloadTask2;
import com.bytedance.sdk.openadsdk.core.download.common.StandardDownloadTask;
import com.bytedance.sdk.openadsdk.core.download.common.ExtendedDownloadTask;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements TaskLifecycle over a single base ad and one task map; create is the only way to get
 * an instance, since the constructor is private.
 */
public class AdTaskManager implements TaskLifecycle {

    /**
     * Every buildAdModel call made by this instance starts from this ad; incoming JSON either
     * overrides its fields or leads to a copy of it.
     */
    private final AdInfo3 baseAd;

    /**
     * Receives cancel and download events. When it is null, handlePause, startDownload and
     * cancelTask return at once without doing anything.
     */
    private final AdModel eventSender;

    /**
     * Holds at most one task per interaction URL, so a repeat download request for the same URL
     * reuses the stored task instead of building another. It is a plain HashMap with no locking.
     */
    private final Map<String, DownloadTask2> taskMap = new HashMap<>();

    /**
     * Passed to setVideoAd on each StandardDownloadTask this manager builds, both in createTask
     * and in openTarget.
     */
    private boolean silentMode;

    /**
     * Copied to a stored task's loader each time openTarget reuses that task, so a change here
     * reaches a task only on its next open.
     */
    private boolean enabled = true;

    /**
     * Pushed into setPauseState of a stored task only when openTarget reuses it, not at the moment
     * it is set.
     */
    private boolean paused = false;

    /**
     * createTask's listener forwards every callback here after sending its own event, and skips
     * the forward while this is null.
     */
    private TTAppDownloadListener progressListener;

    private AdTaskManager(AdModel eventSender, AdInfo3 ad, boolean silentMode) {
        this.eventSender = eventSender;
        this.baseAd = ad;
        this.silentMode = silentMode;
    }

    public static AdTaskManager create(AdModel eventSender, AdInfo3 ad, boolean silentMode) {
        return new AdTaskManager(eventSender, ad, silentMode);
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    @Override
    public void flushAll() {
        for (DownloadTask2 task : taskMap.values()) {
        }
    }

    @Override
    public void handlePause(JSONObject data) {
        // A null eventSender aborts here too, even though pausing itself does not send any event.
        if (data == null || eventSender == null) {
            return;
        }
        JSONObject target = data.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 120));
        if (target != null) {
            // The ad is rebuilt the same way startDownload did, so the lookup uses the URL key
            // under which the task was stored. No matching entry means there is nothing to pause.
            AdInfo3 ad = buildAdModel(baseAd, target, null);
            DownloadTask2 task = taskMap.get(ad.getInteractionInfo().getUrl());
            if (task != null) {
                task.pause();
            }
        }
    }

    @Override
    public void resumeAll() {
        // Null map values are skipped; every other stored task is resumed, whether or not it was
        // paused before.
        for (DownloadTask2 task : taskMap.values()) {
            if (task != null) {
                task.resume();
            }
        }
    }

    @Override
    public void release() {
        // Every task is stopped and the map is emptied. After this, lookups find nothing and a
        // later download request builds a fresh task.
        flushAll();
        for (DownloadTask2 task : taskMap.values()) {
            if (task != null) {
                task.stop();
            }
        }
        taskMap.clear();
    }

    @Override
    public void handleDownload(Context context, JSONObject data,
                               String adSource, int quality, boolean immediate, boolean silent) {
        if (context == null || data == null) {
            return;
        }
        JSONObject target = data.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 29));
        if (target == null) {
            return;
        }
        AdInfo3 ad = buildAdModel(baseAd, target, adSource);
        // With immediate false the click action is 0; otherwise AdUtils derives it from the
        // rebuilt ad. The quality argument is passed on as the numeric task type.
        int clickAction = immediate ? AdUtils.getClickAction(ad) : 0;
        startDownload(context, ad, target, quality, clickAction, silent);
    }

    private void startDownload(Context context, AdInfo3 ad, JSONObject config,
                               int type, int clickAction, boolean silent) {
        if (context == null || ad == null || ad.getInteractionInfo() == null
                || config == null || eventSender == null) {
            return;
        }
        // If a task already exists for this URL, only its click action is updated. Repeated
        // requests therefore never create a second task, and silent and type are ignored for it.
        DownloadTask2 task = taskMap.get(ad.getInteractionInfo().getUrl());
        if (task != null) {
            task.setClickAction(clickAction);
            return;
        }
        String taskType = AdUtils2.getAdTypeString(type);
        // An empty type string aborts before any task is created or stored.
        if (TextUtils.isEmpty(taskType)) {
            return;
        }
        // The type string becomes createTask's adSource argument, which is what
        // ClickHandlerFactory receives.
        DownloadTask2 newTask = createTask(context, ad, config, taskType);
        newTask.setClickAction(clickAction);

        // Only AdDownloadTask instances receive the silent flag.
        if (newTask instanceof AdDownloadTask) {
            ((AdDownloadTask) newTask).setSilent(silent);
        }
        // Stored under the same URL that handlePause, cancelTask, setTaskPaused and openTarget use
        // for their lookups.
        taskMap.put(ad.getInteractionInfo().getUrl(), newTask);
    }

    @Override
    public void handleOpen(Context context, JSONObject data, String downloadUrl, String uniqueName) {
        if (context == null || data == null) {
            return;
        }
        JSONObject target = data.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 134));
        if (target == null) {
            return;
        }
        // uniqueName becomes buildAdModel's key, so a non-empty value is set as the ad's download
        // URL.
        AdInfo3 ad = buildAdModel(baseAd, target, uniqueName);
        openTarget(context, ad, downloadUrl);
    }

    private void openTarget(Context context, AdInfo3 ad, String downloadUrl) {
        if (context == null || ad == null) {
            return;
        }
        // An ad without interaction info gets a one-off task from the factory. That task is
        // handled at once and is never stored in taskMap.
        if (ad.getInteractionInfo() == null) {
            DownloadTask2 task = ClickHandlerFactory.create(
                    context, ad, downloadUrl, false);
            if (task instanceof StandardDownloadTask) {
                ((StandardDownloadTask) task).setVideoAd(silentMode);
            }
            task.handle(ad, false);
        } else {
            String uniqueId = ad.getUniqueKey();
            String key = ad.getInteractionInfo().getUrl();
            // No stored task means startDownload has not run for this URL, so nothing is handled
            // and no progress listener is attached.
            DownloadTask2 task = taskMap.get(key);
            if (task != null) {
                // The pause state and the loader's enabled flag are pushed before handle, so the
                // task runs with the manager's current flags.
                task.setPauseState(paused);
                if (task instanceof StandardDownloadTask) {
                    ((StandardDownloadTask) task).getLoader().setEnabled(enabled);
                } else if (task instanceof ExtendedDownloadTask) {
                    ((ExtendedDownloadTask) task).getLoader().setEnabled(enabled);
                }
                task.handle(ad, false);
                // From here on, callbacks write a state code into ProgressCache under the ad's
                // unique key: 1 idle, 2 active, 3 paused, 4 failed, 5 finished and 6 installed.
                task.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        ProgressCache.updateProgress(uniqueId, 1, 0);
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long completedBytes,
                                        String url, String fileName) {
                        // Progress is a whole percentage. For example, totalBytes 2048 and
                        // completedBytes 512 give 512*100/2048 = 25. A non-positive total skips
                        // the update, which avoids dividing by zero.
                        if (totalBytes > 0) {
                            ProgressCache.updateProgress(uniqueId, 2,
                                    (int) (completedBytes * 100 / totalBytes));
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long completedBytes,
                                         String url, String fileName) {
                        if (totalBytes > 0) {
                            ProgressCache.updateProgress(uniqueId, 3,
                                    (int) (completedBytes * 100 / totalBytes));
                        }
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long completedBytes,
                                           String url, String fileName) {
                        if (totalBytes > 0) {
                            ProgressCache.updateProgress(uniqueId, 4,
                                    (int) (completedBytes * 100 / totalBytes));
                        }
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String url, String fileName) {
                        // Finished and installed record 100 whatever the byte counts.
                        ProgressCache.updateProgress(uniqueId, 5, 100);
                    }

                    @Override
                    public void onInstalled(String url, String fileName) {
                        ProgressCache.updateProgress(uniqueId, 6, 100);
                    }
                });
            }
        }
        // Runs on both paths, including when no stored task was found.
        if (context instanceof ClickSourceAware) {
            ((ClickSourceAware) context).setClickSource(1);
        }
    }

    @Override
    public void handleCancel(JSONObject data) {
        if (data == null) {
            return;
        }
        // Cancel needs no context, and it checks eventSender only later, inside cancelTask.
        JSONObject target = data.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 164));
        if (target != null) {
            AdInfo3 ad = buildAdModel(baseAd, target, null);
            cancelTask(ad, target);
        }
    }

    private void cancelTask(AdInfo3 ad, JSONObject source) {
        if (eventSender == null || ad == null || ad.getInteractionInfo() == null) {
            return;
        }
        String key = ad.getInteractionInfo().getUrl();
        // An unknown URL sends no event. A known one is removed from the map first, so no other
        // lookup can find it again.
        if (taskMap.containsKey(key)) {
            DownloadTask2 task = taskMap.remove(key);
            try {
                if (task != null) {
                    task.stop();
                }
                // The cancel event carries the nested source object taken from the request.
                JSONObject event = new JSONObject();
                event.put(NativeDecoder.decodeString(new byte[]{}, 227),
                        NativeDecoder.decodeString(new byte[]{}, 141));
                event.put(StringDecryptor.decryptString(new byte[]{}, 116),
                        NativeDecoder.decodeString(new byte[]{}, 245));
                event.put(NativeDecoder.decodeString(new byte[]{}, 83), source);
                eventSender.sendEvent(StringDecryptor.decryptString(new byte[]{}, 37), event);
            } catch (JSONException e) {
                // A JSON failure is only logged; by then the task has already been removed and
                // stopped.
                Logger2.e(e);
            }
        }
    }

    @Override
    public void setTaskPaused(String url, boolean paused) {
        // The raw string is the lookup key, so it must match the interaction URL exactly as
        // stored. An empty or unknown URL does nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        DownloadTask2 task = taskMap.get(url);
        if (task != null) {
            task.setPaused(paused);
        }
    }

    private DownloadTask2 createTask(Context context, AdInfo3 ad,
                                     JSONObject source, String adSource) {
        // adSource here is the type string from startDownload, not the source passed to
        // handleDownload.
        DownloadTask2 task = ClickHandlerFactory.create(context, ad, adSource, false);
        if (task instanceof StandardDownloadTask) {
            ((StandardDownloadTask) task).setVideoAd(silentMode);
        }

        // Each callback first sends an event through eventSender that carries the source config,
        // then forwards the same call to progressListener.
        TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                // An empty argument list passes the even-length check, so the event still goes
                // out, holding only the base fields.
                sendEvent();
                if (progressListener != null) {
                    progressListener.onIdle();
                }
            }

            @Override
            public void onDownloadActive(long totalBytes, long completedBytes,
                                String url, String fileName) {
                // Six strings make three key/value pairs; the second and third values are the
                // total and completed byte counts as strings.
                sendEvent(NativeDecoder.decodeString(new byte[]{}, 38),
                        NativeDecoder.decodeString(new byte[]{}, 20),
                        StringDecryptor.decryptString(new byte[]{}, 147), String.valueOf(totalBytes),
                        NativeDecoder.decodeString(new byte[]{}, 189),
                        String.valueOf(completedBytes)
                );
                if (progressListener != null) {
                    progressListener.onDownloadActive(totalBytes, completedBytes, url, fileName);
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long completedBytes,
                                 String url, String fileName) {
                sendEvent(StringDecryptor.decryptString(new byte[]{}, 201),
                        StringDecryptor.decryptString(new byte[]{}, 61),
                        StringDecryptor.decryptString(new byte[]{}, 54), String.valueOf(totalBytes),
                        StringDecryptor.decryptString(new byte[]{}, 158), String.valueOf(completedBytes)
                );
                if (progressListener != null) {
                    progressListener.onDownloadPaused(totalBytes, completedBytes, url, fileName);
                }
            }

            @Override
            public void onDownloadFailed(long totalBytes, long completedBytes,
                                   String url, String fileName) {

                sendEvent(
                        NativeDecoder.decodeString(new byte[]{}, 149),
                        StringDecryptor.decryptString(new byte[]{}, 37),
                        StringDecryptor.decryptString(new byte[]{}, 245), String.valueOf(totalBytes),
                        StringDecryptor.decryptString(new byte[]{}, 43), String.valueOf(completedBytes)
                );
                if (progressListener != null) {
                    progressListener.onDownloadFailed(totalBytes, completedBytes, url, fileName);
                }
            }

            @Override
            public void onDownloadFinished(long totalBytes, String url, String fileName) {

                // Finished has no completed count, so totalBytes fills both byte fields.
                sendEvent(
                        NativeDecoder.decodeString(new byte[]{}, 192),
                        StringDecryptor.decryptString(new byte[]{}, 211),
                        StringDecryptor.decryptString(new byte[]{}, 115), String.valueOf(totalBytes),
                        NativeDecoder.decodeString(new byte[]{}, 48),
                        String.valueOf(totalBytes)
                );
                if (progressListener != null) {
                    progressListener.onDownloadFinished(totalBytes, url, fileName);
                }
            }

            @Override
            public void onInstalled(String url, String fileName) {
                sendEvent();
                if (progressListener != null) {
                    progressListener.onInstalled(url, fileName);
                }
            }

            // Arguments are key/value pairs added to the event payload
            private void sendEvent(String... args) {
                // An odd count would leave a key without a value, so the whole event is dropped.
                // For example, five strings send nothing at all.
                if (args == null || args.length % 2 != 0) {
                    return;
                }
                try {
                    JSONObject event = new JSONObject();
                    event.put(NativeDecoder.decodeString(new byte[]{}, 83),
                            StringDecryptor.decryptString(new byte[]{}, 129));
                    event.put(StringDecryptor.decryptString(new byte[]{}, 237), source);
                    // Pairs are put after the base fields, so a pair whose key matches a base
                    // field overwrites it, as JSONObject.put replaces existing keys.
                    for (int i = 0; i < args.length; i += 2) {
                        event.put(args[i], args[i + 1]);
                    }
                    // eventSender is read when the callback fires; startDownload has already
                    // checked that it is non-null.
                    eventSender.sendEvent(NativeDecoder.decodeString(new byte[]{}, 237), event);
                } catch (JSONException e) {
                }
            }
        };

        // Listener and callback are attached before the task is returned, so startDownload stores
        // a task that is already wired.
        task.setDownloadListener(downloadListener);
        DownloadTask2.Callback callback = new DownloadTask2.Callback() {
        };
        task.setCallback(callback);
        return task;
    }

    // A new ad is built when the config names a URL other than the original's or its settings
    // flag is off; otherwise the original ad is copied.
    public static AdInfo3 buildAdModel(AdInfo3 origin, JSONObject config, String key) {
        // dirty can become true only while config is non-null, so the new-ad branch below may call
        // config methods safely. For example, a null config gives an empty url, dirty stays false,
        // and the origin path is taken.
        boolean dirty = false;
        String url = "";
        if (config != null) {
            url = config.optString(StringDecryptor.decryptString(new byte[]{}, 170));
            dirty = true;
        }
        if (TextUtils.isEmpty(url)) {
            dirty = false;
        }
        // A non-empty URL that equals the origin's own URL clears dirty again.
        if (origin.getInteractionInfo() != null && origin.getInteractionInfo().getUrl() != null
                && origin.getInteractionInfo().getUrl().equals(url)) {
            dirty = false;
        }
        // A false flag in this nested object forces a new ad whatever the URL. A missing flag
        // defaults to true and changes nothing.
        if (config != null) {
            JSONObject settings = config.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 245));
            if (settings != null) {
                if (!settings.optBoolean(NativeDecoder.decodeString(new byte[]{}, 133), true)) {
                    dirty = true;
                }
            }
        }
        AdInfo3 ad;
        if (dirty) {
            // Starts from a blank AdInfo3, takes sort order, preload mode and minimum duration
            // from the origin, and fills the rest from config with source type fixed at 4.
            ad = new AdInfo3();
            ad.setSortOrder(origin.getSortOrder());
            ad.setPreloadMode(origin.getPreloadMode());
            ad.setMinDuration(origin.getMinDuration());
            ad.setPreloadMode(config.optInt(NativeDecoder.decodeString(new byte[]{}, 167)));
            ad.setSourceType(4);
            ad.setTag(config.optString(StringDecryptor.decryptString(new byte[]{}, 141)));
            ad.setClickUrl(config.optString(StringDecryptor.decryptString(new byte[]{}, 235)));
            // The URL read above goes into a new TrackingInfo together with the config's title and
            // subtitle.
            TrackingInfo fullJson = new TrackingInfo();
            fullJson.setSubtitle(config.optString(StringDecryptor.decryptString(new byte[]{}, 59)));
            fullJson.setTitle(config.optString(NativeDecoder.decodeString(new byte[]{}, 1)));
            fullJson.setUrl(url);
            ad.setTrackingInfo(fullJson);
            JSONObject settings = config.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 233));
            if (settings != null) {
                ad.setInteractionExtra(new AdSettings(settings));
                // A false value in this settings object marks the ad hidden; a missing value
                // defaults to true.
                if (!settings.optBoolean(StringDecryptor.decryptString(new byte[]{}, 191), true)) {
                    ad.setHidden(true);
                }
            }
            JSONObject rewardJson = config.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 99));
            if (rewardJson != null) {
                // Reward detail and primary card are reused when the ad already has them and
                // created otherwise. The raw JSON of the reward object is also stored on the ad.
                AdMaterial3 rewardInfo = ad.getRewardDetail();
                if (rewardInfo == null) {
                    rewardInfo = new AdMaterial3();
                }
                rewardInfo.setCount(rewardJson.optInt(StringDecryptor.decryptString(new byte[]{}, 49)));
                rewardInfo.setExtras(rewardJson.optJSONArray(NativeDecoder.decodeString(new byte[]{}, 110)));
                ad.setRewardDetail(rewardInfo);
                ad.setRawJson(rewardJson.toString());
                AdInfo3.PrimaryCard material = ad.getPrimaryCard();
                if (material == null) {
                    material = new AdInfo3.PrimaryCard();
                }
                material.setValue(rewardJson.optString(NativeDecoder.decodeString(new byte[]{}, 181)));
                ad.setPrimaryCard(material);
                ad.setEndCard(rewardJson.optString(StringDecryptor.decryptString(new byte[]{}, 165)));
            }
            JSONObject durationJson = config.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 252));
            // The minimum duration copied from the origin is replaced only when this object
            // exists.
            if (durationJson != null) {
                ad.setMinDuration(durationJson.optInt(StringDecryptor.decryptString(new byte[]{}, 177)));
            }
            int e = config.optInt(NativeDecoder.decodeString(new byte[]{}, 17));
            String e_text = config.optString(StringDecryptor.decryptString(new byte[]{}, 166));
            // Display value and text are set only together, from a positive number and non-empty
            // text. For example, 3 with empty text sets neither.
            if (e > 0 && !TextUtils.isEmpty(e_text)) {
                ad.setDisplayValue(e);
                ad.setDisplayText(e_text);
            }
            ad.setExtraValue(config.optInt(StringDecryptor.decryptString(new byte[]{}, 208)));
            MaterialInfo materialInfo = MaterialInfo.parse(config.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 52)));
            // A null parse result leaves the ad's material info untouched.
            if (materialInfo != null) {
                ad.setMaterialInfo(materialInfo);
            }
            String appId = config.optString(NativeDecoder.decodeString(new byte[]{}, 88));
            if (!TextUtils.isEmpty(appId)) {
                TrackingInfo interactionInfo;
                // The app id is written into the ad's existing interaction info when there is one,
                // or into a new TrackingInfo otherwise.
                if (ad.getInteractionInfo() != null) {
                    interactionInfo = ad.getInteractionInfo();
                } else {
                    interactionInfo = new TrackingInfo();
                }
                interactionInfo.setAppId(appId);
                ad.setTrackingInfo(interactionInfo);
            }
        } else {
            // Copy path: the origin is serialized with toJson and parsed back through AdParser.
            ad = AdParser.parse(origin.toJson());
        }
        // Applies on both paths; a null or empty key leaves the download URL as built.
        if (!TextUtils.isEmpty(key)) {
            ad.setDownloadUrl(key);
        }
        if (config != null) {
            // When config holds this object, playable info is rebuilt on both paths in a fresh
            // AdConfigItem. The origin's values are merged first and the config's values second.
            JSONObject station = config.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 181));
            if (station != null) {
                AdConfigItem baseStation = new AdConfigItem();
                if (origin.getPlayableInfo() != null) {
                    baseStation.mergeFrom(origin.getPlayableInfo());
                }
                baseStation.mergeFrom(new AdConfigItem(station));
                ad.setPlayableInfo(baseStation);
            }
        }
        return ad;
    }

    // Last reported download state and percentage, keyed by the ad's unique key
    public static class ProgressCache {

        /**
         * Static, so entries are shared by every manager and outlive them; release does not clear
         * them.
         */
        private static ConcurrentHashMap<String, JSONObject> progressMap = new ConcurrentHashMap<>();

        public static synchronized JSONObject getProgress(String key) {
            // An empty or unknown key yields a new empty object, which is not stored.
            if (TextUtils.isEmpty(key)) {
                return new JSONObject();
            }
            ConcurrentHashMap<String, JSONObject> map = progressMap;
            if (map == null) {
                return new JSONObject();
            }
            JSONObject value = map.get(key);
            if (value == null) {
                return new JSONObject();
            }
            // Returns the stored object itself, which later updateProgress calls for the same key
            // keep writing into.
            return value;
        }

        /**
         * Both methods synchronize on the class, so a read never interleaves with an update. Only
         * the latest state and percentage are kept for each key.
         */
        public static synchronized void updateProgress(String key, int event, int progress) {
            if (TextUtils.isEmpty(key)) {
                return;
            }
            if (progressMap == null) {
                progressMap = new ConcurrentHashMap<>();
            }
            JSONObject origin = progressMap.get(key);
            // The first update for a key creates its entry and later ones overwrite its fields.
            if (origin == null) {
                origin = new JSONObject();
                progressMap.put(key, origin);
            }
            try {
                origin.put(NativeDecoder.decodeString(new byte[]{}, 113),
                        event);
                origin.put(StringDecryptor.decryptString(new byte[]{}, 181), progress);
                origin.put(NativeDecoder.decodeString(new byte[]{}, 44), 0);
                origin.put(NativeDecoder.decodeString(new byte[]{}, 44),
                        NativeDecoder.decodeString(new byte[]{}, 127));
            } catch (Exception e) {
                // A failure is logged, and any fields already written in this call stay in place.
                Logger2.e(e);
            }
        }
    }
}
