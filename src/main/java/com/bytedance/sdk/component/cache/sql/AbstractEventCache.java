/*
 * Buffers accepted cache items in memory and writes them to a database table in delayed batches,
 * and also counts, reads and deletes the stored items. enqueue adds to pendingEvents under the
 * instance lock and posts flushTask once per batch to the handler from HandlerProvider. The task
 * takes the buffered items under the same lock and passes them to saveEvents, which inserts and
 * reports them. Subclasses supply the table name, the request config, the accepts filter, and the
 * query and delete logic that the read and send-result methods call. Items removed from storage by
 * id are also dropped from the buffer through removeSentEvents.
 */
package com.bytedance.sdk.component.cache.sql;

import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.bytedance.sdk.component.eventlog.api.CacheItem;
import com.bytedance.sdk.component.eventlog.api.RequestConfig;
import com.bytedance.sdk.component.ei.handler.thread.HandlerProvider;
import com.bytedance.sdk.component.ei.log.Logger2;
import com.bytedance.sdk.component.ei.log.NetworkReporter;
import com.bytedance.sdk.component.ei.config.CacheConfig;
import com.bytedance.sdk.component.cache.chain.Callback2;
import com.bytedance.sdk.component.events.core.store.ConfigEntry;
import com.bytedance.sdk.component.ei.database.DatabaseOps;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;


public abstract class AbstractEventCache extends ConfigEntry implements CacheOperations {

    private final Context context;
    private RequestConfig config;
    private CacheConfig limits;
    /**
     * Holds items not yet written to the table; guarded by this object's lock in enqueue and in
     * flushTask.
     */
    public final List<CacheItem> pendingEvents;
    /**
     * True while flushTask is posted and has not yet run, so repeated enqueue calls post it only
     * once.
     */
    private boolean flushScheduled;
    private final Runnable flushTask;

    public AbstractEventCache(Context context, RequestConfig config, CacheConfig limits) {
        this.pendingEvents = new ArrayList<CacheItem>();
        this.flushScheduled = false;
        // Copies and clears the buffer under the lock, then inserts outside it, so enqueue can
        // keep filling a fresh batch while the database write runs; clearing flushScheduled inside
        // the lock lets the next enqueue post a new flush.
        this.flushTask = new Runnable() {
            @Override
            public void run() {
                ArrayList<CacheItem> local = null;
                synchronized (AbstractEventCache.this) {
                    if (pendingEvents.isEmpty()) {
                        AbstractEventCache.this.flushScheduled = false;
                        return;
                    }
                    local = new ArrayList<CacheItem>(pendingEvents);
                    pendingEvents.clear();
                    AbstractEventCache.this.flushScheduled = false;
                }
                saveEvents(local);
            }
        };
        this.context = context;
        this.config = config;
        this.limits = limits;
    }

    /**
     * Called from the synchronized enqueue, so the check and set of flushScheduled happen under
     * the lock; the delay is the dispatcher's timeout for the subclass's config.
     */
    private void scheduleFlush() {
        if (!flushScheduled) {
            HandlerProvider dispatcher = HandlerProvider.getInstance(getConfig());
            dispatcher.getHandler().postDelayed(this.flushTask, dispatcher.getTimeout());
            this.flushScheduled = true;
        }
    }

    /**
     * Reads the int in column 0 of the first row of a query on the table; a null cursor, an empty
     * result or any exception gives 0, and a non-null cursor is closed in the finally block.
     */
    public int countEvents() {
        Cursor cursor1 = null;
        int count = 0;
        try {
            cursor1 = DatabaseOps.query(getContext(), getTableName(),
                    new String[]{}, null, null, null, null, null, this.config);
            if (cursor1 != null) {
                cursor1.moveToFirst();
                count = cursor1.getInt(0);
            }
        } catch (Exception e) {
        } finally {
            if (cursor1 != null) {
                try {
                    cursor1.close();
                } catch (Exception e) {
                }
            }
        }
        return count;
    }

    public Context getContext() {
        return context;
    }

    public List<CacheItem> loadEventsOlderThan(int netmask, int eventNu, CacheItem event, boolean specialEvent) {
        List<CacheItem> events = null;
        // Returns null unless limits exist, the event is present, the netmask is a special code
        // and the subclass accepts the event.
        if (limits != null && event != null && NetworkReporter.isSpecialCode(netmask) && accepts(event)) {
            int maxCount = limits.getMaxValue();
            // Asks only for the remaining room: with a max of 100 and eventNu 30, up to 70 items
            // are queried; once eventNu reaches the max, null is returned.
            if (maxCount > eventNu) {
                String orderBy = NativeDecoder.decode(new byte[]{}, 186);
                events = queryEvents(maxCount - eventNu, orderBy, netmask, specialEvent);
            }
        }
        return events;
    }

    /**
     * Items the subclass rejects, or items with a null payload or an empty id, are silently
     * dropped.
     */
    public synchronized void enqueue(CacheItem event) {
        if (accepts(event)) {
            if (event.getPayload() != null && !TextUtils.isEmpty(event.getId())) {
                pendingEvents.add(event);
                scheduleFlush();
            }
        }
    }

