/*
 * Reads, deletes and evicts cached event rows in the table named by the RequestConfig's table
 * info, using DatabaseOps for all SQL. queryEvents is the main path: it bounds the row count,
 * turns each row into a CachedResponse, and collects empty-valued row ids in emptyKeys. After
 * closing the cursor it removes those rows, and for special codes outside test mode it evicts the
 * returned entries. delete and removeKeys build batched id clauses with buildBatchedClause and
 * then call removeSentEvents with the same ids.
 */
package com.bytedance.sdk.component.cache.sql;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.bytedance.sdk.component.eventlog.api.CacheCodec;
import com.bytedance.sdk.component.eventlog.api.CacheInfo;
import com.bytedance.sdk.component.eventlog.api.CacheItem;
import com.bytedance.sdk.component.eventlog.api.RequestConfig;
import com.bytedance.sdk.component.ei.queue.CacheCapabilities;
import com.bytedance.sdk.component.ei.queue.TaskDispatcher;
import com.bytedance.sdk.component.ei.config.CacheConfig;
import com.bytedance.sdk.component.ei.response.CachedResponse;
import com.bytedance.sdk.component.ei.database.DatabaseOps;
import com.bytedance.sdk.component.ei.log.CacheStats;
import com.bytedance.sdk.component.ei.log.Logger2;
import com.bytedance.sdk.component.ei.log.NetworkReporter;
import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class SqlCacheQuery extends AbstractEventCache {

  /**
   * Ids of rows whose value was empty in the current query; queryEvents fills this list, then
   * removes and clears it in its finally block.
   */
  public List<String> emptyKeys = new ArrayList<>();

  private final Context context2;

  /**
   * Not null after construction, because the constructor swaps null for CacheConfig.getDefault().
   */
  private CacheConfig config2;

  /**
   * Passed to every DatabaseOps, Logger2 and NetworkReporter call; also supplies the table info
   * and the codec.
   */
  public RequestConfig cacheStore;

  public static String wrapTable(String value) {
    return new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 56)).append(value).append(NativeDecoder.decodeString(new byte[]{}, 53)).toString();
  }

  @Override
  public String delete(List<CacheItem> list) {
    if (list != null && list.size() != 0) {
      List<String> ids = new LinkedList<>();
      for (CacheItem item : list) {
        ids.add(item.getId());
      }

      NetworkReporter.logEntries(list, this.getTableName(), this.cacheStore);
      String sql = new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 64)).append(this.getTableName()).append(StringDecryptor.decryptString(new byte[]{}, 207)).append(buildBatchedClause(NativeDecoder.decodeString(new byte[]{}, 28), ids, 1000, true)).toString();
      String result = DatabaseOps.execute(this.getContext(), sql, this.cacheStore);
      this.removeSentEvents(ids);
      return result;
    }

    return StringDecryptor.decryptString(new byte[]{}, 188);
  }

  /**
   * Has no empty-list guard: an empty list still runs a statement, using buildBatchedClause's
   * fallback clause, and records a removed count of 0. A null list throws at list.size().
   */
  public String removeKeys(List<String> list) {
    this.getTableName();
    list.size();
    String sql = new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 241)).append(this.getTableName()).append(NativeDecoder.decodeString(new byte[]{}, 251)).append(buildBatchedClause(NativeDecoder.decodeString(new byte[]{}, 39), list, 1000, true)).toString();
    String result = DatabaseOps.execute(this.getContext(), sql, this.cacheStore);
    CacheStats.recordRemoved(TaskDispatcher.CacheSettings.current(), list.size(), this.cacheStore);
    this.removeSentEvents(list);
    return result;
  }

  @Override
  public RequestConfig getConfig() {
    return this.cacheStore;
  }

  @Override
  public String getTableName() {
    // Returns null when the config has no table info; callers concatenate the result into SQL and
    // log text as is.
    CacheInfo tableInfo = this.cacheStore.getTableInfo();
    if (tableInfo != null) {
      return tableInfo.getEventTableName();
    }
    return null;
  }

  public SqlCacheQuery(Context context, CacheConfig cacheConfig, RequestConfig requestConfig) {
    // The default must be chosen inside the super argument, since super runs before any field
    // assignment; config2 is then set again to match.
    super(context, requestConfig, cacheConfig == null ? CacheConfig.getDefault() : cacheConfig);
    this.context2 = context;
    this.config2 = cacheConfig;
    this.cacheStore = requestConfig;
    if (cacheConfig == null) {
      this.config2 = CacheConfig.getDefault();
    }

  }

  /**
   * Stamped on each CachedResponse by queryEvents through setStatus.
   */
  public byte getStorageType() {
    return 0;
  }

  /**
   * Stamped on each CachedResponse by queryEvents through setFlags.
   */
  public byte getEventType() {
    return 2;
  }

  @Override
  public boolean accepts(CacheItem cacheItem) {
    return NetworkReporter.isPendingState(cacheItem);
  }

  @Override
  public List<CacheItem> getEvents(String whereClause, int code, boolean isTest) {
    // Uses the config's max value as the type argument to queryEvents.
    CacheConfig config = this.config2;
    if (config == null) {
      return new ArrayList<>();
    }
    return this.queryEvents(config.getMaxValue(), whereClause, code, isTest);
  }

  @Override
  public List<CacheItem> queryEvents(int type, String whereClause, int code, boolean testMode) {
    // The limit is clamped: 250 becomes 100, 0 or -5 becomes 1, and 42 stays 42.
    long limit = CacheCapabilities.getQueryLimit(type, this.getContext(), this.cacheStore);
    Logger2.logWarning(this.getTableName() + NativeDecoder.decodeString(new byte[]{}, 193) + limit
        + NativeDecoder.decodeString(new byte[]{}, 211) + type, this.cacheStore);
    // Keep the row limit between 1 and 100
    if (limit > 0L) {
      if (limit > 100L) {
        limit = 100L;
      }
    } else {
      limit = 1L;
    }

    // The clamped limit is appended to the caller's clause and passed as the last query argument.
    String limitClause = whereClause + StringDecryptor.decryptString(new byte[]{}, 30) + limit;
    List<CacheItem> entries = new ArrayList<>();
    // Cleared first so the finally block removes only this query's empty rows.
    this.emptyKeys.clear();
    Cursor cursor = DatabaseOps.query(this.getContext(), this.getTableName(), new String[]{}, null, null, null, null, limitClause, this.cacheStore);
    if (cursor != null) {
      try {
        CacheCodec codec = this.cacheStore.getCodec();
        while (cursor.moveToNext()) {
          // Each row has its own try, so a row with malformed JSON is logged through
          // Logger2.logError and skipped while the loop continues.
          try {
            String id = cursor.getString(cursor.getColumnIndex(StringDecryptor.decryptString(new byte[]{}, 72)));
            String value = cursor.getString(cursor.getColumnIndex(StringDecryptor.decryptString(new byte[]{100, 104, 100, 53, 65, 87, 119, 61, 10}, 224)));
            int encrypted = cursor.getInt(cursor.getColumnIndex(NativeDecoder.decodeString(new byte[]{-27, -117, -22, -107, -28, -86, -52}, 196)));
            int status = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decryptString(new byte[]{56, 112, 102, 104, 110, 117, 56, 61, 10}, 244)));
            // A flag of 1 means the stored value is decrypted by the codec before the emptiness
            // check.
            if (encrypted == 1) {
              value = codec.decrypt(value);
            }

            // Rows without a value are collected and removed afterwards
            if (TextUtils.isEmpty(value)) {
              this.emptyKeys.add(id);
              continue;
            }

            // The check runs before the add, so up to 101 entries are kept: at size 100 the row is
            // still added, and the next non-empty row breaks the loop.
            if (entries.size() > 100) {
              break;
            }

            JSONObject json = new JSONObject(value);
            String nested = json.optString(StringDecryptor.decryptString(new byte[]{107, 47, 101, 113, 119, 114, 76, 52, 109, 70, 73, 116, 74, 88, 97, 98, 115, 103, 61, 61, 10}, 233));
            // When the nested string is present, it is parsed, given the row's status and the
            // current time, and written back onto json as a string.
            if (!TextUtils.isEmpty(nested)) {
              JSONObject nestedJson = new JSONObject(nested);
              nestedJson.put(StringDecryptor.decryptString(new byte[]{99, 104, 100, 104, 72, 109, 56, 79, 102, 55, 118, 117, 55, 75, 111, 61, 10}, 200), status);
              nestedJson.put(NativeDecoder.decodeString(new byte[]{}, 183), System.currentTimeMillis());
              json.put(NativeDecoder.decodeString(new byte[]{97, 5, 88, 48, 64, 10, 106, -96, -33, -41, -124, 105, 64}, 224), nestedJson.toString());
            }

            // Stamps this instance's storage type 0 and event type 2, then reports the request
            // together with the row's status.
            CachedResponse event = new CachedResponse(id, json);
            event.setStatus(this.getStorageType());
            event.setFlags(this.getEventType());
            NetworkReporter.logRequest(json, event, this.cacheStore, status);
            entries.add(event);
          } catch (Throwable e) {
            Logger2.logError(e.getMessage(), this.cacheStore);
          }
        }
      } finally {
        // Runs after reading even if the loop threw: closes the cursor, removes empty-valued rows
        // through removeKeys, then evicts. Exceptions here are caught and ignored, so the entries
        // are still returned.
        if (cursor != null) {
          try {
            cursor.close();
            if (!this.emptyKeys.isEmpty()) {
              this.removeKeys(this.emptyKeys);
              this.emptyKeys.clear();
            }

            if (NetworkReporter.isSpecialCode(code) && !testMode) {
              // 604800000 ms is 7 × 24 × 3600 × 1000, that is seven days; type 5 is passed on to
              // deleteOlderThan.
              this.evict(entries, 5, 604800000L);
            }
          } catch (Exception e) {
          }
        }
      }
    }

    Logger2.logWarning(this.getTableName() + StringDecryptor.decryptString(new byte[]{}, 86) + entries.size(), this.cacheStore);
    return entries;
  }

  public static String wrapTableSecondary(String value) {
    return new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 84)).append(value).append(NativeDecoder.decodeString(new byte[]{}, 142)).toString();
  }

  /**
   * Runs one statement over the ids of list, batched in clauses of 1000; the result of execute is
   * not used.
   */
  private void markDeleted(List<CacheItem> list) {
    List<String> ids = new LinkedList<>();
    for (CacheItem item : list) {
      ids.add(item.getId());
    }

    String sql = new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 241)).append(this.getTableName()).append(StringDecryptor.decryptString(new byte[]{}, 108)).append(buildBatchedClause(NativeDecoder.decodeString(new byte[]{}, 65), ids, 1000, true)).toString();
    DatabaseOps.execute(this.getContext(), sql, this.cacheStore);
  }

  private void deleteOlderThan(int type, long timeThreshold) {
    // With a threshold of 604800000 and now at 1,000,000,000,000, the cutoff is 999,395,200,000.
    // The selection arguments bind positionally: the cutoff first, then the type.
    long cutoff = System.currentTimeMillis() - timeThreshold;
    DatabaseOps.delete(this.getContext(), this.getTableName(), StringDecryptor.decryptString(new byte[]{}, 196),
        new String[]{"" + cutoff, "" + type}, this.cacheStore);
  }

  public void evict(List<CacheItem> list, int type, long timeThreshold) {
    // Does nothing for a null or empty list. markDeleted runs before deleteOlderThan, so an
    // exception in markDeleted skips the age-based delete.
    if (list != null && list.size() != 0) {
      try {
        this.markDeleted(list);
        this.deleteOlderThan(type, timeThreshold);
      } catch (Exception e) {
      }

    }
  }

  // Joins the values in batches of at most batchSize (capped at 1000) items each
  private static String buildBatchedClause(String column, List<?> list, int batchSize, boolean matching) {
    String operator;
    // The operator and the separator between batches both depend on matching.
    if (matching) {
      operator = NativeDecoder.decodeString(new byte[]{}, 176);
    } else {
      operator = NativeDecoder.decodeString(new byte[]{}, 104);
    }
    String separator = matching ? NativeDecoder.decodeString(new byte[]{}, 104)
        : StringDecryptor.decryptString(new byte[]{}, 254);
    // Batch size is capped at 1000 and the batch count is a ceiling division: 2500 ids give 3
    // batches covering [0,1000), [1000,2000) and [2000,2500).
    int size = Math.min(batchSize, 1000);
    int total = list.size();
    int batches = total % size == 0 ? total / size : total / size + 1;
    StringBuilder builder = new StringBuilder();
    for (int batch = 0; batch < batches; batch++) {
      int start = batch * size;
      int end = Math.min(start + size, total);
      // Each batch's items are joined with a decoded delimiter; an empty join becomes "".
      String joined = firstNonEmpty(TextUtils.join(StringDecryptor.decryptString(new byte[]{}, 58), list.subList(start, end)), "");
      // The separator goes only between batches, never before the first one.
      if (batch != 0) {
        builder.append(separator);
      }
      builder.append(column);
      builder.append(operator);
      builder.append(NativeDecoder.decodeString(new byte[]{}, 104));
      builder.append(joined);
      builder.append(StringDecryptor.decryptString(new byte[]{}, 117));
    }
    // An empty list gives zero batches and an empty builder, so the fallback column + operator +
    // decoded literal is returned.
    return firstNonEmpty(builder.toString(), column + operator + StringDecryptor.decryptString(new byte[]{}, 110));
  }

  private static String firstNonEmpty(String value, String fallback) {
    // TextUtils.isEmpty treats both null and "" as empty, so either returns the fallback.
    if (!TextUtils.isEmpty(value)) {
      return value;
    }
    return fallback;
  }
}
