/*
 * Wraps EventCache with a table whose name is the secondary name from the request config's table
 * info. It admits only items that NetworkReporter reports as pending retry, and it tags them with
 * storage type 3 and event type 1. Two static helpers put a value between a decoded prefix and a
 * decoded suffix.
 */
package com.bytedance.sdk.component.cache.sql;

import android.content.Context;

import com.bytedance.sdk.component.eventlog.api.CacheItem;
import com.bytedance.sdk.component.eventlog.api.RequestConfig;
import com.bytedance.sdk.component.ei.config.CacheConfig;
import com.bytedance.sdk.component.ei.log.NetworkReporter;
import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

public class SqlCacheHelper extends EventCache {

  /**
   * Builds prefix + value + suffix, with both pieces decoded by NativeDecoder; the value is
   * appended as given.
   */
  public static String wrapTableName(String value) {
    return new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 244)).append(value).append(NativeDecoder.decodeString(new byte[]{}, 70)).toString();
  }

  public static String wrapTableNameSecondary(String value) {
    return new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 204)).append(value).append(NativeDecoder.decodeString(new byte[]{}, 147)).toString();
  }

  public SqlCacheHelper(Context context, CacheConfig cacheConfig, RequestConfig requestConfig) {
    super(context, cacheConfig, requestConfig);
  }

  @Override
  public String getTableName() {
    return this.config3.getTableInfo().getSecondaryTableName();
  }

  @Override
  public boolean accepts(CacheItem cacheItem) {
    return NetworkReporter.isPendingRetry(cacheItem);
  }

  @Override
  public byte getStorageType() {
    return 3;
  }

  @Override
  public byte getEventType() {
    return 1;
  }
}
