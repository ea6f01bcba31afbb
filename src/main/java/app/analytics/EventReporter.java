/*
 * Keeps a user id, session id, channel id, push token and a JSON array of event records in static
 * fields, loaded from MmkvStore by loadPrefs and updated through onMessage. Messages of the
 * matching types go to updateEvent, which overwrites those fields, upserts event records by id and
 * persists each non-empty value through saveIfNotEmpty. reportEvent packs the non-empty fields,
 * the pruned event array and the ConfigStore map into one parameter map for StatReporter.
 * loadPrefs should run before reporting or handling messages, since the fields start empty and the
 * array starts null.
 */
package app.analytics;

import android.os.Build;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.asset.cache.Logger2;
import app.asset.cache.MmkvStore;
import app.asset.cache.NetworkTimeClock;
import app.common.text.StringDecryptor;
import app.config.store2.ConfigStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter {

    private static EventReporter instance;

    private EventReporter() {
    }


    // event report
    private static String userId = "";
    private static String sessionId = "";
    private static String channelId = "";
    private static String pushToken = "";
    /**
     * Event records as JSONObjects; stays null until loadPrefs parses a stored array or
     * updateEvent adds the first record, which is why every reader checks for null.
     */
    private static JSONArray events;

    /**
     * Builds the parameter map for one report: the id as a string, each identity field only when
     * non-empty, the event array only if it still has entries after pruning, and finally every
     * ConfigStore entry.
     */
    public void reportEvent(int eventId) {
        Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 119), NativeDecoder.decodeString(new byte[]{}, 55));
        HashMap<String, Object> eventMap = new HashMap<String, Object>();
        eventMap.put(StringDecryptor.decodeString(new byte[]{}, 221), eventId + "");
        if (!TextUtils.isEmpty(userId))
            eventMap.put(StringDecryptor.decodeString(new byte[]{}, 164), userId);
        if (!TextUtils.isEmpty(sessionId))
            eventMap.put(StringDecryptor.decodeString(new byte[]{}, 116), sessionId);
        if (!TextUtils.isEmpty(channelId))
            eventMap.put(StringDecryptor.decodeString(new byte[]{}, 233), channelId);
        if (!TextUtils.isEmpty(pushToken))
            eventMap.put(NativeDecoder.decodeString(new byte[]{}, 203), pushToken);
        if (events != null && events.length() > 0) {
            // Pruning can empty the array, so the length is checked again before the array's JSON
            // text is attached.
            EventReporter.removeExpiredEvents();
            if (events.length() > 0)
                eventMap.put(NativeDecoder.decodeString(new byte[]{}, 79), events.toString());
        }
        HashMap<String, String> configData = ConfigStore.getInstance().configMap;
        if (configData != null && configData.size() > 0) {
            // Merged last, so a config entry whose key matches an earlier key replaces that value.
            eventMap.putAll(configData);
            Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 150), NativeDecoder.decodeString(new byte[]{}, 77) + configData.size());
        }
        StatReporter.getInstance().reportInternal(StringDecryptor.decodeString(new byte[]{}, 139), eventMap);
    }

    /**
     * Creates the single instance lazily on first call; all state lives in static fields, so every
     * caller sees the same values.
     */
    public static EventReporter getInstance() {
        if (instance == null)
            instance = new EventReporter();
        return instance;
    }

    /**
     * Only two message types reach updateEvent; a third type can set the user id directly and
     * persist it.
     */
    public void onMessage(String type, Map<String, Object> extra) {
        if (TextUtils.equals(NativeDecoder.decodeString(new byte[]{}, 112), type)) {
            if (extra.containsKey(StringDecryptor.decodeString(new byte[]{}, 139))) {
                userId = (String) extra.get(StringDecryptor.decodeString(new byte[]{}, 252));
                EventReporter.saveIfNotEmpty(NativeDecoder.decodeString(new byte[]{}, 162), userId);
            }
        }
        if (TextUtils.equals(NativeDecoder.decodeString(new byte[]{}, 33), type) || TextUtils.equals(NativeDecoder.decodeString(new byte[]{}, 195), type))
            EventReporter.updateEvent(extra);
    }

    /**
     * Each block acts on its own keys in data, so one message can carry the user id, one typed
     * identity value and one event record at once. A non-String value makes a cast throw; the
     * catch then skips the remaining blocks, while values saved before it stay saved.
     */
    private static void updateEvent(Map<String, Object> data) {
        try {
            if (data.containsKey(NativeDecoder.decodeString(new byte[]{}, 143))) {
                userId = (String) data.get(NativeDecoder.decodeString(new byte[]{}, 74));
                EventReporter.saveIfNotEmpty(StringDecryptor.decodeString(new byte[]{}, 170), userId);
            }
            if (data.containsKey(NativeDecoder.decodeString(new byte[]{}, 190))) {
                String type = (String) data.get(StringDecryptor.decodeString(new byte[]{}, 183));
                String value = (String) data.get(NativeDecoder.decodeString(new byte[]{}, 186));
                // The type picks which of the three fields receives value; an unknown type changes
                // nothing.
                if (TextUtils.equals(NativeDecoder.decodeString(new byte[]{}, 122), type)) {
                    sessionId = value;
                    EventReporter.saveIfNotEmpty(StringDecryptor.decodeString(new byte[]{}, 66), sessionId);
                }
                else if (TextUtils.equals(StringDecryptor.decodeString(new byte[]{}, 188), type)) {
                    channelId = value;
                    EventReporter.saveIfNotEmpty(NativeDecoder.decodeString(new byte[]{}, 51), channelId);
                }
                else if (TextUtils.equals(StringDecryptor.decodeString(new byte[]{}, 105), type)) {
                    pushToken = value;
                    EventReporter.saveIfNotEmpty(StringDecryptor.decodeString(new byte[]{}, 76), pushToken);
                }
            }
            if (data.containsKey(NativeDecoder.decodeString(new byte[]{}, 229))) {
                String eventId = (String) data.get(StringDecryptor.decodeString(new byte[]{}, 151));
                // Optional fields default to empty strings, so an existing record's fields are
                // cleared when an update omits them.
                String duration = "";
                String name = "";
                String productId = "";
                if (data.containsKey(StringDecryptor.decodeString(new byte[]{}, 152)))
                    duration = (String) data.get(NativeDecoder.decodeString(new byte[]{}, 230));
                if (data.containsKey(NativeDecoder.decodeString(new byte[]{}, 145)))
                    name = (String) data.get(StringDecryptor.decodeString(new byte[]{}, 249));
                if (data.containsKey(StringDecryptor.decodeString(new byte[]{}, 203)))
                    productId = (String) data.get(NativeDecoder.decodeString(new byte[]{}, 215));
                boolean needToAdd = true;
                if (events != null && events.length() > 0) {
                    // Upsert: the first record whose id field equals eventId is overwritten in
                    // place and the loop stops; records without that field are skipped.
                    for (int i = 0; i < events.length(); i++) {
                        JSONObject event = (JSONObject) events.get(i);
                        if (!event.has(StringDecryptor.decodeString(new byte[]{}, 15)) || !TextUtils.equals(event.getString(NativeDecoder.decodeString(new byte[]{}, 18)), eventId))
                            continue;
                        event.put(NativeDecoder.decodeString(new byte[]{}, 96), eventId);
                        event.put(NativeDecoder.decodeString(new byte[]{}, 246), duration);
                        event.put(StringDecryptor.decodeString(new byte[]{}, 156), name);
                        event.put(StringDecryptor.decodeString(new byte[]{}, 51), productId);
                        needToAdd = false;
                        break;
                    }
                }
                else if (events == null)
                    events = new JSONArray();
                if (needToAdd) {
                    JSONObject event = new JSONObject();
                    event.put(StringDecryptor.decodeString(new byte[]{}, 29), eventId);
                    event.put(NativeDecoder.decodeString(new byte[]{}, 73), duration);
                    event.put(StringDecryptor.decodeString(new byte[]{}, 140), name);
                    event.put(StringDecryptor.decodeString(new byte[]{}, 226), productId);
                    events.put(event);
                }
                // The whole array is persisted after every change, so storage holds the full
                // current list.
                EventReporter.saveIfNotEmpty(NativeDecoder.decodeString(new byte[]{}, 102), events.toString());
            }
        }
        catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Runs at most once per process, and only after NetworkTimeClock reports a non-zero time; an
     * earlier call returns before setting the flag, so a later call can still prune.
     */
    private static void removeExpiredEvents() {
        if (NetworkTimeClock.getInstance().getDate().getTime() == 0)
            return;
        if (expiredChecked)
            return;
        expiredChecked = true;
        if (events == null || events.length() <= 0)
            return;
        for (int i = 0; i < events.length(); i++) {
            try {
                JSONObject event = (JSONObject) events.get(i);
                if (event.has(NativeDecoder.decodeString(new byte[]{}, 187))) {
                    String createDate = event.getString(NativeDecoder.decodeString(new byte[]{}, 137));
                    // The stored date and today's formatted date are each split into parts; only
                    // the first three parts of each are compared.
                    String[] times = createDate.split(NativeDecoder.decodeString(new byte[]{}, 68));
                    Date date2 = NetworkTimeClock.getInstance().getDate();
                    date2 = new Date(date2.getTime());
                    SimpleDateFormat sdf = new SimpleDateFormat(StringDecryptor.decodeString(new byte[]{}, 103));
                    String sdate = sdf.format(date2);
                    String[] dates = sdate.split(NativeDecoder.decodeString(new byte[]{}, 185));
                    // compare the current date parts with the stored ones, most significant part first
                    if ((Integer.parseInt(dates[0]) > Integer.parseInt(times[0])) || (Integer.parseInt(dates[0]) == Integer.parseInt(times[0]) && (Integer.parseInt(dates[1]) > Integer.parseInt(times[1]))) || (Integer.parseInt(dates[0]) == Integer.parseInt(times[0]) && Integer.parseInt(dates[1]) == Integer.parseInt(times[1]) && (Integer.parseInt(dates[2]) > Integer.parseInt(times[2])))) {
                        // A record is dropped when today's parts are greater, e.g. today 5,3,2
                        // against stored 5,3,1 first differs in the third part and removes it;
                        // equal parts keep it. JSONArray.remove needs API 19, so older devices
                        // keep every record.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            events.remove(i);
                            // Stepping back makes sure the element that shifted into slot i is not
                            // skipped.
                            i--;
                        }
                    }
                }
            }
            catch (Throwable throwable) {
                // A parse failure in one record skips only that record; the loop continues.
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Restores the values saveIfNotEmpty persisted, each defaulting to an empty string; an empty
     * or unparsable stored array leaves events unchanged.
     */
    public void loadPrefs() {
        userId = MmkvStore.getString6(StringDecryptor.decodeString(new byte[]{}, 225), "");
        sessionId = MmkvStore.getString6(NativeDecoder.decodeString(new byte[]{}, 53), "");
        channelId = MmkvStore.getString6(NativeDecoder.decodeString(new byte[]{}, 95), "");
        pushToken = MmkvStore.getString6(StringDecryptor.decodeString(new byte[]{}, 61), "");
        String jsonEvents = MmkvStore.getString6(StringDecryptor.decodeString(new byte[]{}, 159), "");
        if (jsonEvents.length() > 0) {
            try {
                events = new JSONArray(jsonEvents);
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Empty values are never written, so clearing a field in memory leaves the old stored value
     * for the next loadPrefs.
     */
    private static void saveIfNotEmpty(String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            MmkvStore.putString4(key, value);
        }
    }

    /**
     * Returns a fresh map; unlike reportEvent, the id goes in as a boxed Integer, and nothing here
     * sends it.
     */
    public HashMap<String, Object> buildEventMap(int eventId, String name, String copywriter) {
        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put(NativeDecoder.decodeString(new byte[]{}, 189), eventId);
        eventMap.put(NativeDecoder.decodeString(new byte[]{}, 136), name);
        eventMap.put(NativeDecoder.decodeString(new byte[]{}, 215), copywriter);
        return eventMap;
    }

    /**
     * Starts false and is set once by removeExpiredEvents; nothing resets it.
     */
    private static boolean expiredChecked;
}
