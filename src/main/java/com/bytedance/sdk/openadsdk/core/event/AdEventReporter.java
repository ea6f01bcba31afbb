/*
 * Collects timestamped lifecycle events for one ad into a shared JSON object and sends it once as
 * a tracking event. Most report methods post a Runnable to the handler from
 * HandlerUtils.getHandler(), so their edits to eventJson, dataArray and pendingArray run later, in
 * posting order, on that handler's thread. Each builds a small JSON record holding the current
 * time and either stores it under a key of eventJson or appends it to one of two arrays capped at
 * ten entries. mergeEvents copies keys into eventJson, sets loaded and calls flushEvents, which
 * sends only when forced, or when loaded and ready (set by markReady), and then sets finished. A
 * separate statsJson, filled synchronously by setRenderResult and putResult, is reported by
 * uploadStats at most once per instance.
 */
package com.bytedance.sdk.openadsdk.core.event;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.adexpress.webcache.WebViewPool;
import com.bytedance.sdk.component.utils.HandlerUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.analytics.EventReporter;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.AdMaterial;
import com.bytedance.sdk.openadsdk.core.config.TemplateConfig2;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils2;
import com.bytedance.sdk.openadsdk.core.plugin2.KeyValueReader;
import com.bytedance.sdk.openadsdk.tracker.ConfigEntry;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicLong;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdEventReporter implements ConfigEntry {
    /**
     * Passed to sendTrackEvent and SdkContext.getTemplateSetting, and compared in the error,
     * download, code and failed reports to decide whether a KeyValueReader entry is also written.
     */
    private String eventTag;
    /**
     * ready, loaded and forced together gate shouldSend: ready is set by markReady, loaded by
     * mergeEvents and forced by setForced. Each is assigned a non-null value, so unboxing in
     * shouldSend has a value to read.
     */
    private Boolean ready = false;
    private Boolean loaded = false;
    private Boolean forced = false;
    /**
     * Set by setType and copied into the record built by reportDeviceInfo when its Runnable runs,
     * so a setType call made before that run is picked up.
     */
    private int type;

    /**
     * Kept apart from eventJson and created lazily by setRenderResult, putResult or uploadStats,
     * whichever runs first; only uploadStats reports it.
     */
    private JSONObject statsJson;
    /**
     * Set after the single send in flushEvents and never reset, which makes the send one-shot per
     * instance.
     */
    private boolean finished = false;
    /**
     * Holds records from reportRange and reportWatch, at most ten, and is attached to eventJson by
     * flushEvents only when it has entries.
     */
    private JSONArray pendingArray;
    /**
     * Holds records from reportShow and reportEnd, at most ten, and is attached to eventJson by
     * flushEvents only when it has entries.
     */
    private JSONArray dataArray;
    private AdInfo3 adModel;
    /**
     * The main payload that every keyed report writes into and that flushEvents sends. It stays
     * null with the no-arg constructor, in which case putField calls on it do nothing and
     * mergeEvents returns early.
     */
    private JSONObject eventJson;

    /**
     * Zero point for durations: reportDeviceInfo sets it to the time its Runnable runs, and
     * putResult and uploadStats subtract it from the current time.
     */
    private AtomicLong startTime = new AtomicLong();
    /**
     * volatile because setRenderResult writes it on the caller's thread and uploadStats reads it,
     * possibly from another thread; uploadStats reports only when it is nonzero.
     */
    private volatile int retCode = 0;
    /**
     * Once true, every later uploadStats call does nothing, so statsJson is reported at most once.
     */
    private volatile boolean uploading = false;

    /**
     * Sets only eventTag; the arrays, adModel and eventJson stay null, so addBounded and putField
     * skip their work and mergeEvents returns without setting loaded.
     */
    public AdEventReporter() {
        this.eventTag = NativeDecoder.decode(new byte[]{}, 51);
    }

    /**
     * json is stored by reference, not copied, so the events written here also appear in the
     * caller's JSONObject. Both arrays start empty.
     */
    public AdEventReporter(String tag, AdInfo3 adInfo, JSONObject json) {
        eventTag = StringDecryptor.decryptString(new byte[]{}, 244);
        eventTag = tag;
        adModel = adInfo;
        eventJson = json;
        dataArray = new JSONArray();
        pendingArray = new JSONArray();
    }

    // The collected events are sent once forced, or once both loaded and ready.
    private boolean shouldSend() {
        // Example: loaded true and ready false gives false unless forced is true; forced alone
        // gives true.
        return forced || (loaded && ready);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void setForced(boolean bl) {
        // Only records the flag; nothing is sent until the next flushEvents run checks shouldSend.
        forced = bl;
    }

    @Override
    public void setRenderResult(int code, int subCode, String message) {
        // Runs synchronously on the caller's thread, unlike the posted report methods. A nonzero
        // code is one of the two conditions uploadStats needs before it reports.
        try {
            this.retCode = code;
            if (statsJson == null) {
                statsJson = new JSONObject();
            }
            statsJson.put(StringDecryptor.decryptString(new byte[]{}, 89), code);
            statsJson.put(NativeDecoder.decode(new byte[]{}, 88), subCode);
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    @Override
    public void mergeEvents(JSONObject json) {
        // Posting the merge puts it behind every report already posted, so those records are in
        // eventJson before the flush that follows. Keys from json overwrite same-named keys in
        // eventJson because putField uses overwrite mode. If neither forced nor ready holds, the
        // flush sends nothing, but loaded stays true, so a later flushEvents call can send.
        try {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // Returning here also leaves loaded unset, so a merge with a null argument
                    // never enables sending.
                    if (eventJson == null || json == null) {
                        return;
                    }

                    Iterator<String> iterator = json.keys();
                    while (iterator.hasNext()) {
                        String str = iterator.next();
                        putField(eventJson, str, json.opt(str));
                    }
                    // Set before flushEvents is called so that the flush's own posted Runnable,
                    // which runs after this one, sees loaded as true.
                    loaded = Boolean.TRUE;
                    flushEvents();
                }
            });
        } catch (Throwable e) {
            // Only a failure while posting reaches this catch; exceptions thrown inside run()
            // happen later on the handler thread and are not caught here.
            Logger2.logError(NativeDecoder.decode(new byte[]{}, 58), e.getMessage());
        }
    }

    /**
     * Caps an array at ten entries: with ten already present, the eleventh and later values are
     * dropped without a log entry. A null array, as with the no-arg constructor, is ignored.
     */
    private void addBounded(JSONArray array, Object val) {
        if (array == null || array.length() >= 0x0A) {
            return;
        }

        try {
            array.put(val);
        } catch (Exception e) {
            Logger2.logError(NativeDecoder.decode(new byte[]{}, 32), e.getMessage());
        }
    }

    // Without unique set, a key that is already present is left unchanged.
    private void putFieldChecked(JSONObject json, String key, Object val, boolean unique) {
        // A null target or a null or empty key makes the call a no-op, so reports keyed by a
        // caller-supplied url, tag or message store nothing when that key is empty.
        if (json == null || TextUtils.isEmpty(key)) {
            return;
        }

        try {
            if (!unique && json.has(key)) {
                return;
            }
            // With org.json, putting a null value removes the key rather than storing null.
            json.put(key, val);
        } catch (Exception e) {
            Logger2.logError(NativeDecoder.decode(new byte[]{}, 33), e.getMessage());
        }
    }

    /**
     * Overwrite mode: a later record with the same key replaces the earlier one. Every keyed
     * report uses it except reportFirstEvent.
     */
    public void putField(JSONObject json, String key, Object val) {
        putFieldChecked(json, key, val, true);
    }

    @Override
    public void reportTag(final String tag) {
        try {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // The time is read inside run(), so it records when the handler processes the
                    // event, not when reportTag was called; the same holds for every posted report
                    // below.
                    final long tick = System.currentTimeMillis();
                    JSONObject data = new JSONObject();
                    putField(data, NativeDecoder.decode(new byte[]{}, 19), tick);
                    putField(eventJson, tag, data);
                }
            });
        } catch (Throwable e) {
            Logger2.logError(StringDecryptor.decryptString(new byte[]{}, 165), e.getMessage());
        }
    }

    /**
     * Stores a timestamp record under a fixed key; calling it again replaces the earlier record.
     */
    public void reportStart() {
        try {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    final long tick = System.currentTimeMillis();
                    JSONObject data = new JSONObject();
                    putField(data, NativeDecoder.decode(new byte[]{}, 176), tick);
                    putField(eventJson, StringDecryptor.decryptString(new byte[]{}, 240), data);
                }
            });
        } catch (Throwable e) {
            Logger2.logError(NativeDecoder.decode(new byte[]{}, 130), e.getMessage());
        }
    }

    @Override
    public void markReady() {
        // Not posted and does not flush by itself: sending needs a later flushEvents call, either
        // directly or through mergeEvents.
        ready = Boolean.TRUE;
    }

    @Override
    public void flushEvents() {
        try {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (!shouldSend()) {
                        return;
                    }

                    // Checked after the gate, so a flush that is blocked by the gate leaves
                    // finished false and a later flush can still send.
                    if (finished) {
                        return;
                    }

                    // Arrays are attached only when they have entries, so an empty array never
                    // appears in the payload; a failed put is ignored and the send goes ahead
                    // without that array.
                    if (dataArray != null && dataArray.length() != 0) {
                        try {
                            eventJson.put(StringDecryptor.decryptString(new byte[]{}, 122), dataArray);
                        } catch (Exception e) {
                            // ignored
                        }
                    }

                    if (pendingArray != null && pendingArray.length() != 0) {
                        try {
                            eventJson.put(NativeDecoder.decode(new byte[]{}, 206), pendingArray);
                        } catch (Exception e) {
                            // ignored
                        }
                    }

                    // The whole eventJson travels as a single value of this map.
                    HashMap<String, Object> params = new HashMap<>();
                    params.put(NativeDecoder.decode(new byte[]{}, 216), eventJson);

                    // Called right before each send.
                    AdSdkManager.getInstance().prepareReport();

                    AdEventReporter2.sendTrackEvent(adModel, eventTag, NativeDecoder.decode(new byte[]{}, 49), params);
                    // Set only after sendTrackEvent returns.
                    finished = true;
                }
            });
        } catch (Throwable e) {
            Logger2.logError(StringDecryptor.decryptString(new byte[]{}, 22), e.getMessage());
        }
    }

    @Override
    public void reportLoad() {
        try {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    final long tick = System.currentTimeMillis();
                    JSONObject data = new JSONObject();
                    putField(data, NativeDecoder.decode(new byte[]{}, 210), tick);
                    putField(eventJson, StringDecryptor.decryptString(new byte[]{}, 52), data);
                }
            });
        } catch (Throwable e) {
            Logger2.logError(StringDecryptor.decryptString(new byte[]{}, 225), e.getMessage());
        }
    }

    /**
     * Unlike the keyed reports, appends a record to dataArray, so repeated calls are all kept, up
     * to the ten-entry cap, instead of overwriting each other.
     */
    public void reportShow() {
        try {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    final long tick = System.currentTimeMillis();
                    JSONObject data = new JSONObject();
                    putField(data, StringDecryptor.decryptString(new byte[]{}, 102), tick);
                    putField(data, StringDecryptor.decryptString(new byte[]{}, 46), StringDecryptor.decryptString(new byte[]{}, 111));
                    addBounded(dataArray, data);
                }
            });
        } catch (Throwable e) {
            Logger2.logError(StringDecryptor.decryptString(new byte[]{}, 77), e.getMessage());
        }
    }

    @Override
    public void reportPlay() {
        try {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // The record is stored under a fixed key in eventJson, so only the most recent
                    // call is kept.
                    final long tick = System.currentTimeMillis();
                    JSONObject data = new JSONObject();
                    putField(data, NativeDecoder.decode(new byte[]{}, 101), tick);
                    putField(eventJson, StringDecryptor.decryptString(new byte[]{}, 56), data);
                }
            });
        } catch (Throwable e) {
            Logger2.logError(NativeDecoder.decode(new byte[]{}, 29), e.getMessage());
        }
    }

    @Override
    public void reportPause() {
        try {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    final long tick = System.currentTimeMillis();
                    JSONObject data = new JSONObject();
                    // Same pattern with its own fixed key; a pause after an earlier pause replaces
                    // it.
                    putField(data, StringDecryptor.decryptString(new byte[]{}, 119), tick);
                    putField(eventJson, StringDecryptor.decryptString(new byte[]{}, 98), data);
                }
            });
        } catch (Throwable e) {
            Logger2.logError(StringDecryptor.decryptString(new byte[]{}, 250), e.getMessage());
        }
    }

    @Override
    public void reportResume() {
        try {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    final long tick = System.currentTimeMillis();
                    JSONObject data = new JSONObject();
                    // Same pattern with its own fixed key; only the latest call survives.
                    putField(data, NativeDecoder.decode(new byte[]{}, 114), tick);
                    putField(eventJson, NativeDecoder.decode(new byte[]{}, 21), data);
                }
            });
        } catch (Throwable e) {
            Logger2.logError(NativeDecoder.decode(new byte[]{}, 79), e.getMessage());
        }
    }

    /**
     * Appends to dataArray like reportShow, with its own constant field; it shares the ten-entry
     * cap with reportShow records.
     */
    public void reportEnd() {
        try {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    final long tick = System.currentTimeMillis();
                    JSONObject data = new JSONObject();
                    putField(data, NativeDecoder.decode(new byte[]{}, 83), tick);
                    putField(data, StringDecryptor.decryptString(new byte[]{}, 108), StringDecryptor.decryptString(new byte[]{}, 208));
                    addBounded(dataArray, data);
                }
            });
        } catch (Throwable e) {
            Logger2.logError(NativeDecoder.decode(new byte[]{}, 41), e.getMessage());
        }
    }

    public void reportSkip() {
        try {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // Stores a timestamp record under a fixed key; only the latest call survives.
                    final long tick = System.currentTimeMillis();
                    JSONObject data = new JSONObject();
                    putField(data, NativeDecoder.decode(new byte[]{}, 101), tick);
                    putField(eventJson, StringDecryptor.decryptString(new byte[]{}, 86), data);
                }
            });
        } catch (Throwable e) {
            Logger2.logError(StringDecryptor.decryptString(new byte[]{}, 136), e.getMessage());
        }
    }

    public void reportClose() {
        try {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // Stores a timestamp record under a fixed key; only the latest call survives.
                    final long tick = System.currentTimeMillis();
                    JSONObject data = new JSONObject();
                    putField(data, StringDecryptor.decryptString(new byte[]{}, 120), tick);
                    putField(eventJson, NativeDecoder.decode(new byte[]{}, 78), data);
                }
            });
        } catch (Throwable e) {
            Logger2.logError(NativeDecoder.decode(new byte[]{}, 235), e.getMessage());
        }
    }

    @Override
    public void reportFirstEvent() {
        try {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // Because putFieldChecked runs without overwrite here, a key already in
                    // eventJson, whether from an earlier call or copied in by mergeEvents, leaves
                    // the first record in place.
                    final long tick = System.currentTimeMillis();
                    JSONObject data = new JSONObject();
                    putField(data, StringDecryptor.decryptString(new byte[]{}, 109), tick);
                    // only the first occurrence is kept
                    putFieldChecked(eventJson, StringDecryptor.decryptString(new byte[]{}, 95), data, false);
                }
            });
        } catch (Throwable e) {
            Logger2.logError(NativeDecoder.decode(new byte[]{}, 254), e.getMessage());
        }
    }

    @Override
    public void reportTouch(final JSONObject extra) {
        try {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    final long tick = System.currentTimeMillis();
                    JSONObject data = extra;
                    if (data == null) {
                        data = new JSONObject();
                    }
                    putField(data, StringDecryptor.decryptString(new byte[]{}, 178), tick);
                    putField(eventJson, NativeDecoder.decode(new byte[]{}, 112), data);
                }
            });
        } catch (Throwable e) {
            Logger2.logError(NativeDecoder.decode(new byte[]{}, 182), e.getMessage());
        }
    }

    @Override
    public void reportError(final String url) {
        try {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    final long tick = System.currentTimeMillis();
                    JSONObject data = new JSONObject();
                    putField(data, NativeDecoder.decode(new byte[]{}, 249), tick);
                    putField(eventJson, url, data);
                    // For either of these two tags the event is still recorded in eventJson; only
                    // the KeyValueReader write is skipped.
                    if (!eventTag.equals(NativeDecoder.decode(new byte[]{}, 189))
                            && !eventTag.equals(StringDecryptor.decryptString(new byte[]{}, 197))) {
                        KeyValueReader.getInstance().put(StringDecryptor.decryptString(new byte[]{}, 218), StringDecryptor.decryptString(new byte[]{}, 169), String.valueOf(tick) + StringDecryptor.decryptString(new byte[]{}, 162));
                    }
                }
            });
        } catch (Throwable e) {
            Logger2.logError(StringDecryptor.decryptString(new byte[]{}, 227), e.getMessage());
        }
    }

    @Override
    public void reportRenderError(final String url) {
        try {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    final long tick = System.currentTimeMillis();
                    JSONObject data = new JSONObject();
                    putField(data, StringDecryptor.decryptString(new byte[]{}, 188), tick);
                    putField(eventJson, url, data);
                    if (!eventTag.equals(NativeDecoder.decode(new byte[]{}, 62))
                            && !eventTag.equals(StringDecryptor.decryptString(new byte[]{}, 223))) {
                        KeyValueReader.getInstance().put(StringDecryptor.decryptString(new byte[]{}, 140), StringDecryptor.decryptString(new byte[]{}, 133), String.valueOf(tick) + StringDecryptor.decryptString(new byte[]{}, 208));
                    }
                }
            });
        } catch (Throwable e) {
            Logger2.logError(NativeDecoder.decode(new byte[]{}, 13), e.getMessage());
        }
    }

    @Override
    public void reportDownload() {
        try {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    final long tick = System.currentTimeMillis();
                    JSONObject data = new JSONObject();
                    putField(data, NativeDecoder.decode(new byte[]{}, 90), tick);
                    putField(eventJson, NativeDecoder.decode(new byte[]{}, 74), data);
                    if (eventTag.equals(StringDecryptor.decryptString(new byte[]{}, 76))
                            || eventTag.equals(StringDecryptor.decryptString(new byte[]{}, 182))) {
                        return;
                    }

                    // The value compared here can come from mergeEvents, so whether this write
                    // happens depends on what was merged before this Runnable runs.
                    if (eventJson.optInt(NativeDecoder.decode(new byte[]{}, 199), -1) == 2) {
                        Logger2.logDebug(eventTag, NativeDecoder.decode(new byte[]{}, 100));
                        return;
                    }
                    KeyValueReader.getInstance().put(NativeDecoder.decode(new byte[]{}, 71), NativeDecoder.decode(new byte[]{}, 197), String.valueOf(tick) + NativeDecoder.decode(new byte[]{}, 62));
                }
            });
        } catch (Throwable e) {
            Logger2.logError(StringDecryptor.decryptString(new byte[]{}, 119), e.getMessage());
        }
    }

    @Override
    public void reportSendStart(String rit) {
        try {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    final long tick = System.currentTimeMillis();
                    JSONObject data = new JSONObject();
                    putField(data, StringDecryptor.decryptString(new byte[]{}, 136), tick);
                    putField(eventJson, rit, data);
                }
            });
        } catch (Throwable e) {
            Logger2.logError(NativeDecoder.decode(new byte[]{}, 225), e.getMessage());
        }
    }

    @Override
    public void reportTitle(final String title) {
        try {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(title)) {
                        return;
                    }

                    final long tick = System.currentTimeMillis();
                    JSONObject data = new JSONObject();
                    putField(data, StringDecryptor.decryptString(new byte[]{}, 250), tick);
                    putField(data, NativeDecoder.decode(new byte[]{}, 6), title);
                    putField(eventJson, StringDecryptor.decryptString(new byte[]{}, 111), data);
                }
            });
        } catch (Throwable e) {
            Logger2.logError(StringDecryptor.decryptString(new byte[]{}, 125), e.getMessage());
        }
    }

    @Override
    public void reportUrl(final String str) {
        try {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(str)) {
                        return;
                    }

                    final long tick = System.currentTimeMillis();
                    JSONObject data = new JSONObject();
                    putField(data, StringDecryptor.decryptString(new byte[]{}, 210), tick);
                    putField(data, StringDecryptor.decryptString(new byte[]{}, 147), str);
                    putField(eventJson, NativeDecoder.decode(new byte[]{}, 216), data);
                }
            });
        } catch (Throwable e) {
            Logger2.logError(StringDecryptor.decryptString(new byte[]{}, 31), e.getMessage());
        }
    }

    @Override
    public void reportCode(final int code, final String url) {
        try {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    final long tick = System.currentTimeMillis();
                    JSONObject data = new JSONObject();
                    putField(data, StringDecryptor.decryptString(new byte[]{}, 31), tick);
                    putField(data, StringDecryptor.decryptString(new byte[]{}, 6), code);
                    putField(eventJson, url, data);
                    if (eventTag.equals(NativeDecoder.decode(new byte[]{}, 213))
                            || eventTag.equals(NativeDecoder.decode(new byte[]{}, 101))) {
                        return;
                    }
                    KeyValueReader.getInstance().put(StringDecryptor.decryptString(new byte[]{}, 136), StringDecryptor.decryptString(new byte[]{}, 198), String.valueOf(tick) + NativeDecoder.decode(new byte[]{}, 219));
                }
            });
        } catch (Throwable e) {
            Logger2.logError(StringDecryptor.decryptString(new byte[]{}, 238), e.getMessage());
        }
    }

    @Override
    public void reportMessage(final String msg) {
        try {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    final long tick = System.currentTimeMillis();
                    JSONObject data = new JSONObject();
                    putField(data, StringDecryptor.decryptString(new byte[]{}, 223), tick);
                    putField(eventJson, msg, data);
                }
            });
        } catch (Throwable e) {
            Logger2.logError(StringDecryptor.decryptString(new byte[]{}, 172), e.getMessage());
        }
    }

    @Override
    public void reportFailed(final int code, final String url) {
        try {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    final long tick = System.currentTimeMillis();
                    JSONObject data = new JSONObject();
                    putField(data, NativeDecoder.decode(new byte[]{}, 228), tick);
                    putField(data, NativeDecoder.decode(new byte[]{}, 172), code);
                    putField(eventJson, url, data);
                    if (eventTag.equals(StringDecryptor.decryptString(new byte[]{}, 79))
                            || eventTag.equals(StringDecryptor.decryptString(new byte[]{}, 178))) {
                        return;
                    }
                    KeyValueReader.getInstance().put(StringDecryptor.decryptString(new byte[]{}, 209), NativeDecoder.decode(new byte[]{}, 212), String.valueOf(tick) + StringDecryptor.decryptString(new byte[]{}, 149));
                }
            });
        } catch (Throwable e) {
            Logger2.logError(StringDecryptor.decryptString(new byte[]{}, 210), e.getMessage());
        }
    }

    @Override
    public void reportDeviceInfo() {
        try {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    startTime.set(System.currentTimeMillis());
                    final long tick = startTime.get();
                    JSONObject data = new JSONObject();
                    putField(data, NativeDecoder.decode(new byte[]{}, 98), tick);
                    putField(data, StringDecryptor.decryptString(new byte[]{}, 57), TemplateConfig2.getStyle(adModel));
                    putField(data, NativeDecoder.decode(new byte[]{}, 233), type);
                    putField(data, NativeDecoder.decode(new byte[]{}, 150), WebViewPool.getInstance().getPoolSize());
                    putField(data, StringDecryptor.decryptString(new byte[]{}, 219), WebViewPool.getInstance().getPrimarySize());

                    AdMaterial material = TemplateConfig2.getExtraInfo(adModel);
                    // When no material is found, a fallback value is stored under a different key,
                    // so the record always carries one of the two fields.
                    if (material != null) {
                        putField(data, StringDecryptor.decryptString(new byte[]{}, 2), material.getType());
                    } else {
                        putField(data, StringDecryptor.decryptString(new byte[]{}, 73), NativeDecoder.decode(new byte[]{}, 109));
                    }

                    putField(eventJson, NativeDecoder.decode(new byte[]{}, 175), data);
                }
            });
        } catch (Throwable e) {
            Logger2.logError(NativeDecoder.decode(new byte[]{}, 129), e.getMessage());
        }
    }

    @Override
    public void reportEmpty() {
        reportExtra(null);
    }

    /**
     * A non-null extra is changed in place and stored by reference; a null one is replaced by a
     * fresh object.
     */
    public void reportExtra(final JSONObject extra) {
        try {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    JSONObject data = extra;
                    if (data == null) {
                        data = new JSONObject();
                    }
                    final long tick = System.currentTimeMillis();
                    putField(data, NativeDecoder.decode(new byte[]{}, 23), tick);
                    putField(eventJson, StringDecryptor.decryptString(new byte[]{}, 53), data);
                }
            });
        } catch (Throwable e) {
            Logger2.logError(NativeDecoder.decode(new byte[]{}, 102), e.getMessage());
        }
    }

    @Override
    public void reportProgress(final int progress, final String message) {
        try {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    final long tick = System.currentTimeMillis();
                    JSONObject data = new JSONObject();
                    putField(data, StringDecryptor.decryptString(new byte[]{}, 66), tick);
                    putField(data, StringDecryptor.decryptString(new byte[]{}, 115), progress);

                    if (message != null) {
                        putField(data, NativeDecoder.decode(new byte[]{}, 227), message);
                    }
                    putField(eventJson, StringDecryptor.decryptString(new byte[]{}, 96), data);
                }
            });
        } catch (Throwable e) {
            Logger2.logError(StringDecryptor.decryptString(new byte[]{}, 179), e.getMessage());
        }
    }

    @Override
    public void reportDuration() {
        try {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    final long tick = System.currentTimeMillis();
                    JSONObject data = new JSONObject();
                    putField(data, StringDecryptor.decryptString(new byte[]{}, 205), tick);
                    putField(eventJson, NativeDecoder.decode(new byte[]{}, 238), data);

                    final long tick2 = System.currentTimeMillis();
                    JSONObject data2 = new JSONObject();
                    putField(data2, NativeDecoder.decode(new byte[]{}, 51), tick2);
                    putField(eventJson, StringDecryptor.decryptString(new byte[]{}, 115), data2);
                }
            });
        } catch (Throwable e) {
            Logger2.logError(StringDecryptor.decryptString(new byte[]{}, 147), e.getMessage());
        }
    }

    @Override
    public void reportRange(final String status, final long fields, final long startTime, final int code) {
        try {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(status)) {
                        return;
                    }
                    if (startTime < fields) {
                        return;
                    }
                    JSONObject data = new JSONObject();
                    putField(data, StringDecryptor.decryptString(new byte[]{}, 3), fields);
                    putField(data, NativeDecoder.decode(new byte[]{}, 208), startTime);
                    putField(data, StringDecryptor.decryptString(new byte[]{}, 240), code);
                    putField(data, NativeDecoder.decode(new byte[]{}, 94), NativeDecoder.decode(new byte[]{}, 62));
                    putField(data, StringDecryptor.decryptString(new byte[]{}, 49), status);
                    putField(data, NativeDecoder.decode(new byte[]{}, 82), startTime - fields);
                    addBounded(pendingArray, data);
                }
            });
        } catch (Throwable e) {
            Logger2.logError(StringDecryptor.decryptString(new byte[]{}, 158), e.getMessage());
        }
    }

    @Override
    public void reportWatch(final String status, final long fields, final long startTime, final int code) {
        try {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(status)) {
                        return;
                    }
                    if (startTime < fields) {
                        return;
                    }
                    JSONObject data = new JSONObject();
                    putField(data, StringDecryptor.decryptString(new byte[]{}, 23), fields);
                    putField(data, NativeDecoder.decode(new byte[]{}, 186), startTime);
                    putField(data, StringDecryptor.decryptString(new byte[]{}, 206), code);
                    putField(data, StringDecryptor.decryptString(new byte[]{}, 30), NativeDecoder.decode(new byte[]{}, 134));
                    putField(data, NativeDecoder.decode(new byte[]{}, 19), status);
                    putField(data, NativeDecoder.decode(new byte[]{}, 65), startTime - fields);
                    addBounded(pendingArray, data);
                }
            });
        } catch (Throwable e) {
            Logger2.logError(NativeDecoder.decode(new byte[]{}, 144), e.getMessage());
        }
    }

    @Override
    public void putResult(boolean bl, int errorCode) {
        try {
            if (statsJson == null) {
                statsJson = new JSONObject();
            }
            statsJson.put(StringDecryptor.decryptString(new byte[]{81, 122, 70, 66, 73, 49, 107, 52, 83, 89, 51, 74, 119, 65, 61, 61, 10}, 43), errorCode);
            statsJson.put(StringDecryptor.decryptString(new byte[]{}, 51), System.currentTimeMillis() - startTime.get());
            statsJson.put(StringDecryptor.decryptString(new byte[]{}, 96), bl ? 0 : 1);
        } catch (Exception e) {
            Logger2.logException((Throwable)e);
        }
    }

    @Override
    public void uploadStats(boolean async) {
        try {
            if (!uploading && adModel != null) {
                uploading = true;
                // Reports only for style 0 with a nonzero retCode from setRenderResult; otherwise
                // the fields below are never added.
                if (TemplateConfig2.getStyle(adModel) == 0 && retCode != 0) {
                    if (statsJson == null) {
                        statsJson = new JSONObject();
                    }

                    statsJson.put(StringDecryptor.decryptString(new byte[]{}, 29), TemplateConfig2.getStyle(adModel));
                    statsJson.put(NativeDecoder.decode(new byte[]{}, 187), TemplateConfig2.getRenderType(adModel));
                    statsJson.put(NativeDecoder.decode(new byte[]{}, 237), SdkContext.getInstance().getTemplateSetting(eventTag, TemplateConfig2.getStyle(adModel)));
                    statsJson.put(NativeDecoder.decode(new byte[]{}, 195), adModel.getPlaceholderTag());
                    statsJson.put(NativeDecoder.decode(new byte[]{}, 91), adModel.getUniqueKey());
                    statsJson.put(NativeDecoder.decode(new byte[]{}, 185), AdUtils2.getAdType(adModel));

                    // Only the async path adds the elapsed time since reportDeviceInfo and the
                    // constant 2.
                    if (async) {
                        statsJson.put(NativeDecoder.decode(new byte[]{}, 31), System.currentTimeMillis() - startTime.get());
                        statsJson.put(StringDecryptor.decryptString(new byte[]{}, 65), 2);
                    }
                    EventReporter.getInstance().reportJsonTimed(statsJson);
                }
            }
        } catch (Exception e) {
            Logger2.logException((Throwable)e);
        }
    }

    @Override
    public void reportStats(final JSONObject json) {
        if (json == null) {
            return;
        }

        try {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    final long tick = System.currentTimeMillis();
                    putField(json, StringDecryptor.decryptString(new byte[]{}, 229), tick);
                    putField(eventJson, NativeDecoder.decode(new byte[]{}, 51), json);
                }
            });
        } catch (Throwable e) {
            Logger2.logError(NativeDecoder.decode(new byte[]{}, 68), e.getMessage());
        }
    }

    @Override
    public void reportStatus(final int status) {
        try {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    final long tick = System.currentTimeMillis();
                    JSONObject data = new JSONObject();
                    putField(data, NativeDecoder.decode(new byte[]{}, 173), tick);
                    putField(data, StringDecryptor.decryptString(new byte[]{}, 108), status);
                    if (adModel != null) {
                        if (TemplateConfig2.isDynamicTemplate(adModel)) {
                            putField(data, StringDecryptor.decryptString(new byte[]{}, 63), StringDecryptor.decryptString(new byte[]{}, 31));
                        } else {
                            putField(data, StringDecryptor.decryptString(new byte[]{}, 47), StringDecryptor.decryptString(new byte[]{}, 37));
                        }
                    }
                    putField(eventJson, NativeDecoder.decode(new byte[]{}, 201), data);
                }
            });
        } catch (Throwable e) {
            Logger2.logError(StringDecryptor.decryptString(new byte[]{}, 92), e.getMessage());
        }
    }
    private boolean destroyed;
    public void setDestroyed(boolean a0) {
        destroyed = a0;
    }
    public void release() {}
    public void onPageFinished() {}
    public void onPageStarted() {}
    public void onLoadError(org.json.JSONObject a0) {}
    public void onRenderSuccess() {}
    public void onRenderFail(int a0, java.lang.String a1) {}
}