    /**
     * A false success means there was nothing to act on: a null or empty list, or a first item
     * that is null or rejected by accepts; only the first item is checked.
     */
    public Callback2 buildSendResult(int retCode, List<CacheItem> events) {
        Callback2 result = new Callback2();
        if (events != null && events.size() != 0) {
            CacheItem firstEvent = events.get(0);
            if (firstEvent == null || !accepts(firstEvent)) {
                result.setSuccess(false);
                return result;
            }
            // Codes 200, -1 and -3 remove the items from storage and report delete's result as the
            // message; any other code keeps them, puts the code into the message and still marks
            // success.
            if (retCode == 200 || retCode == -1 || retCode == -3) {
                String reason = delete(events);
                result.setMessage(reason);
            } else {
                result.setMessage(NativeDecoder.decode(new byte[]{}, 60).concat(String.valueOf(retCode)));
            }
            result.setSuccess(true);
            return result;
        }
        result.setSuccess(false);
        return result;
    }

    /**
     * Inserts the whole batch in one call, then reports a status for each item; when called from
     * flushTask it runs on the handler's thread.
     */
    public void saveEvents(List<CacheItem> events) {
        DatabaseOps.insert(getContext(), getTableName(), events, this.config);
        for (CacheItem e : events) {
            NetworkReporter.reportStatus(e, this.config, NativeDecoder.decode(new byte[]{}, 198));
        }
    }

    /**
     * Loads items through getEvents, drops those whose ids are in usids from the returned list
     * only (storage is left alone), and returns null when nothing is left.
     */
    @Override
    public List<CacheItem> fetchEvents(int netmask, CacheItem esv, boolean keepOld, List<String> usids, String type) {
        String extra = StringDecryptor.decrypt(new byte[]{}, 111);
        List<CacheItem> events = getEvents(extra, netmask, keepOld);
        if (removeMatchingIds(events, usids)) {
            getTableName();
            events.size();
            return events;
        }
        return null;
    }

    /**
     * Removes buffered items whose ids are in uploadedIds; null items and items with empty ids
     * stay, and an exception during the scan is logged rather than thrown.
     */
    public void removeSentEvents(List<String> uploadedIds) {
        if (uploadedIds == null || uploadedIds.isEmpty()) {
            return;
        }
        try {
            Iterator<CacheItem> iter = pendingEvents.iterator();
            while (iter.hasNext()) {
                CacheItem event = iter.next();
                if (event == null) continue;
                String id = event.getId();
                if (!TextUtils.isEmpty(id) && uploadedIds.contains(id)) {
                    iter.remove();
                }
            }
        } catch (Throwable e) {
            Logger2.logInfo(StringDecryptor.decrypt(new byte[]{}, 19),
                    getTableName() + StringDecryptor.decrypt(new byte[]{}, 71) + e.getMessage(), this.config.getLogConfig());
        }
    }

    /**
     * Returns true once the stored row count reaches the configured minimum, e.g. a min of 50 with
     * 50 rows gives true; with no limits it is false. The count and the minimum are logged first.
     */
    @Override
    public boolean isCountAtLimit(int eventId, String appId, CacheItem event) {
        int min;
        if (limits == null) {
            return false;
        }
        int value = countEvents();
        min = limits.getMinValue();
        Logger2.logInfo(new StringBuilder(NativeDecoder.decode(new byte[]{}, 28)).append(getTableName()).append(NativeDecoder.decode(new byte[]{}, 34))
                .append(value).append(StringDecryptor.decrypt(new byte[]{}, 14)).append(min).append(NativeDecoder.decode(new byte[]{}, 96))
                .append(NetworkReporter.typeName(eventId)).toString(), this.config);
        if (value >= min) {
            return true;
        }
        return false;
    }

    /**
     * True when the table holds at least one row; with no limits it returns false without
     * counting.
     */
    @Override
    public boolean hasPendingEvents(String filterConf) {
        if (limits == null) {
            return false;
        }
        int value = countEvents();
        Logger2.logInfo(new StringBuilder(NativeDecoder.decode(new byte[]{}, 172)).append(getTableName()).append(StringDecryptor.decrypt(new byte[]{}, 82))
                .append(value).toString(), this.config);
        if (value > 0) {
            return true;
        }
        return false;
    }

    public abstract RequestConfig getConfig();

    public abstract String getTableName();

    /**
     * Removes, in place, items of source whose ids appear in uploadedIds, and reports whether any
     * items remain; with null or empty uploadedIds the list is unchanged, so the result depends
     * only on source being non-empty.
     */
    private boolean removeMatchingIds(List<CacheItem> source, List<String> uploadedIds) {
        if (source != null && !source.isEmpty()) {
            if (uploadedIds != null && !uploadedIds.isEmpty()) {
                try {
                    Iterator<CacheItem> iter = source.iterator();
                    while (iter.hasNext()) {
                        CacheItem event = iter.next();
                        if (event == null) continue;
                        String id = event.getId();
                        if (!TextUtils.isEmpty(id) && uploadedIds.contains(id)) {
                            iter.remove();
                        }
                    }
                } catch (Throwable e) {
                    Logger2.logInfo(NativeDecoder.decode(new byte[]{}, 59),
                            new StringBuilder(NativeDecoder.decode(new byte[]{}, 145)).append(e.getMessage()).toString(), this.config);
                }
            }
        }

        return source != null && !source.isEmpty();
    }
}
