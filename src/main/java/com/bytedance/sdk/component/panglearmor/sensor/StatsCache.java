/*
 * Keeps three time-ordered lists of JSON records in memory, each loaded from and saved back to one
 * SharedPreferences entry as text joined by a separator. recordHourlyEvent and recordNetworkType
 * merge a new value into the current clock hour and hand the record to appendRecord. appendRecord
 * trims by count and by age, then persists the list. Readers get the lists through getRecords, or
 * a time-filtered view of the recent list through getRecordsWithin. The store is a lazily created
 * shared instance, and its caps come from SensorConfig's window and interval.
 */
package com.bytedance.sdk.component.panglearmor.sensor;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.panglearmor.SoftDecTool;

import java.util.Iterator;
import java.util.LinkedList;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计数据缓存，持久化
 */
public class StatsCache {

    private static volatile StatsCache instance;

    private SharedPreferences prefs = null;

    /**
     * The three lists are the live objects that getRecords returns, so changes made by any caller
     * are shared.
     */
    private LinkedList<JSONObject> recentRecords = null;
    private LinkedList<JSONObject> networkRecords = null;
    private LinkedList<JSONObject> simRecords = null;

    /**
     * Record cap per list: a 24-hour window with a one-hour interval allows 24 records.
     */
    private long maxRecords = 0;

    public StatsCache() {
        prefs = SoftDecTool.getSharedPreferences(NativeDecoder.decodeString(new byte[]{}, 73));

        recentRecords = loadRecords(StringDecryptor.decryptString(new byte[]{}, 213));
        networkRecords = loadRecords(StringDecryptor.decryptString(new byte[]{}, 18));
        simRecords = loadRecords(NativeDecoder.decodeString(new byte[]{}, 182));

        long windowMillis = SensorConfig.getInstance().getWindowMillis();
        long intervalMillis = SensorConfig.getInstance().getIntervalMillis();
        this.maxRecords = windowMillis / intervalMillis;
    }

    /**
     * Never returns null. A missing store or an empty entry gives an empty list, and pieces that
     * fail to parse as JSON are skipped without notice.
     */
    private LinkedList<JSONObject> loadRecords(String key) {
        LinkedList ret = new LinkedList();

        if (prefs == null)
            return ret;

        String text = prefs.getString(key, "");
        if (!TextUtils.isEmpty(text)) {
            String[] records = text.split(NativeDecoder.decodeString(new byte[]{}, 71));
            for (String record : records) {
                if (!TextUtils.isEmpty(record)) {
                    try {
                        JSONObject objAction = new JSONObject(record);
                        ret.add(objAction);
                    } catch (Exception t) {
                    }
                }
            }
        }

        return ret;
    }

