/*
 * Keeps analytics events in three local SQLite databases and uploads each database's rows to the
 * server in gzip-compressed batches. init must run first, because it creates the three helpers
 * that the other methods read. Each upload runs on a TaskExecutor worker and follows the same
 * order: read the rows, rebuild every event into a JSON array inside a header from
 * ReportJsonBuilder, remove the rows just read, post the payload, and put the events back into a
 * database if the reply is not a success. The public uploading flag stops uploadPending from
 * starting a second run while one is still in progress.
 */
package app.storage.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.os.SystemClock;
import android.text.TextUtils;

import com.deviceinfo.DeviceIdReader;
import com.Oo.o.Oo.NativeDecoder;

import java.util.Map;

import app.asset.cache.KeyStrings;
import app.asset.cache.Logger2;
import app.asset.cache.MmkvStore;
import app.asset.cache.NetworkTimeClock;
import app.config.store2.ConfigStore;
import app.config.store2.HttpHelper;
import app.task.TaskExecutor;
import app.util.Counter;
import app.net.HttpClientManager;
import app.net.HttpResponse;
import app.promo.host.PromoManager;
import app.analytics.ReportJsonBuilder;
import app.analytics.StatReporter;
import app.sdk.DeviceInfo;
import app.common.text.StringDecryptor;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps pending events in local databases and uploads them in batches.
 */
public class EventStore {

    /**
     * Shared instance, created lazily by getInstance.
     */
    private static EventStore instance;
    /**
     * Helper for the event database: uploadPending reads it, and insertLog, requeueLogs and delete
     * write it.
     */
    private StorageHelper eventDbHelper;
    /**
     * Helper for a second database, read by uploadLogs and written by insertRecord and
     * dropStatsTableNamed.
     */
    private DatabaseHelper statsDbHelper;
    /**
     * Helper for a third database: uploadStats reads it, and insertRow and dropTable write it,
     * which includes the events that saveIfChanged moves here.
     */
    private SchemaHelper logDbHelper;
    /**
     * Set to 1 while uploadPending has a batch in progress and back to 0 on every path that ends
     * it; canUpload checks it for the value 1.
     */
    public int uploading = 0;

    // Singleton pattern
    private EventStore() {
    }

    /**
     * Creates the instance on the first call and returns that same object on later calls; the
     * helpers stay null until init is called on it.
     */
    public static EventStore getInstance() {
        if (instance == null) {
            instance = new EventStore();
        }
        return instance;
    }

    /**
     * Static accessor used by the worker Runnable in uploadPending to reach the event helper of
     * the given instance.
     */
    public static StorageHelper getEventDbHelper(EventStore instance) {
        return instance.eventDbHelper;
    }

