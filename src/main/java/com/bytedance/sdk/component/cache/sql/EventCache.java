/*
 * Stores cache items in the event table named by config3's cache info, tagging each loaded item
 * with a storage type and an event type. queryEvents clamps how many rows to ask for, decrypts
 * rows whose flag is 1 with the config's cipher, and parses the data as JSON into CachedResponse
 * items. After the cursor closes, it deletes rows that had no data through onUploaded and, for
 * special netmasks, runs discardOld on what was loaded. delete, onUploaded and markEventsSent
 * build statements restricted to a set of ids with buildIdClause and run them through DatabaseOps;
 * delete and onUploaded then drop the same ids from the in-memory buffer. invalidIds is shared
 * state, cleared at the start of each query.
 */
package com.bytedance.sdk.component.cache.sql;

import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.bytedance.sdk.component.eventlog.api.CacheItem;
import com.bytedance.sdk.component.eventlog.api.RequestConfig;
import com.bytedance.sdk.component.ei.log.CacheStats;
import com.bytedance.sdk.component.ei.log.NetworkReporter;
import com.bytedance.sdk.component.ei.config.CacheConfig;
import com.bytedance.sdk.component.ei.response.CachedResponse;
import com.bytedance.sdk.component.ei.queue.CacheCapabilities;
import com.bytedance.sdk.component.ei.queue.TaskDispatcher;
import com.bytedance.sdk.component.ei.database.DatabaseOps;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;


import org.json.JSONObject;

public class EventCache extends AbstractEventCache {

    /**
     * Ids of rows found with empty data during the current queryEvents call; cleared at the start
     * of each query and after they are passed to onUploaded.
     */
    public List<String> invalidIds;
    public RequestConfig config3;

    private CacheConfig limits;

    /**
     * A null limits is replaced by CacheConfig.getDefault() both here and in the superclass, so
     * this.limits is non-null after construction.
     */
    public EventCache(Context context, CacheConfig limits, RequestConfig config) {
        super(context, config, limits == null ? CacheConfig.getDefault() : limits);
        this.invalidIds = new ArrayList<String>();
        this.limits = limits;
        this.config3 = config;
        if (this.limits == null) {
            this.limits = CacheConfig.getDefault();
        }
    }

    public static String quoteName(String name) {
        return new StringBuilder(StringDecryptor.decrypt(new byte[]{}, 56)).append(name)
                .append(StringDecryptor.decrypt(new byte[]{}, 202)).toString();
    }

    /**
     * A null or empty list returns a fixed message without touching the database; otherwise the
     * message is DatabaseOps.execute's result, which buildSendResult passes on.
     */
    @Override
    public String delete(List<CacheItem> events) {
        if (events == null || events.size() == 0) {
            return StringDecryptor.decrypt(new byte[]{}, 77);
        }

        List<String> uploadedIds = new LinkedList<String>();
        for (CacheItem event : events) {
            uploadedIds.add(event.getId());
        }

        NetworkReporter.logEntries(events, getTableName(), this.config3);
        String deleteSql = new StringBuilder(NativeDecoder.decode(new byte[]{}, 90)).append(getTableName()).append(NativeDecoder.decode(new byte[]{}, 221))
                .append(buildIdClause(NativeDecoder.decode(new byte[]{}, 37), uploadedIds, 1000, true)).toString();
        String result = DatabaseOps.execute(getContext(), deleteSql, this.config3);
        // Buffered items with the same ids are dropped as well, so a later flush does not write
        // them back.
        removeSentEvents(uploadedIds);
        return result;
    }

    /**
     * uploadedIds must be non-null. Runs a statement on the table restricted to these ids, records
     * their count in CacheStats, then drops them from the buffer; queryEvents uses it to clear
     * rows with empty data.
     */
    public void onUploaded(List<String> uploadedIds) {
        getTableName();
        uploadedIds.size();
        String sql = new StringBuilder(NativeDecoder.decode(new byte[]{}, 63)).append(getTableName()).append(NativeDecoder.decode(new byte[]{}, 145))
                .append(buildIdClause(NativeDecoder.decode(new byte[]{}, 81), uploadedIds, 1000, true)).toString();
        DatabaseOps.execute(getContext(), sql, this.config3);
        CacheStats.record(TaskDispatcher.CacheSettings.instance(), uploadedIds.size(), this.config3);
        removeSentEvents(uploadedIds);
    }

    @Override
    public RequestConfig getConfig() {
        return this.config3;
    }

