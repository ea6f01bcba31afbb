/*
 * Holds per-placement cache settings (an on/off switch, a strategy code, a size limit and a
 * lifetime in seconds) and moves them between ad templates, database rows and ContentValues.
 * Lookups go through getByPosId, which asks the cache database for a stored entry keyed by the
 * placement id as a string and otherwise returns one shared default object. fromTemplate builds a
 * config from a template's ad base info. fromCursor rebuilds configs from query rows, and
 * toContentValues writes the same five fields back for storage.
 */
package com.kwad.components.core.cache;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.response.info.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.ArrayList;
import java.util.List;

import app.common.text.StringDecryptor;

public class AdCacheConfig implements Cacheable {

    /**
     * Double-checked lazy creation; the volatile field keeps other threads from seeing a
     * half-built object. The default keeps the field initial values: switch off, strategy 0, size
     * 1, lifetime 1800 seconds.
     */
    @NonNull
    private static AdCacheConfig getDefaultInstance() {
        if (instance == null) {
            synchronized (AdCacheConfig.class) {
                if (instance == null) {
                    instance = new AdCacheConfig();
                }
            }
        }
        return instance;
    }

    @NonNull
    @WorkerThread
    public static AdCacheConfig getByPosId(long posId) {
        // When the database is absent or has no entry for this id, the shared default is returned
        // instead, so callers always get a non-null config. Example: posId 123 is looked up under
        // the key "123".
        if (CacheDatabase.getInstance() != null) {
            final AdCacheConfig config = CacheDatabase.getInstance().findEntry(String.valueOf(posId));
            if (config != null) {
                return config;
            }
        }
        return getDefaultInstance();
    }

    /**
     * Returns null only for a null template; the switch counts as on only when the ad's flag is
     * exactly 1, and any other value means off.
     */
    public static AdCacheConfig fromTemplate(AdTemplate template) {
        if (template == null) {
            return null;
        }

        final long posId = template.posId;
        final AdInfo adInfo = AdTemplateHelper.getAdInfo(template);
        final AdCacheConfig cacheConfig = new AdCacheConfig(posId);

        cacheConfig.cacheStrategy = adInfo.adBaseInfo.adCacheStrategy;
        cacheConfig.cacheSecond = adInfo.adBaseInfo.adCacheSecond;
        cacheConfig.cacheSize = adInfo.adBaseInfo.adCacheSize;
        cacheConfig.cacheSwitch = adInfo.adBaseInfo.adCacheSwitch == 1;

        return cacheConfig;
    }

    /**
     * Reads from the cursor's current position to its end; a row that throws while being read is
     * logged and skipped rather than ending the scan, so the list can be shorter than the row
     * count. An exhausted cursor gives an empty list.
     */
    public static synchronized List<AdCacheConfig> fromCursor(Cursor cursor) {
        if (cursor == null) {
            return null;
        }

        final List<AdCacheConfig> result = new ArrayList<>();

        while (cursor.moveToNext()) {
            try {
                result.add(readRow(cursor));
            } catch (Exception e) {
                LogCenter.printStackTrace(e);
            }
        }
        return result;
    }

    /**
     * The switch is true only for a stored value of 1, matching the 1 or 0 that toContentValues
     * writes.
     */
    private static synchronized AdCacheConfig readRow(Cursor cursor) {
        final String posId = cursor.getString(cursor.getColumnIndex(NativeDecoder.decodeString(new byte[]{}, 250)));
        final int cacheStrategy = cursor.getInt(cursor.getColumnIndex(NativeDecoder.decodeString(new byte[]{}, 162)));
        final int cacheSize = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decryptString(new byte[]{}, 8)));
        final long cacheSecond = cursor.getLong(cursor.getColumnIndex(NativeDecoder.decodeString(new byte[]{}, 210)));
        final boolean isSwitchEnabled = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decryptString(new byte[]{}, 252))) == 1;

        final AdCacheConfig adCacheConfig = new AdCacheConfig();
        adCacheConfig.posId = posId;
        adCacheConfig.cacheStrategy = cacheStrategy;
        adCacheConfig.cacheSize = cacheSize;
        adCacheConfig.cacheSecond = cacheSecond;
        adCacheConfig.cacheSwitch = isSwitchEnabled;

        return adCacheConfig;
    }

    private static volatile AdCacheConfig instance;

    /**
     * These initial values are what the shared default instance carries, since the no-argument
     * constructor sets nothing.
     */
    private int cacheStrategy = 0;

    private int cacheSize = 1;

    private long cacheSecond = 1800L;

    private boolean cacheSwitch = false;

    @Nullable
    private String posId;

    private AdCacheConfig() {
    }

    private AdCacheConfig(long posId) {
        this.posId = String.valueOf(posId);
    }

    /**
     * No equals override appears in this class, so this is an identity test: it is true only for
     * the shared default object that getByPosId falls back to, not for a stored config with the
     * same values.
     */
    public final boolean isDefault() {
        return equals(getDefaultInstance());
    }

    public final boolean isEnable() {
        return cacheSwitch;
    }

    public final int getCacheStrategy() {
        return cacheStrategy;
    }

    public final int getCacheSize() {
        return cacheSize;
    }

    public final long getCacheSecond() {
        return cacheSecond;
    }

    @Override
    public final ContentValues toContentValues() {
        // posId can be null here for the default instance; the switch is stored as 1 or 0.
        final ContentValues values = new ContentValues();
        values.put(StringDecryptor.decryptString(new byte[]{}, 180), posId);
        values.put(NativeDecoder.decodeString(new byte[]{}, 174), cacheStrategy);
        values.put(StringDecryptor.decryptString(new byte[]{}, 162), cacheSize);
        values.put(StringDecryptor.decryptString(new byte[]{}, 148), cacheSecond);
        values.put(StringDecryptor.decryptString(new byte[]{}, 0), cacheSwitch ? 1 : 0);
        return values;
    }
}
