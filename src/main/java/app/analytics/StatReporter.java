/*
 * Collects analytics events, adds common fields to them, and sends them on to storage or upload.
 * reportInternal is the main path: interceptEvent may stop the event, and fillCommonParams adds
 * timestamps, counters, identifiers and ConfigStore extra data. Before initialize succeeds, events
 * go to ConfigStore.recordEvent. After that they go to EventReporter, then to
 * EventStore.reportEvent when RemoteConfigManager enables the name, or else to
 * EventStore.insertLog as JSON. One shared instance holds the session start time, last active time
 * and initialized flag: onPageCreated and touchLastActive open a session, and onPageStopped closes
 * it and reports its length.
 */
package app.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import app.asset.cache.Logger2;
import app.asset.cache.MmkvStore;
import app.asset.cache.NetworkTimeClock;
import app.common.text.StringDecryptor;
import app.config.store2.ConfigStore;
import app.storage.sqlite.EventStore;

import com.Oo.o.Oo.NativeDecoder;
import com.deviceinfo.DeviceInfo;
import com.qq.e.base.IBase;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class StatReporter {
    /**
     * Created lazily on the first getInstance call.
     */
    private static StatReporter instance;

    /**
     * Returns null or empty input unchanged and trims anything else; if trimming throws, the stack
     * trace is printed and the original string is returned.
     */
    private String trimText(String data) {
        try {
            if (!TextUtils.isEmpty(data)) {
                return data.trim();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return data;
    }

    public Context appContext;
    /**
     * Start of the current session in network-clock milliseconds, where 0 means no session is
     * open; set by onPageCreated and touchLastActive and cleared by onPageStopped.
     */
    private long sessionStartTime = 0L;
    public long lastActiveTime = 0L;
    /**
     * Becomes true only after every step in initialize finishes without throwing; it decides
     * whether reportInternal records events in ConfigStore or delivers them directly.
     */
    private boolean isInitialized = false;

    private StatReporter() {
    }

    public static StatReporter getInstance() {
        if (instance == null) {
            instance = new StatReporter();
        }
        return instance;
    }

    /**
     * The boolean result lets reportInternal fall back to EventStore.insertLog when
     * RemoteConfigManager does not enable this event name.
     */
    private boolean reportIfEnabled(String eventName, Map<String, Object> params) {
        if (RemoteConfigManager.getInstance().isReportEnabled(eventName)) {
            EventStore.getInstance().reportEvent(eventName, params);
            return true;
        }
        return false;
    }

    /**
     * Goes straight to EventStore, skipping interception, common fields and the initialization
     * check.
     */
    public void reportEvent(String eventName, HashMap<String, Object> eventData) {
        EventStore.getInstance().reportEvent(eventName, eventData);
    }

    public void flushPending() {
        ConfigStore.getInstance().updateLastTime();
    }

    /**
     * Changes the caller's map in place, so eventData must be non-null. Keys come from
     * StringDecryptor and NativeDecoder; values include the event name, network-clock time, a new
     * random UUID per call, two ConfigStore counters, the clock's synced flag as 1 or 0, a stored
     * MMKV string that defaults to empty, elapsed realtime and device identifiers.
     */
    public void fillCommonParams(String eventName, Map<String, Object> eventData) {

        eventData.put(StringDecryptor.decryptString(new byte[] {}, 104), eventName);
        eventData.put(NativeDecoder.decodeString(new byte[] {}, 43), NetworkTimeClock.getInstance().getDate().getTime());
        eventData.put(NativeDecoder.decodeString(new byte[] {}, 147), UUID.randomUUID().toString());


        // Both counters go up by 1 for every event that reaches this point, including events that
        // are only recorded because initialization has not finished.
        eventData.put(StringDecryptor.decryptString(new byte[] {}, 111), ConfigStore.getInstance().incrementPref(NativeDecoder.decodeString(new byte[] {}, 34), 1));
        eventData.put(StringDecryptor.decryptString(new byte[] {}, 198), ConfigStore.getInstance().incrementPref(NativeDecoder.decodeString(new byte[] {}, 240), 1));
        eventData.put(StringDecryptor.decryptString(new byte[] {}, 187), NetworkTimeClock.getInstance().synced ? 1 : 0);

        eventData.put(NativeDecoder.decodeString(new byte[] {}, 50), MmkvStore.getString6(StringDecryptor.decryptString(new byte[] {}, 199), ""));
        eventData.put(NativeDecoder.decodeString(new byte[] {}, 138), NetworkTimeClock.getInstance().elapsedRealtime());


        eventData.put(StringDecryptor.decryptString(new byte[] {}, 177), DeviceInfo.getDeviceKey());
        eventData.put(NativeDecoder.decodeString(new byte[] {}, 126), DeviceInfo.getInstallId());
        eventData.put(StringDecryptor.decryptString(new byte[] {}, 207), DeviceInfo.getAppVersionName());
        eventData.put(NativeDecoder.decodeString(new byte[] {}, 137), DeviceInfo.getDeviceId());
        eventData.put(StringDecryptor.decryptString(new byte[] {}, 124), DeviceInfo.getModelOrOverride());


        // Extra data is added last, so any key it shares with the common fields replaces their
        // value.
        HashMap extraData = ConfigStore.getInstance().extraMap;
        if (extraData != null && extraData.size() > 0) {
            Logger2.logInfo(StringDecryptor.decryptString(new byte[] {}, 85), NativeDecoder.decodeString(new byte[] {}, 197) + extraData);
            eventData.putAll(extraData);
        }
    }

    public void onPageCreated(Activity activity) {
        Logger2.logInfo(NativeDecoder.decodeString(new byte[] {}, 184), StringDecryptor.decryptString(new byte[] {}, 44) + activity.getLocalClassName());

        // Only activities that implement IBase open a session, and an existing start time is kept,
        // so a second create does not restart the session.
        if (activity instanceof IBase) {
            if (this.sessionStartTime == 0L) {
                this.sessionStartTime = NetworkTimeClock.getInstance().getDate().getTime();
            }
        }
    }

    public void setExtraParams(Map<String, Object> extraData) {
        ConfigStore.getInstance().replaceExtraData(extraData);
    }

    /**
     * Returns true when reportInternal should stop, checking three cases in order. A ConfigStore
     * timeout setting of 0 blocks every event. A stored user id equal to a fixed decoded value
     * blocks events that RemoteConfigManager does not allow. An event that RemoteConfigManager
     * gives an index other than -1 is dispatched there instead. This runs before reportInternal's
     * null check, so eventData can be null here.
     */
    public boolean interceptEvent(String eventName, Map<String, Object> eventData) {
        if (ConfigStore.getInstance().getTimeoutSetting() == 0) {
            Logger2.logInfo(NativeDecoder.decodeString(new byte[] {}, 111), NativeDecoder.decodeString(new byte[] {}, 93));
            return true;
        }

        String userId = MmkvStore.getString6(StringDecryptor.decryptString(new byte[] {}, 192), "");
        if (StringDecryptor.decryptString(new byte[] {}, 211).equals(userId) && !RemoteConfigManager.getInstance().isEventAllowed(eventName)) {
            Logger2.logInfo(StringDecryptor.decryptString(new byte[] {}, 243), eventName + StringDecryptor.decryptString(new byte[] {}, 150) + userId + StringDecryptor.decryptString(new byte[] {}, 156));
            return true;
        }

        int ret = RemoteConfigManager.getInstance().findEventIndex(eventName);
        if (ret != -1) {
            Logger2.logInfo(StringDecryptor.decryptString(new byte[] {}, 211), StringDecryptor.decryptString(new byte[] {}, 247) + eventName + StringDecryptor.decryptString(new byte[] {}, 146) + eventData);
            RemoteConfigManager.getInstance().dispatchEvent(ret, eventName, eventData);
            return true;
        }

        return false;
    }

    public void resetSession() {
        ReportTimer.getInstance().stopReporting();
    }

    /**
     * Puts the single value under one key and sends it through the full pipeline.
     */
    public void reportValue(String eventName, String value) {
        HashMap<String, Object> eventData = new HashMap<>();
        eventData.put(NativeDecoder.decodeString(new byte[] {}, 117), value);
        reportInternal(eventName, eventData);
    }

    /**
     * Synchronized on the instance, so concurrent events are filled and routed one at a time;
     * onPageStopped uses the same lock for session state. Every Throwable is caught and logged, so
     * callers never see a failure.
     */
    public synchronized void reportInternal(String eventName, Map<String, Object> eventData) {
        try {
            if (interceptEvent(eventName, eventData)) {
                return;
            }
            // Trimming happens after interception, so interceptEvent sees the untrimmed name.
            eventName = trimText(eventName);
            if (eventData == null) {
                eventData = new HashMap<>();
            }

            fillCommonParams(eventName, eventData);

            // Before initialization the event, with its common fields already added, is handed to
            // ConfigStore, and the pending-count upload check is skipped.
            if (!isInitialized) {
                ConfigStore.getInstance().recordEvent(eventName, eventData);
                return;
            }

            EventReporter.getInstance().onMessage(eventName, eventData);

            if (!reportIfEnabled(eventName, eventData)) {
                EventStore.getInstance().insertLog(eventName, new JSONObject(eventData).toString());
            }

            // Once 30 or more entries are pending, for example when the 30th is stored,
            // uploadPending is triggered.
            if (EventStore.getInstance().getPendingCount() >= 30) {
                EventStore.getInstance().uploadPending();
            }

        } catch (Throwable ex) {
            ex.printStackTrace();
            Logger2.logDebug(StringDecryptor.decryptString(new byte[] {}, 254), StringDecryptor.decryptString(new byte[] {}, 35) + ex);
        }
    }

    /**
     * Writes the current time only when the stored long reads back as the default 0.
     */
    public void recordFirstLaunch() {
        if (MmkvStore.getLong4(StringDecryptor.decryptString(new byte[] {}, 208), 0L) == 0L) {
            MmkvStore.putLong4(StringDecryptor.decryptString(new byte[] {}, 37), NetworkTimeClock.getInstance().getDate().getTime());
        }
    }

    /**
     * Loads remote config and the event map but leaves isInitialized unchanged.
     */
    public void init(Application app) {
        RemoteConfigManager.getInstance().loadConfig();
        ConfigStore.getInstance().loadEventMap();
    }

    /**
     * The steps run in this order inside one try. If any step throws, isInitialized stays false
     * and the next call runs every step again, including the ones that already succeeded.
     * appContext is set before the try, so it keeps its value even after a failure.
     */
    public void initialize(Context context) {
        if (isInitialized) {
            return;
        }

        Logger2.logInfo(NativeDecoder.decodeString(new byte[] {}, 188), NativeDecoder.decodeString(new byte[] {}, 97));
        this.appContext = context;

        try {
            flushPending();
            ReportScheduler.getInstance().scheduleReports();
            ConfigStore.getInstance().putIntPref(StringDecryptor.decryptString(new byte[] {}, 84), 0);
            RemoteConfigManager.getInstance().initRemote();
            NetworkTimeClock.getInstance().syncTime();
            EventStore.getInstance().init(context);
            app.sdk.DeviceInfo.getInstance().refreshDeviceInfo();
            EventReporter.getInstance().loadPrefs();
            ReportTimer.getInstance().startReporting();
            ConfigStore.getInstance().loadConfigMap();
            ConfigStore.getInstance().loadExtraData();
            EventStore.getInstance().uploadLogs();

            isInitialized = true;
        } catch (Throwable ex) {
            ex.printStackTrace();
            Logger2.logInfo(NativeDecoder.decodeString(new byte[] {}, 236), StringDecryptor.decryptString(new byte[] {}, 170) + ex);
        }
    }

    public void setStringProperty(String eventName, HashMap<String, String> eventData) {
        ConfigStore.getInstance().reportEvent(eventName, eventData);
    }

    public void saveUserId(String userId) {
        MmkvStore.putString4(NativeDecoder.decodeString(new byte[] {}, 87), userId);
    }

    /**
     * Subtracts the stored long (default 0) from the current time; a gap of 86400000 ms, which is
     * 24 hours, or more selects the first string. With nothing stored, the gap is the full epoch
     * time, so the first branch is taken.
     */
    public String getDailyStatus() {
        return (NetworkTimeClock.getInstance().getDate().getTime() - MmkvStore.getLong4(NativeDecoder.decodeString(new byte[] {}, 109), 0L)) >= 86400000L ?
                NativeDecoder.decodeString(new byte[] {}, 206) :
                StringDecryptor.decryptString(new byte[] {}, 235);
    }

    public void onPageStopped(Activity activity) {
        Logger2.logInfo(StringDecryptor.decryptString(new byte[] {}, 112), NativeDecoder.decodeString(new byte[] {}, 192) + activity.getLocalClassName());

        if (activity instanceof IBase) {
            Logger2.logInfo(NativeDecoder.decodeString(new byte[] {}, 229), NativeDecoder.decodeString(new byte[] {}, 194) + this.sessionStartTime);

            // Reading and clearing the start time under the lock stops two calls from reporting
            // the same session twice.
            synchronized (this) {
                if (this.sessionStartTime > 0L) {
                    // The duration is in milliseconds, cast to int; a zero or negative result, as
                    // when the clock moves backwards, is not reported.
                    int sessionDuration = (int) (NetworkTimeClock.getInstance().getDate().getTime() - this.sessionStartTime);
                    this.sessionStartTime = 0L;

                    if (sessionDuration > 0) {
                        EventReporter.getInstance().reportEvent(sessionDuration);
                    }
                }
            }

            // Runs on every IBase stop, even when no session was open.
            EventStore.getInstance().uploadPending();
        }
    }
    public void setUserTag(String userTag) {
        ConfigStore.getInstance().loadConfigJson(userTag);
    }

    /**
     * Also opens a session if none is open, but unlike onPageCreated it does not check the
     * activity type.
     */
    public void touchLastActive() {
        this.lastActiveTime = NetworkTimeClock.getInstance().getDate().getTime();
        if (this.sessionStartTime == 0L) {
            this.sessionStartTime = NetworkTimeClock.getInstance().getDate().getTime();
        }
    }

    /**
     * Skips interception and common fields, stores the JSON text and starts uploadLogs right away.
     */
    public void reportJsonEvent(String eventName, HashMap<String, Object> eventData) {
        EventStore.getInstance().insertRecord(eventName, new JSONObject(eventData).toString());
        EventStore.getInstance().uploadLogs();
    }

    /**
     * The eventName argument only goes to buildEventMap; the event is reported under a fixed name
     * from StringDecryptor.
     */
    public void reportStatus(int value, String eventName, String tag) {
        HashMap<String, Object> eventData = EventReporter.getInstance().buildEventMap(value, eventName, tag);
        reportInternal(StringDecryptor.decryptString(new byte[] {}, 96), eventData);
    }
}