    /**
     * Only items that NetworkReporter.isQueued approves are buffered, loaded through
     * loadEventsOlderThan, or acted on in buildSendResult.
     */
    @Override
    public boolean accepts(CacheItem event) {
        return NetworkReporter.isQueued(event);
    }

    /**
     * Runs a statement on the table restricted to the ids of the given items; discardOld calls it
     * before deleteOlderThan.
     */
    private void markEventsSent(List<CacheItem> events) {
        List<String> ids = new LinkedList<String>();
        for (CacheItem event : events) {
            ids.add(event.getId());
        }

        String sql = new StringBuilder(StringDecryptor.decrypt(new byte[]{}, 225)).append(getTableName())
                .append(StringDecryptor.decrypt(new byte[]{}, 169)).append(buildIdClause(StringDecryptor.decrypt(new byte[]{}, 133), ids, 1000, true)).toString();
        DatabaseOps.execute(getContext(), sql, this.config3);

    }

    @Override
    public String getTableName() {
        return config3.getCacheInfo().getEventTableName();
    }

    /**
     * maxCount only feeds CacheCapabilities.getQueryLimit; the final row count is appended to
     * querySelection and passed as the query's last string argument.
     */
    @Override
    public List<CacheItem> queryEvents(int maxCount, String querySelection, int netmask, boolean keepOld) {
        long queryWindow = CacheCapabilities.getQueryLimit(maxCount, getContext(), this.config3);
        // Clamps the window to the range 1 to 100: a limit of 250 becomes 100, 0 or a negative
        // value becomes 1, and 40 stays 40.
        if (queryWindow > 0L) {
            if (queryWindow > 100L) {
                queryWindow = 100L;
            }
        } else {
            queryWindow = 1L;
        }
        String newWhereClause = querySelection + StringDecryptor.decrypt(new byte[]{}, 130) + queryWindow;
        List<CacheItem> results = new ArrayList<CacheItem>();
        // Clearing here drops ids left over from an earlier call before this query collects new
        // ones.
        this.invalidIds.clear();
        Cursor cursor = DatabaseOps.query(getContext(), getTableName(),
                new String[]{}, null, null, null, null, newWhereClause, this.config3);

        String uid;
        try {
            if (cursor == null) {
                return results;
            }

            CachedResponse event;
            JSONObject payload;
            String data;
            byte type;
            byte storageType;
            int encrypted;
            // The nested loops act as one loop over the rows: the break below leaves only the
            // innermost loop, which the next one re-enters, so it skips to the next row.
            while (true) {
                while (true) {
                    while (true) {
                        if (!cursor.moveToNext()) {
                            return results;
                        }

                        // Each row is read in its own try, so a missing column, a failed
                        // decryption or malformed JSON skips only that row and does not add its id
                        // to invalidIds.
                        try {
                            uid = cursor.getString(
                                    cursor.getColumnIndex(NativeDecoder.decode(new byte[]{}, 127)));
                            data = cursor.getString(
                                    cursor.getColumnIndex(StringDecryptor.decrypt(new byte[]{}, 172)));
                            encrypted = cursor.getInt(
                                    cursor.getColumnIndex(StringDecryptor.decrypt(new byte[]{}, 222)));
                            // Only a flag of exactly 1 marks the stored data as encrypted; any
                            // other value is parsed as it is.
                            if (encrypted == 1) {
                                data = this.config3.getCipher().decrypt(data);
                            }

                            // Rows without data are collected and deleted once the cursor is closed.
                            if (TextUtils.isEmpty(data)) {
                                this.invalidIds.add(uid);
                                break;
                            }

                            // Checked before adding, so a call returns at most 101 items even if
                            // the cursor holds more.
                            if (results.size() > 100) {
                                return results;
                            }

                            payload = new JSONObject(data);
                            event = new CachedResponse(uid, payload);
                            storageType = getStorageType();
                            type = getEventType();
                            event.setStatus(storageType);
                            event.setFlags(type);
                            results.add(event);
                        } catch (Throwable e) {
                        }
                    }
                }
            }

        } finally {
            // Runs on every exit, including early returns, so rows with empty data found so far
            // are still deleted and invalidIds is cleared.
            if (cursor != null) {
                try {
                    cursor.close();
                    if (!this.invalidIds.isEmpty()) {
                        onUploaded(this.invalidIds);
                        this.invalidIds.clear();
                    }

                    // 604800000 ms is 7 days; old rows are pruned only for special netmasks when
                    // keepOld is false, and any exception here is swallowed so the results are
                    // still returned.
                    if (NetworkReporter.isSpecialCode(netmask) && !keepOld) {
                        discardOld(results, 5, 604800000L);
                    }
                } catch (Exception e) {
                }
            }
        }

    }