    public synchronized void recordHourlyEvent(String action) {

        long currTime = System.currentTimeMillis();

        // Only one action value is recorded; every other value returns without any change.
        if (!StringDecryptor.decryptString(new byte[]{}, 197).equals(action))
            return;

        LinkedList<JSONObject> listLast = getRecords(NativeDecoder.decodeString(new byte[]{}, 124));

        // 同一小时内已有记录时，次数累加并替换该记录
        int count = 1;
        if (listLast != null && listLast.size() > 0) {
            JSONObject objLast = listLast.getLast();
            long timeLast = objLast.optLong(NativeDecoder.decodeString(new byte[]{}, 48), 0);
            // Both times are cut to whole epoch hours. A last record at 10:05 and a call at 10:50
            // count as the same hour, so a count of 3 becomes 4 and replaces the old record.
            if (timeLast / (60 * 60 * 1000) == currTime / (60 * 60 * 1000)) {
                count = objLast.optInt(StringDecryptor.decryptString(new byte[]{}, 46), 0) + 1;
                listLast.removeLast();
            }
        }

        JSONObject objAction = new JSONObject();
        try {
            objAction.put(StringDecryptor.decryptString(new byte[]{}, 43), currTime);
            objAction.put(StringDecryptor.decryptString(new byte[]{}, 210), count);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        // appendRecord is not synchronized itself; the two shown callers reach it while holding
        // this instance's lock.
        appendRecord(objAction, NativeDecoder.decodeString(new byte[]{}, 91));
    }

    public LinkedList<JSONObject> getRecords(String key) {
        // Returns null for an unrecognised key, and callers check for that.
        LinkedList<JSONObject> list = null;

        if (NativeDecoder.decodeString(new byte[]{}, 202).equals(key))
            list = recentRecords;
        else if (NativeDecoder.decodeString(new byte[]{}, 63).equals(key))
            list = networkRecords;
        else if (NativeDecoder.decodeString(new byte[]{}, 200).equals(key))
            list = simRecords;

        return list;
    }

    public void appendRecord(JSONObject obj, String action) {
        LinkedList<JSONObject> records = getRecords(action);
        if (records == null)
            return;

        records.add(obj);
        // The record cap is applied before the age filter, so the oldest record is dropped first.
        if (records.size() > this.maxRecords)
            records.removeFirst();

        // 跳过超过统计时候范围的
        long currTime = System.currentTimeMillis();
        // The loop walks from oldest to newest, so cachePreviousObj ends as the newest record that
        // is older than the window. Records without a time count as 0 and so as expired.
        long validTimeMin = currTime - SensorConfig.getInstance().getWindowMillis();
        JSONObject cachePreviousObj = null;
        Iterator<JSONObject> it = records.iterator();
        while (it.hasNext()) {
            JSONObject oneObj = it.next();
            long oneTime = oneObj.optLong(StringDecryptor.decryptString(new byte[]{}, 109), 0);
            if (oneTime < validTimeMin) {
                // 前一条缓存，后面存储，用来表示一直保持该状态
                cachePreviousObj = oneObj;

                it.remove();
            } else if (oneTime > currTime) {
                // 时间晚于当前时间的记录直接丢弃
                it.remove();
            }
        }
        // 有效记录少于两条时，保留最近一条过期记录
        if (cachePreviousObj != null && records.size() < 2)
            records.addFirst(cachePreviousObj);

        saveRecords(action, records);
    }

    /**
     * 按小时记录网络类型，同一小时内的值按位合并
     */
    public synchronized void recordNetworkType(int networkType) {
        long currTime = System.currentTimeMillis();
        // 4 maps to 1, any other positive value maps to 2, and zero or a negative value maps to 0.
        int typeValue = (networkType == 4) ? 1 : ((networkType > 0) ? 2 : 0);

        LinkedList<JSONObject> networks = getRecords(StringDecryptor.decryptString(new byte[]{}, 240));

        // 同一小时内已有记录时，合并后替换该记录
        if (networks != null && networks.size() > 0) {
            JSONObject networkLast = networks.getLast();
            long timeLast = networkLast.optLong(StringDecryptor.decryptString(new byte[]{}, 162), 0);
            if (timeLast / (60 * 60 * 1000) == currTime / (60 * 60 * 1000)) {
                // Bits from the same hour are OR'd, so a 1 and then a 2 in one hour are stored as
                // 3.
                typeValue |= networkLast.optInt(NativeDecoder.decodeString(new byte[]{}, 148), 0);
                networks.removeLast();
            }
        }

        JSONObject networkObj = new JSONObject();
        try {

            networkObj.put(StringDecryptor.decryptString(new byte[]{}, 122), currTime);
            networkObj.put(NativeDecoder.decodeString(new byte[]{}, 145), typeValue);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        appendRecord(networkObj, StringDecryptor.decryptString(new byte[]{}, 35));
    }

    public void saveRecords(String key, LinkedList<JSONObject> listApps) {
        if (listApps == null || prefs == null) {
            return;
        }

        StringBuilder sbActionJson = new StringBuilder();
        Iterator<JSONObject> itActions = listApps.iterator();
        JSONObject objAction;
        while (itActions.hasNext()) {
            objAction = itActions.next();
            sbActionJson.append(objAction.toString());
            // The separator follows every record, including the last, and loadRecords skips the
            // empty piece this leaves at the end. An empty list writes an empty string.
            sbActionJson.append(StringDecryptor.decryptString(new byte[]{}, 160));
        }

        SharedPreferences.Editor editor = prefs.edit();

        editor.putString(key, sbActionJson.toString());

        // apply() updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
    }

    public LinkedList<JSONObject> getRecordsWithin(long time) {

        // A time of 0 returns the shared recent list itself, not a filtered copy.
        if (time == 0) {
            return recentRecords;
        }

        LinkedList<JSONObject> listWithin = new LinkedList<>();

        long currTime = System.currentTimeMillis();

        JSONObject cachePreviousObj = null;

        Iterator<JSONObject> itActions = recentRecords.iterator();
        while (itActions.hasNext()) {
            JSONObject action = itActions.next();
            long timeOne = action.optLong(NativeDecoder.decodeString(new byte[]{}, 58), 0);
            // Keeps records younger than time in ms, in list order. With time one hour and records
            // at now-2h and now-30m, only the second qualifies, so the first is added in front of
            // it below.
            if (currTime - timeOne < time) {
                listWithin.add(action);
            } else {
                // 保留一条超过时间范围之前的记录
                cachePreviousObj = action;
            }
        }

        // As in appendRecord, the newest record outside the range is kept only when fewer than two
        // are inside.
        if (cachePreviousObj != null && listWithin.size() < 2) {
            listWithin.addFirst(cachePreviousObj);
        }

        return listWithin;
    }

    /**
     * Same double-checked lazy creation as NetworkMonitor2; the first call loads all three lists
     * from storage.
     */
    public static StatsCache getInstance() {
        if (instance == null) {
            synchronized (StatsCache.class) {
                if (instance == null)
                    instance = new StatsCache();
            }
        }

        return instance;
    }

}