    /**
     * @param ids comma-separated row ids
     */
    private void dropTable(String ids) {
        // Without init the log helper is null, so the method only logs and returns, and no rows
        // are removed.
        if (logDbHelper == null) {
            Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 155), NativeDecoder.decodeString(new byte[]{}, 209));
            return;
        }
        try {
            // The id list is concatenated into the statement text between two decoded fragments,
            // so ids must be a separator-joined list of integers as built in uploadStats; an empty
            // string still runs the statement.
            logDbHelper.getWritableDatabase().execSQL(NativeDecoder.decodeString(new byte[]{}, 60) + ids + NativeDecoder.decodeString(new byte[]{}, 16));
            Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 30), NativeDecoder.decodeString(new byte[]{}, 86) + ids + NativeDecoder.decodeString(new byte[]{}, 198));
        } catch (Throwable t) {
            t.printStackTrace();
            Logger2.logDebugMessage(StringDecryptor.decryptString(new byte[]{}, 204), t.getMessage());
        }
    }

    /**
     * Hands the event to insertRow when the device values stored in it differ from the current ones.
     *
     * @return true if the event was handed to insertRow
     */
    private boolean saveIfChanged(JSONObject data, String eventJson) {
        // Throws if eventJson is not valid JSON or the key read with getString is missing; the
        // catch then logs and the method returns false, so the row is treated as unchanged.
        try {
            JSONObject jsonObject = new JSONObject(eventJson);

            // The current values come from DeviceInfo and are compared below with the values
            // stored inside the event when it was recorded.
            String serialNumber = DeviceInfo.getInstance().serialNumber;
            String serialNumberin = jsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 35));
            String kernelVersion = DeviceInfo.getInstance().sdkVersion;
            String kernelVersioncg = jsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 126));
            // This value goes to insertRow as its first argument, which binds it into the log
            // database's insert statement.
            String eventId = jsonObject.getString(StringDecryptor.decryptString(new byte[]{}, 35));

            // An event that lacks either stored value is never moved; it counts as unchanged and
            // stays in the normal upload.
            if (TextUtils.isEmpty(serialNumberin) || TextUtils.isEmpty(kernelVersioncg)) return false;

            // Either value differing is enough. For example, an event stored with a different
            // serial but the same SDK version is moved to the log database, and uploadPending
            // leaves it out of the current batch.
            if (!TextUtils.equals(serialNumber, serialNumberin) || !TextUtils.equals(kernelVersion, kernelVersioncg)) {
                insertRow(eventId, eventJson);
                return true;
            }
        } catch (Throwable t) {
            t.printStackTrace();
            Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 81), NativeDecoder.decodeString(new byte[]{}, 228) + t);
        }
        // Reached when both values match or when parsing fails.
        return false;
    }

    /**
     * Static bridge to insertLogs; uploadStats uses it to put a failed batch back into the log
     * database.
     */
    public static void saveEvents(EventStore instance, JSONArray eventLogs) {
        instance.insertLogs(eventLogs);
    }

    /**
     * Writes each event of a failed uploadLogs batch back into the stats database, one row per
     * element.
     */
    private void writeEvents(JSONArray eventLogs) {
        Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 92), NativeDecoder.decodeString(new byte[]{}, 177));
        try {
            // If one element is not a JSONObject, getJSONObject throws, so the remaining elements
            // are not stored; the ones before it are already written.
            for (int i = 0; i < eventLogs.length(); i++) {
                // Save all group objects here
                JSONObject cw = eventLogs.getJSONObject(i);
                // Every row gets the same decoded first value, not the event's own name.
                insertRecord(NativeDecoder.decodeString(new byte[]{}, 77), cw.toString());
            }
        } catch (Throwable t) {
            t.printStackTrace();
            Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 171), StringDecryptor.decryptString(new byte[]{}, 152) + t);
        }
    }

    /**
     * Static bridge to saveIfChanged, called once for each row that uploadPending reads.
     */
    public static boolean checkChanged(EventStore eventStorein, JSONObject obj, String jsonin) {
        return eventStorein.saveIfChanged(obj, jsonin);
    }

    /**
     * Static bridge to dropTable; uploadStats calls it before posting, with the ids of the rows it
     * has just read.
     */
    public static void dropTableStatic(EventStore instance, String ids) {
        instance.dropTable(ids);

    }

    /**
     * Static accessor for the log helper, used by uploadStats to open its query.
     */
    public static SchemaHelper getLogDbHelper(EventStore instance) {
        return instance.logDbHelper;
    }

    /**
     * Static bridge to dropStatsTableNamed; uploadLogs calls it before posting, with the ids of
     * the rows it has just read.
     */
    public static void dropStatsTable(EventStore instance, String ids) {
        instance.dropStatsTableNamed(ids);

    }

    /**
     * Counterpart of dropTable for the stats database, built the same way: the id list is
     * concatenated into the statement between two decoded fragments.
     */
    private void dropStatsTableNamed(String ids) {
        if (statsDbHelper == null) {
            Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 228), StringDecryptor.decryptString(new byte[]{}, 177));
            return;
        }
        try {
            // Any SQL error is caught and logged, so the caller goes on to post even if the rows
            // were not removed.
            statsDbHelper.getWritableDatabase().execSQL(StringDecryptor.decryptString(new byte[]{}, 135) + ids + StringDecryptor.decryptString(new byte[]{}, 128));
            Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 8), StringDecryptor.decryptString(new byte[]{}, 133) + ids + NativeDecoder.decodeString(new byte[]{}, 255));
        } catch (Throwable t) {
            t.printStackTrace();
            Logger2.logDebugMessage(StringDecryptor.decryptString(new byte[]{}, 246), t.getMessage());
        }
    }

    /**
     * Static bridge to writeEvents, used when an uploadLogs post fails.
     */
    public static void writeEventsStatic(EventStore instancein, JSONArray eventLogsin) {
        instancein.writeEvents(eventLogsin);
    }

    /**
     * Static accessor for the stats helper, used by uploadLogs to open its query.
     */
    public static DatabaseHelper getStatsDbHelper(EventStore instance) {
        return instance.statsDbHelper;
    }

    /**
     * Writes each element of a failed uploadStats batch back into the log database through
     * insertRow, in array order.
     */
    private void insertLogs(JSONArray eventLogs) {
        Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 29), NativeDecoder.decodeString(new byte[]{}, 28));
        try {
            for (int i = 0; i < eventLogs.length(); i++) {
                // Save all group objects here
                JSONObject cw = eventLogs.getJSONObject(i);
                // Every requeued row gets the same decoded first value, whatever event it holds.
                insertRow(StringDecryptor.decryptString(new byte[]{}, 81), cw.toString());
            }
        } catch (Throwable t) {
            t.printStackTrace();
            Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 21), StringDecryptor.decryptString(new byte[]{}, 148) + t);
        }
    }

    /**
     * @return the first value of the query on the event database, or -1 on failure
     */
    public synchronized int getPendingCount() {
        // Synchronized on the instance, as uploadPending is, so this count cannot run while
        // uploadPending is checking and setting the flag.
        Cursor cursor = null;
        try {
            cursor = eventDbHelper.getWritableDatabase().rawQuery(NativeDecoder.decodeString(new byte[]{}, 7), null);
            // On an empty result moveToFirst returns false and getInt(0) throws, so the catch
            // turns that case into -1; a null helper before init takes the same path.
            cursor.moveToFirst();
            return cursor.getInt(0);
        } catch (Throwable t) {
            Logger2.logDebugMessage(NativeDecoder.decodeString(new byte[]{}, 32), StringDecryptor.decryptString(new byte[]{}, 48) + t.getMessage());
        } finally {
            if (cursor != null) cursor.close();
        }
        // -1 means the count could not be read, not that there are no rows.
        return -1;
    }

    /**
     * @param cw event json
     */
    public void insertRecord(String tableName, String cw) {
        // Stores one event in the stats database; writeEvents calls it when a batch fails, and it
        // can also be called from outside.
        Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 191), NativeDecoder.decodeString(new byte[]{}, 237) + tableName);
        if (statsDbHelper == null) {
            Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 60), StringDecryptor.decryptString(new byte[]{}, 55));
            return;
        }
        try {
            // tableName is passed as a bind argument, so it fills a value placeholder of the
            // decoded statement and cannot select the table; cw fills the second placeholder.
            statsDbHelper.getWritableDatabase().execSQL(NativeDecoder.decodeString(new byte[]{}, 74), new String[]{tableName, cw});
        } catch (Throwable t) {
            t.printStackTrace();
            Logger2.logDebugMessage(StringDecryptor.decryptString(new byte[]{}, 134), t.getMessage());
        }

    }

    /**
     * @param id comma-separated row ids
     */
    public void delete(String id) {
        // Before init the helper is null, so nothing is deleted; uploadPending then posts its
        // batch while the rows stay in the event database.
        if (eventDbHelper == null) {
            Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 162), NativeDecoder.decodeString(new byte[]{}, 164));
            return;
        }
        try {
            // Runs on the event database and is built the same way as dropTable, by concatenating
            // the id list into the statement.
            eventDbHelper.getWritableDatabase().execSQL(NativeDecoder.decodeString(new byte[]{}, 37) + id + NativeDecoder.decodeString(new byte[]{}, 31));
            Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 118), StringDecryptor.decryptString(new byte[]{}, 193) + id + StringDecryptor.decryptString(new byte[]{}, 180));
        } catch (Throwable t) {
            t.printStackTrace();
            Logger2.logDebugMessage(StringDecryptor.decryptString(new byte[]{}, 232), t.getMessage());
        }
    }

    /**
     * Uploads a single event; it is queued again when the upload fails.
     *
     * @param eventName event name
     * @param values    event description object
     */
    public void reportEvent(final String eventName, final Map<String, Object> values) {
        // The HTTP work runs on a TaskExecutor worker, so this method returns at once; the map
        // must not be changed by the caller until the task has read it.
        TaskExecutor.getInstance().execute2(new Runnable() {
            @Override
            public void run() {
                try {
                    // The header from ReportJsonBuilder must already contain the array read
                    // further below; if it does not, getJSONArray throws, the catch logs it, and
                    // the event is neither sent nor stored.
                    JSONObject appInfo = ReportJsonBuilder.getInstance().buildReportJson();
                    appInfo.put(StringDecryptor.decryptString(new byte[]{}, 207), DeviceInfo.getInstance().getChannelName());
                    appInfo.put(StringDecryptor.decryptString(new byte[]{}, 241), DeviceInfo.getInstance().getKernelVersion());
                    appInfo.put(NativeDecoder.decodeString(new byte[]{}, 82), NetworkTimeClock.getInstance().getDate().getTime());
                    appInfo.put(NativeDecoder.decodeString(new byte[]{}, 148), NativeDecoder.decodeString(new byte[]{}, 69));
                    // The event name is written into the caller's map, so the map stays changed
                    // after the call, and the name also goes into the stored copy if the upload
                    // fails.
                    values.put(NativeDecoder.decodeString(new byte[]{}, 75), eventName);
                    // The single event is appended to the header's event array, which makes this a
                    // batch of one.
                    appInfo.getJSONArray(NativeDecoder.decodeString(new byte[]{}, 67)).put(new JSONObject(values));
                    String payload = appInfo.toString();
                    Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 68), StringDecryptor.decryptString(new byte[]{}, 24) + payload);
                    // The payload is compressed by ConfigStore.gzip and then posted to the address
                    // that getStringPref returns.
                    byte[] compressed = ConfigStore.getInstance().gzip(payload);

                    String url = ConfigStore.getInstance().getStringPref();
                    HttpResponse response = HttpClientManager.getInstance().postBytes(url, compressed);

                    String responsecg = response.getContent();
                    Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 23), StringDecryptor.decryptString(new byte[]{}, 24) + url + StringDecryptor.decryptString(new byte[]{}, 127) + responsecg);
                    // The HTTP status is turned into a string and compared with a decoded
                    // constant; only a match leads on to reading the JSON body.
                    if (StringDecryptor.decryptString(new byte[]{}, 194).equals(response.code() + "")) {
                        JSONObject jsonObject = new JSONObject(responsecg);
                        int resultCode = jsonObject.optInt(StringDecryptor.decryptString(new byte[]{}, 176));
                        String resultMessage = jsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 52));
                        // Success needs the right HTTP status and also a result code of 200 inside
                        // the body; optInt returns 0 when the key is missing, which counts as a
                        // failure.
                        if (resultCode == 200) {
                            Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 83), NativeDecoder.decodeString(new byte[]{}, 141) + resultCode + NativeDecoder.decodeString(new byte[]{}, 218) + resultMessage);
                        } else {
                            // Only the event values, with the name added, are stored in the event
                            // database for the next uploadPending, not the whole payload.
                            EventStore.getInstance().insertLog(eventName, new JSONObject(values).toString());
                            Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 130), StringDecryptor.decryptString(new byte[]{}, 68) + resultCode + StringDecryptor.decryptString(new byte[]{}, 32) + resultMessage);
                        }
                    } else {
                        // A status that does not match also stores the event in the event database
                        // under its name.
                        EventStore.getInstance().insertLog(eventName, new JSONObject(values).toString());
                        Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 44), NativeDecoder.decodeString(new byte[]{}, 156));
                    }
                } catch (Throwable t) {
                    // An exception during building, posting or parsing ends here, and the event is
                    // not stored again.
                    t.printStackTrace();
                    Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 3), NativeDecoder.decodeString(new byte[]{}, 68) + t);
                }
            }
        });
    }

    /**
     * Stores an event in the event database.
     *
     * @param eventName event name
     */
    public void insertLog(String eventName, String s) {
        // Stores one event in the event database; reportEvent and requeueLogs call it, and rows
        // stored here are what uploadPending sends later.
        Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 154), NativeDecoder.decodeString(new byte[]{}, 249) + eventName);
        if (eventDbHelper == null) {
            Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 45), StringDecryptor.decryptString(new byte[]{}, 118));
            return;
        }
        try {
            // Both values are bind arguments: eventName fills the first placeholder and s the
            // second, so neither is read as SQL.
            eventDbHelper.getWritableDatabase().execSQL(StringDecryptor.decryptString(new byte[]{}, 232), new String[]{eventName, s});
        } catch (Throwable t) {
            t.printStackTrace();
            Logger2.logDebugMessage(NativeDecoder.decodeString(new byte[]{}, 59), t.getMessage());
        }

    }

    /**
     * Uploads the rows of the stats database in one batch; it does not check or set the uploading
     * flag, so it can run at the same time as the other uploads.
     */
    public void uploadLogs() {
        TaskExecutor.getInstance().execute2(new Runnable() {
            @Override
            public void run() {
                StringBuffer ids = new StringBuffer();
                // The query is opened before the try block, so init must have run; the row limit
                // is ConfigStore.getRetryInterval appended to the decoded query text.
                Cursor cursor = EventStore.getStatsDbHelper(EventStore.this).getWritableDatabase().rawQuery(StringDecryptor.decryptString(new byte[]{}, 217) + ConfigStore.getInstance().getRetryInterval(), null);
                try {
                    // With no rows there is nothing to send, and the finally block still closes
                    // the cursor.
                    int count = cursor.getCount();
                    if (count == 0) {
                        Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 36), NativeDecoder.decodeString(new byte[]{}, 188));
                        return;
                    }
                    // The header carries channel, kernel version, network time and row count, and
                    // the events go into the array it already contains.
                    JSONObject appInfo = ReportJsonBuilder.getInstance().buildReportJson();
                    appInfo.put(NativeDecoder.decodeString(new byte[]{}, 29), DeviceInfo.getInstance().getChannelName());
                    appInfo.put(StringDecryptor.decryptString(new byte[]{}, 203), DeviceInfo.getInstance().getKernelVersion());
                    appInfo.put(NativeDecoder.decodeString(new byte[]{}, 87), NetworkTimeClock.getInstance().getDate().getTime());
                    // count is the number of rows the query returned, read before the loop.
                    appInfo.put(NativeDecoder.decodeString(new byte[]{}, 180), count);
                    JSONArray eventsArray = appInfo.getJSONArray(NativeDecoder.decodeString(new byte[]{}, 5));
                    while (cursor.moveToNext()) {
                        // The id and event columns are looked up by name; if a column is missing,
                        // getColumnIndex returns -1 and the read throws into the catch.
                        int id = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decryptString(new byte[]{}, 195)));
                        String event = cursor.getString(cursor.getColumnIndex(StringDecryptor.decryptString(new byte[]{}, 33)));
                        // buildEvent returns the event with its time corrected and some keys
                        // removed; it returns null if the stored text is not valid JSON.
                        JSONObject fields = EventStore.this.buildEvent(appInfo, event);
                        eventsArray.put(fields);
                        // One separator follows each id, and the last one is trimmed below;
                        // trimming a single character is correct only while the separator is one
                        // character. For example, rows 4 and 9 give 4, separator, 9.
                        ids.append(id + NativeDecoder.decodeString(new byte[]{}, 67));
                    }
                    cursor.close();
                    if (ids.length() > 0) {
                        // Remove the trailing separator
                        ids.deleteCharAt(ids.length() - 1);
                    }
                    // The rows are removed before the post, so they survive a failure only through
                    // writeEvents below; a failure that throws an exception restores nothing.
                    EventStore.dropStatsTable(EventStore.this, ids.toString());
                    String payload = appInfo.toString();
                    Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 199), StringDecryptor.decryptString(new byte[]{}, 66) + payload);
                    byte[] compressed = ConfigStore.getInstance().gzip(payload);

                    String statsin = ConfigStore.getInstance().getStringPref();
                    HttpResponse responsecg = HttpClientManager.getInstance().postBytes(statsin, compressed);
                    String content = responsecg.getContent();
                    Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 69), StringDecryptor.decryptString(new byte[]{}, 20) + statsin + NativeDecoder.decodeString(new byte[]{}, 93) + content);
                    // As in reportEvent, success needs both the expected HTTP status and a body
                    // result code of 200.
                    if (NativeDecoder.decodeString(new byte[]{}, 121).equals(responsecg.code() + "")) {
                        JSONObject jsonObject = new JSONObject(content);
                        int resultCode = jsonObject.optInt(NativeDecoder.decodeString(new byte[]{}, 182));
                        String resultMessage = jsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 43));
                        if (resultCode == 200) {
                            Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 91), NativeDecoder.decodeString(new byte[]{}, 59) + resultCode + NativeDecoder.decodeString(new byte[]{}, 64) + resultMessage);
                        } else {
                            // On failure the already rebuilt events go back to the stats database
                            // as new rows, so they pass through buildEvent again on the next run.
                            EventStore.writeEventsStatic(EventStore.this, eventsArray);
                        }
                    } else {
                        // A status that does not match also writes the batch back.
                        EventStore.writeEventsStatic(EventStore.this, eventsArray);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                    Logger2.logDebugMessage(StringDecryptor.decryptString(new byte[]{}, 127), StringDecryptor.decryptString(new byte[]{}, 155) + t);
                } finally {
                    // The cursor is already closed after the loop; calling close again on the
                    // return or error path has no effect.
                    if (cursor != null) cursor.close();
                }

            }
        });
    }

    /**
     * Same flow as uploadLogs but on the log database, which also holds the events moved there by
     * saveIfChanged; it does not touch the uploading flag.
     */
    public void uploadStats() {
        TaskExecutor.getInstance().execute2(new Runnable() {
            @Override
            public void run() {
                StringBuffer ids = new StringBuffer();
                // Opened before the try block, so init must have created the log helper; the row
                // limit again comes from getRetryInterval.
                Cursor cursor = EventStore.getLogDbHelper(EventStore.this).getWritableDatabase().rawQuery(NativeDecoder.decodeString(new byte[]{}, 222) + ConfigStore.getInstance().getRetryInterval(), null);
                try {
                    int count = cursor.getCount();
                    if (count == 0) {
                        Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 236), NativeDecoder.decodeString(new byte[]{}, 248));
                        return;
                    }
                    JSONObject appInfo = ReportJsonBuilder.getInstance().buildReportJson();
                    appInfo.put(StringDecryptor.decryptString(new byte[]{}, 224), DeviceInfo.getInstance().getChannelName());
                    appInfo.put(NativeDecoder.decodeString(new byte[]{}, 22), DeviceInfo.getInstance().getKernelVersion());
                    appInfo.put(StringDecryptor.decryptString(new byte[]{}, 24), NetworkTimeClock.getInstance().getDate().getTime());
                    appInfo.put(NativeDecoder.decodeString(new byte[]{}, 238), count);
                    JSONArray eventsArray = appInfo.getJSONArray(NativeDecoder.decodeString(new byte[]{}, 157));
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(cursor.getColumnIndex(NativeDecoder.decodeString(new byte[]{}, 170)));
                        String event = cursor.getString(cursor.getColumnIndex(NativeDecoder.decodeString(new byte[]{}, 116)));
                        // mergeEvent also copies five values of each event into the shared header,
                        // so each row overwrites the last one's values and the header keeps those
                        // of the last row read.
                        JSONObject fields = EventStore.this.mergeEvent(appInfo, event);
                        eventsArray.put(fields);
                        ids.append(id + NativeDecoder.decodeString(new byte[]{}, 114));
                    }
                    cursor.close();
                    if (ids.length() > 0) {
                        // Remove the trailing separator
                        ids.deleteCharAt(ids.length() - 1);
                    }
                    // The rows are removed from the log database before the post; only a failure
                    // reply puts them back, through saveEvents.
                    EventStore.dropTableStatic(EventStore.this, ids.toString());
                    String payload = appInfo.toString();
                    Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 71), StringDecryptor.decryptString(new byte[]{}, 74) + payload);
                    byte[] compressed = ConfigStore.getInstance().gzip(payload);

                    String statsin = ConfigStore.getInstance().getStringPref();
                    HttpResponse response = HttpClientManager.getInstance().postBytes(statsin, compressed);
                    String responsein = response.getContent();
                    Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 153), StringDecryptor.decryptString(new byte[]{}, 19) + statsin + NativeDecoder.decodeString(new byte[]{}, 245) + responsein);
                    if (NativeDecoder.decodeString(new byte[]{}, 224).equals(response.code() + "")) {
                        JSONObject jsonObject = new JSONObject(responsein);
                        int resultCode = jsonObject.optInt(NativeDecoder.decodeString(new byte[]{}, 4));
                        String resultMessage = jsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 232));
                        if (resultCode == 200) {
                            Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 158), NativeDecoder.decodeString(new byte[]{}, 34) + resultCode + StringDecryptor.decryptString(new byte[]{}, 191) + resultMessage);
                        } else {
                            // On failure the events go back into the log database through
                            // insertLogs and insertRow.
                            EventStore.saveEvents(EventStore.this, eventsArray);
                        }
                    } else {
                        EventStore.saveEvents(EventStore.this, eventsArray);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                    Logger2.logDebugMessage(NativeDecoder.decodeString(new byte[]{}, 222), NativeDecoder.decodeString(new byte[]{}, 209) + t);
                } finally {
                    if (cursor != null) cursor.close();
                }

            }
        });
    }

    /**
     * Each helper is created only if it is still null, so repeated calls keep the existing
     * helpers; all three are opened with schema version 1.
     */
    public void init(Context context) {
        // Create or open a stored database
        if (eventDbHelper == null) {
            // The helper classes receive a decoded file name each, so the three stores are three
            // separate database files.
            eventDbHelper = new StorageHelper(context, NativeDecoder.decodeString(new byte[]{}, 250), null, 1);
        }
        if (statsDbHelper == null) {
            statsDbHelper = new DatabaseHelper(context, NativeDecoder.decodeString(new byte[]{}, 27), null, 1);
        }
        if (logDbHelper == null) {
            logDbHelper = new SchemaHelper(context, NativeDecoder.decodeString(new byte[]{}, 14), null, 1);
        }
    }

    /**
     * Determine whether the event items can be uploaded
     *
     * @return true if the upload has to be skipped
     */
    public boolean canUpload() {
        // The return value means skip: true means do not upload now, and each check below returns
        // true as soon as it fails.
        if (uploading == 1) {
            Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 173), NativeDecoder.decodeString(new byte[]{}, 15));// Upload already running
            return true;
        }
        // Check if the network is available
        boolean isConnected = ConfigStore.getInstance().isNetworkAvailable(StatReporter.getInstance().appContext);
        if (!isConnected) {
            Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 119), StringDecryptor.decryptString(new byte[]{}, 255));// No network
            return true;
        }

        // An unsynced clock starts syncTime and still skips this round, so a later call uploads
        // once the clock has synced; network time is used to correct the event timestamps.
        if (!NetworkTimeClock.getInstance().synced) {
            NetworkTimeClock.getInstance().syncTime();
            Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 180), NativeDecoder.decodeString(new byte[]{}, 232));
            return true;
        }
        // Check whether the device information is present
        long now = System.currentTimeMillis();
        // The counter value is read as a millisecond time, since it is subtracted from
        // currentTimeMillis below; 0 means it has not been set.
        long trafficTime = Counter.getInstance().count;
        // With the counter unset, both the kernel version and the channel name must already be
        // known.
        if (trafficTime == 0 && (TextUtils.isEmpty(DeviceInfo.getInstance().getKernelVersion()) || TextUtils.isEmpty(DeviceInfo.getInstance().getChannelName()))) {
            Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 0), NativeDecoder.decodeString(new byte[]{}, 72) + trafficTime + StringDecryptor.decryptString(new byte[]{}, 144));
            return true;
        }

        // Within the first 60,000 ms after the counter time, the device info may still be loading.
        // For example, a counter value 30 seconds old enters this block, while one 90 seconds old
        // skips it.
        if (now - trafficTime <= 1000 * 60) {
            String mac = DeviceIdReader.getDeviceId();
            // When the device id from DeviceIdReader is empty or contains the decoded marker, only
            // the kernel version is required; otherwise the channel name must be present as well.
            if (TextUtils.isEmpty(mac) || mac.contains(StringDecryptor.decryptString(new byte[]{}, 247))) {
                if (TextUtils.isEmpty(DeviceInfo.getInstance().getKernelVersion())) {
                    Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 218), NativeDecoder.decodeString(new byte[]{}, 60));
                    return true;
                }
            } else {
                if (TextUtils.isEmpty(DeviceInfo.getInstance().getKernelVersion()) || TextUtils.isEmpty(DeviceInfo.getInstance().getChannelName())) {
                    Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 182), StringDecryptor.decryptString(new byte[]{}, 98));
                    return true;
                }
            }
        }

        // A null event helper means init has not run, and uploadPending's query would need it.
        if (eventDbHelper == null) {
            Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 13), NativeDecoder.decodeString(new byte[]{}, 205));
            return true;
        }
        return false;
    }

    /**
     * Posts the payload again; on a non-200 reply the events are queued again.
     *
     * @param postData  compressed payload
     * @param eventLogs Event Log
     */
    public void sendPayload(byte[] postData, final JSONArray eventLogs) {
        try {
            // Posts the same compressed bytes again through HttpHelper to getBaseUrl, which is a
            // different client and address from the first attempt in uploadPending.
            Response response = HttpHelper.getInstance().post(ConfigStore.getInstance().getBaseUrl(), postData);
            int code = response.code();
            // Here only the HTTP status decides success; the body is not parsed.
            if (code == 200) {// Analytics upload ended successfully
                uploading = 0;
                Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 50), StringDecryptor.decryptString(new byte[]{}, 228));
            } else {
                Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 157), StringDecryptor.decryptString(new byte[]{}, 188) + code + NativeDecoder.decodeString(new byte[]{}, 174) + response.message());
                uploading = 0;
                // The flag is cleared before requeueing, so a new uploadPending may start while
                // the events are still being written back to the event database.
                requeueLogs(eventLogs);
            }
        } catch (Throwable t) {
            // When the post throws, only the flag is reset and eventLogs is not stored again.
            uploading = 0;
            t.printStackTrace();
            Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 201), StringDecryptor.decryptString(new byte[]{}, 158) + t);
        }
    }

    /**
     * Called after a successful uploadPending reply, with the parsed JSON reply.
     */
    public void saveConfig(JSONObject jsonObject) {
        Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 163), StringDecryptor.decryptString(new byte[]{}, 67));
        // The three parts below follow one rule: a value is written to MMKV only while the stored
        // value is still empty, so the first non-empty value from a reply is kept and later
        // replies do not replace it.
        String tokenParts = KeyStrings.tokenPart;
        String oldParts = MmkvStore.getString6(tokenParts, "");
        if (TextUtils.isEmpty(oldParts)) {
            String tokenPartin = jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 60));
            if (!TextUtils.isEmpty(tokenPartin)) {
                MmkvStore.putString4(tokenParts, tokenPartin);
                Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 122), StringDecryptor.decryptString(new byte[]{}, 239) + tokenPartin);
            }
        }

        String queryPartit = KeyStrings.queryPart;
        oldParts = MmkvStore.getString6(queryPartit, "");
        if (TextUtils.isEmpty(oldParts)) {
            String queryPartin = jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 143));
            if (!TextUtils.isEmpty(queryPartin)) {
                MmkvStore.putString4(queryPartit, queryPartin);
                Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 245), NativeDecoder.decodeString(new byte[]{}, 227) + queryPartin);
            }
        }

        String schemeParts = KeyStrings.schemePart;
        oldParts = MmkvStore.getString6(schemeParts, "");
        if (TextUtils.isEmpty(oldParts)) {
            String schemePart = jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 153));
            if (!TextUtils.isEmpty(schemePart)) {
                MmkvStore.putString4(schemeParts, schemePart);
                Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 190), StringDecryptor.decryptString(new byte[]{}, 152) + schemePart);
            }
        }
        // The promo step runs only while ConfigStore's boolean flag is false, and only when the
        // reply contains both values.
        if (!ConfigStore.getInstance().getBooleanFlag()) {
            String promoKey = jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 117));
            String promoValue = jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 181));
            if (!TextUtils.isEmpty(promoKey) && !TextUtils.isEmpty(promoValue)) {
                // An int 1 and a boolean true are stored under decoded keys around the
                // PromoManager.reportError call, which receives the two reply values and 0.
                MmkvStore.putInt4(StringDecryptor.decryptString(new byte[]{}, 179), 1);
                PromoManager.getInstance().reportError(promoKey, promoValue, 0);
                MmkvStore.putBoolean4(StringDecryptor.decryptString(new byte[]{}, 103), true);
                Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 93), NativeDecoder.decodeString(new byte[]{}, 9) + promoValue + NativeDecoder.decodeString(new byte[]{}, 219) + promoKey);
            }
        }
    }

    /**
     * Synchronize unsent analysis data to the server
     */
    public synchronized void uploadPending() {
        // Synchronized, so the check on uploading and the write below happen as one step for
        // callers on this instance; the worker later clears the flag without holding the lock.
        if (canUpload()) return;//Unable to upload
        // Set before the worker starts, so a second call made before the worker finishes is turned
        // away by canUpload.
        uploading = 1;
        // Start the upload
        TaskExecutor.getInstance().execute2(new Runnable() {
            @Override
            public void run() {
                StringBuffer ids = new StringBuffer();
                // The limit from getRetryInterval caps how many event rows one run reads; the
                // cursor is opened before the try block.
                Cursor cursor = getEventDbHelper(EventStore.this).getWritableDatabase().rawQuery(StringDecryptor.decryptString(new byte[]{}, 54) + ConfigStore.getInstance().getRetryInterval(), null);
                try {
                    int count = cursor.getCount();
                    if (count == 0) {
                        uploading = 0;//Can be uploaded again
                        Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 75), StringDecryptor.decryptString(new byte[]{}, 162));
                        return;
                    }
                    JSONObject appInfo = ReportJsonBuilder.getInstance().buildReportJson();
                    appInfo.put(NativeDecoder.decodeString(new byte[]{}, 90), DeviceInfo.getInstance().getChannelName());
                    appInfo.put(NativeDecoder.decodeString(new byte[]{}, 249), DeviceInfo.getInstance().getKernelVersion());
                    appInfo.put(StringDecryptor.decryptString(new byte[]{}, 142), NetworkTimeClock.getInstance().getDate().getTime());
                    appInfo.put(StringDecryptor.decryptString(new byte[]{}, 7), count);
                    JSONArray eventsArray = appInfo.getJSONArray(StringDecryptor.decryptString(new byte[]{}, 18));
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decryptString(new byte[]{}, 128)));
                        String event = cursor.getString(cursor.getColumnIndex(StringDecryptor.decryptString(new byte[]{}, 2)));
                        // Events recorded with other device values are stored separately instead
                        if (!checkChanged(EventStore.this, appInfo, event)) {
                            JSONObject fields = EventStore.this.buildEvent(appInfo, event);
                            eventsArray.put(fields);
                        }
                        // Every row read is recorded, including those moved to the log database,
                        // so the delete below removes all of them from the event database.
                        ids.append(id + StringDecryptor.decryptString(new byte[]{}, 252));
                    }
                    cursor.close();
                    if (ids.length() > 0) {
                        ids.deleteCharAt(ids.length() - 1);
                    }
                    // The rows are deleted before the post; after that, a failure can restore them
                    // only through sendPayload and requeueLogs.
                    EventStore.this.delete(ids.toString());
                    // When every row was moved by saveIfChanged, the batch is empty and nothing is
                    // posted.
                    if (eventsArray.length() == 0) {
                        uploading = 0;//Can be uploaded again
                        Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 84), StringDecryptor.decryptString(new byte[]{}, 81));
                        return;
                    }

                    String payload = appInfo.toString();
                    Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 145), NativeDecoder.decodeString(new byte[]{}, 9) + payload);
                    // The compressed bytes are kept so that sendPayload can post the identical
                    // payload again if this attempt fails.
                    byte[] compressed = ConfigStore.getInstance().gzip(payload);

                    String redata1 = ConfigStore.getInstance().getStringPref();
                    HttpResponse response = HttpClientManager.getInstance().postBytes(redata1, compressed);
                    String cw = response.getContent();
                    Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 191), StringDecryptor.decryptString(new byte[]{}, 5) + redata1 + NativeDecoder.decodeString(new byte[]{}, 215) + cw);
                    // Success requires the expected HTTP status and a body result code of 200;
                    // only then is the reply passed to saveConfig.
                    if (StringDecryptor.decryptString(new byte[]{}, 178).equals(response.code() + "")) {
                        JSONObject jsonObject = new JSONObject(cw);
                        int resultCode = jsonObject.optInt(NativeDecoder.decodeString(new byte[]{}, 115));
                        String resultMessage = jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 249));
                        if (resultCode == 200) {// Analytics upload ended successfully
                            saveConfig(jsonObject);
                            uploading = 0;
                            Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 78), StringDecryptor.decryptString(new byte[]{}, 156) + resultCode + StringDecryptor.decryptString(new byte[]{}, 1) + resultMessage);
                        } else {
                            // A body code other than 200 leads to one more attempt through
                            // sendPayload, which also clears the flag and on a non-200 status puts
                            // the events back into the event database.
                            EventStore.this.sendPayload(compressed, eventsArray);
                        }
                    } else {
                        // A status that does not match takes the same retry path through
                        // sendPayload.
                        EventStore.this.sendPayload(compressed, eventsArray);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                    // An exception clears the flag so that later calls can upload again; the rows
                    // deleted above are not restored.
                    uploading = 0;
                    Logger2.logDebugMessage(StringDecryptor.decryptString(new byte[]{}, 176), NativeDecoder.decodeString(new byte[]{}, 211) + t);
                } finally {
                    if (cursor != null) cursor.close();
                }
            }
        });
    }

    /**
     * Parses one stored event, fixes its time, and strips some keys before the event is added to a
     * batch; it returns null if the text is not valid JSON.
     */
    public JSONObject buildEvent(JSONObject info, String event) {
        JSONObject field = null;
        try {
            field = new JSONObject(event);
            //Add actual time
            if (field.optInt(StringDecryptor.decryptString(new byte[]{}, 194)) == 0) {
                // The stored time is a SystemClock.elapsedRealtime value from when the event was
                // recorded, and it is converted into a network-clock wall time.
                long consumeTime = field.optLong(StringDecryptor.decryptString(new byte[]{}, 190));
                long nowtime = SystemClock.elapsedRealtime();
                // The check skips zero or missing times and times later than now. Because
                // elapsedRealtime starts again at boot, an event recorded before a reboot can have
                // a larger value, and such an event keeps its time unchanged.
                if (consumeTime > 0 && consumeTime < nowtime) {
                    long netTime = NetworkTimeClock.getInstance().getDate().getTime();
                    // Network time minus the age of the event. For example, network time
                    // 1,000,000,000, now 50,000 and stored 20,000 give 1,000,000,000 − 30,000 =
                    // 999,970,000.
                    netTime -= (nowtime - consumeTime);
                    field.put(StringDecryptor.decryptString(new byte[]{}, 173), netTime);
                }
            }
            // The removed keys are left out of the uploaded event; remove on a key that is not
            // present has no effect.
            field.remove(NativeDecoder.decodeString(new byte[]{}, 228));
            field.remove(StringDecryptor.decryptString(new byte[]{}, 243));
            field.remove(StringDecryptor.decryptString(new byte[]{}, 223));
            field.remove(StringDecryptor.decryptString(new byte[]{}, 243));
            field.remove(StringDecryptor.decryptString(new byte[]{}, 111));
            field.remove(NativeDecoder.decodeString(new byte[]{}, 163));
            field.remove(StringDecryptor.decryptString(new byte[]{}, 222));
        } catch (Throwable t) {
            t.printStackTrace();
            Logger2.logDebugMessage(NativeDecoder.decodeString(new byte[]{}, 148), NativeDecoder.decodeString(new byte[]{}, 47) + t);
        }
        return field;
    }

    /**
     * Parses the event and copies some of its values into info.
     */
    public JSONObject mergeEvent(JSONObject info, String cw) {
        // Variant of buildEvent used by uploadStats: it makes the same time correction and in
        // addition copies five event values into the shared header info.
        JSONObject events = null;
        try {
            events = new JSONObject(cw);
            //Add actual time
            if (events.optInt(NativeDecoder.decodeString(new byte[]{}, 123)) == 0) {
                long consumeTime = events.optLong(NativeDecoder.decodeString(new byte[]{}, 86));
                long nowtime = SystemClock.elapsedRealtime();
                if (consumeTime > 0 && consumeTime < nowtime) {
                    long netTime = NetworkTimeClock.getInstance().getDate().getTime();
                    netTime -= (nowtime - consumeTime);
                    events.put(StringDecryptor.decryptString(new byte[]{}, 242), netTime);
                }
            }

            events.remove(NativeDecoder.decodeString(new byte[]{}, 79));
            events.remove(NativeDecoder.decodeString(new byte[]{}, 244));

            // optString returns an empty string for a missing key, so an event without these
            // values writes empty strings into the header and hides the values of the previous
            // row.
            info.put(NativeDecoder.decodeString(new byte[]{}, 48), events.optString(StringDecryptor.decryptString(new byte[]{}, 61)));
            info.put(StringDecryptor.decryptString(new byte[]{}, 109), events.optString(NativeDecoder.decodeString(new byte[]{}, 220)));
            info.put(StringDecryptor.decryptString(new byte[]{}, 52), events.optString(NativeDecoder.decodeString(new byte[]{}, 15)));

            info.put(NativeDecoder.decodeString(new byte[]{}, 177), events.optString(StringDecryptor.decryptString(new byte[]{}, 158)));
            info.put(StringDecryptor.decryptString(new byte[]{}, 242), events.optString(NativeDecoder.decodeString(new byte[]{}, 127)));

            // These keys are removed after being copied, so they reach the server only through the
            // header and not in each event.
            events.remove(StringDecryptor.decryptString(new byte[]{}, 240));
            events.remove(StringDecryptor.decryptString(new byte[]{}, 35));
            events.remove(NativeDecoder.decodeString(new byte[]{}, 125));
            events.remove(StringDecryptor.decryptString(new byte[]{}, 178));
            events.remove(StringDecryptor.decryptString(new byte[]{}, 101));
        } catch (Throwable t) {
            t.printStackTrace();
            Logger2.logDebugMessage(StringDecryptor.decryptString(new byte[]{}, 168), NativeDecoder.decodeString(new byte[]{}, 144) + t);
        }
        // Null when parsing failed; the caller still adds the result to the batch.
        return events;
    }

    /**
     * Called by sendPayload after a failed retry; it writes each event back into the event
     * database through insertLog.
     */
    public void requeueLogs(JSONArray eventLogs) {
        Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 103), NativeDecoder.decodeString(new byte[]{}, 221));

        try {
            for (int i = 0; i < eventLogs.length(); i++) {
                // Save all group objects here
                JSONObject cw = eventLogs.getJSONObject(i);
                // Each requeued row gets the same decoded first value, so the original event names
                // are not kept in the first column.
                insertLog(NativeDecoder.decodeString(new byte[]{}, 71), cw.toString());
            }
        } catch (Throwable t) {
            t.printStackTrace();
            Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 184), NativeDecoder.decodeString(new byte[]{}, 171) + t);
        }
    }

    /**
     * Log-database counterpart of insertLog, called by insertLogs and by saveIfChanged.
     */
    public void insertRow(String tableName, String cw) {
        Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 206), NativeDecoder.decodeString(new byte[]{}, 176) + tableName);
        if (logDbHelper == null) {
            Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 20), StringDecryptor.decryptString(new byte[]{}, 67));
            return;
        }
        try {
            // As in insertRecord, tableName is bound as a statement value and cannot choose the
            // target table.
            logDbHelper.getWritableDatabase().execSQL(NativeDecoder.decodeString(new byte[]{}, 76), new String[]{tableName, cw});
        } catch (Throwable t) {
            t.printStackTrace();
            Logger2.logDebugMessage(NativeDecoder.decodeString(new byte[]{}, 199), t.getMessage());
        }
    }
}