    public static String quoteName2(String name) {
        return new StringBuilder(StringDecryptor.decrypt(new byte[]{}, 88)).append(name).append(NativeDecoder.decode(new byte[]{}, 21)).toString();
    }

    /**
     * Uses the configured maximum as the input to queryEvents' limit; the null check returns an
     * empty list instead.
     */
    @Override
    public List<CacheItem> getEvents(String selection, int netmask, boolean keepOld) {
        if (this.limits == null) {
            return new ArrayList<CacheItem>();
        }
        return queryEvents(this.limits.getMaxValue(), selection, netmask, keepOld);
    }

    private void deleteOlderThan(int maxCount, long maxAgeMs) {
        long now = System.currentTimeMillis();
        // For example, a current time of 1,000,000,000,000 and a 604,800,000 ms age give a cutoff
        // of 999,395,200,000.
        long oldestAllowed = now - maxAgeMs;
        String whereClause = NativeDecoder.decode(new byte[]{}, 69);
        // Bound to the placeholders of whereClause in this order: the cutoff time first, then
        // maxCount.
        String[] args = new String[] {"" + oldestAllowed, "" + maxCount};
        DatabaseOps.delete(getContext(), getTableName(), whereClause, args, this.config3);
    }

    /**
     * Does nothing for a null or empty list; exceptions from either statement are swallowed so the
     * caller is not interrupted.
     */
    public void discardOld(List<CacheItem> events, int maxCount, long maxAgeMs) {
        if (events == null || events.size() == 0) {
            return;
        }

        try {
            markEventsSent(events);
            deleteOlderThan(maxCount, maxAgeMs);
        } catch (Exception e) {
        }
    }

    // Builds the id condition in batches of at most 1000 ids per clause.
    private static String buildIdClause(String columnName, List<?> ids, int batchSize, boolean isInClause) {
        String operator;
        // isInClause picks a matching pair of operator and connector strings.
        if (isInClause) {
            operator = StringDecryptor.decrypt(new byte[]{}, 32);
        } else {
            operator = StringDecryptor.decrypt(new byte[]{}, 57);
        }

        String connector;
        if (isInClause) {
            connector = NativeDecoder.decode(new byte[]{}, 72);
        } else {
            connector = NativeDecoder.decode(new byte[]{}, 15);
        }

        int batchCount;
        // batchSize must be positive, and larger values are capped at 1000. The batch count is
        // totalSize / batchSize rounded up: 2500 ids give 3 batches of 1000, 1000 and 500, joined
        // by the connector.
        batchSize = Math.min(batchSize, 1000);
        int totalSize = ids.size();
        if (totalSize % batchSize == 0) {
            batchCount = totalSize / batchSize;
        } else {
            batchCount = totalSize / batchSize + 1;
        }

        StringBuilder result = new StringBuilder();
        for (int batch = 0; batch < batchCount; ++batch) {
            int start = batch * batchSize;
            int end = start + batchSize;
            if (end > totalSize) {
                end = totalSize;
            }

            String joinedId = TextUtils.join(NativeDecoder.decode(new byte[]{}, 245), ids.subList(start, end));
            joinedId = nonEmptyOrDefault(joinedId, "");

            // The connector goes only between batches, never before the first.
            if (batch != 0) {
                result.append(connector);
            }

            result.append(columnName);
            result.append(operator);
            result.append(NativeDecoder.decode(new byte[]{}, 133));
            result.append(joinedId);
            result.append(StringDecryptor.decrypt(new byte[]{}, 177));
        }

        String fullClause = result.toString();
        // An empty id list makes no batches and an empty string, so a fallback condition is built
        // from the column, the operator and a fixed suffix.
        return nonEmptyOrDefault(fullClause,
                new StringBuilder().append(columnName).append(operator).append(NativeDecoder.decode(new byte[]{}, 170)).toString());
    }

    private static String nonEmptyOrDefault(String value, String defaultValue) {
        return !TextUtils.isEmpty(value) ? value : defaultValue;
    }

    /**
     * Stamped on each loaded CachedResponse through setStatus; subclasses override it.
     */
    public byte getStorageType() {
        return 2;
    }

    /**
     * Stamped on each loaded CachedResponse through setFlags.
     */
    public byte getEventType() {
        return 1;
    }
}
