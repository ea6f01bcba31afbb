/*
 * Represents one cached ad: its ids, its ecpm, the serialized response and scene JSON, a creation
 * time in milliseconds and an expiry in seconds. createRecords splits a network result into one
 * record per template. toContentValues and fromCursor move records to and from the database, and
 * toAdResultData merges a list of records back into one result tagged with a cache source. Records
 * order by ecpm descending, with ties broken by the newer creation time first.
 */
package com.kwad.components.core.cache;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.response.info.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.internal.api.SceneImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public final class CacheRecord implements Cacheable, Comparable {

    /**
     * Each record wraps a copy of the result holding only its own template. createTime gets a
     * countdown index added, so earlier templates get larger values: with 3 templates at time T
     * the first gets T+3, then T+2, then T+1, which keeps list order when ecpm ties. Every record
     * shares expireTime, e.g. T=1,000,000 ms and cacheSecond 1800 gives 1000+1800=2800.
     */
    public static List<CacheRecord> createRecords(AdCacheConfig cacheConfig, AdResultData result) {
        final List<AdTemplate> templateList = result.getProceedTemplateList();

        int index = templateList.size();
        final long createTime = System.currentTimeMillis();
        final long expireTime = createTime / 1000 + cacheConfig.getCacheSecond();
        final List<CacheRecord> recordList = new ArrayList<>();

        SceneImpl scene = result.getDefaultAdScene();

        for (AdTemplate adTemplate : templateList) {
            final long adId = AdTemplateHelper.getAdId(adTemplate);
            final long posId = result.getPosId();
            final int ecpm = AdTemplateHelper.getEcpm(adTemplate);
            final String scenejson = result.getDefaultAdScene().toJson().toString();

            // one cached response per ad template
            final AdResultData cacheResult = new AdResultData(result, scene, Collections.singletonList(adTemplate));
            final String responsejson = cacheResult.getResponseJson();
            final CacheRecord cacheRecord = new CacheRecord(String.valueOf(adId), String.valueOf(posId), responsejson,
                    ecpm, scenejson, createTime + index, expireTime);
            recordList.add(cacheRecord);
            index--;
        }
        return recordList;
    }

    /**
     * Builds a record from the current row by column name; fromCursor calls this once per row and
     * catches anything it throws.
     */
    @SuppressLint("Range")
    private static synchronized CacheRecord readRow(@NonNull Cursor cursor) {
        final String adId = cursor.getString(cursor.getColumnIndex(NativeDecoder.decodeString(new byte[]{}, 127)));
        final String posId = cursor.getString(cursor.getColumnIndex(NativeDecoder.decodeString(new byte[]{}, 50)));
        final String responseJson =
                cursor.getString(cursor.getColumnIndex(NativeDecoder.decodeString(new byte[]{}, 119)));
        final int ecpm = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decryptString(new byte[]{}, 152)));
        final String sceneJson =
                cursor.getString(cursor.getColumnIndex(NativeDecoder.decodeString(new byte[]{}, 119)));
        final long createTime =
                cursor.getLong(cursor.getColumnIndex(NativeDecoder.decodeString(new byte[]{}, 151)));
        final long expireTime =
                cursor.getLong(cursor.getColumnIndex(NativeDecoder.decodeString(new byte[]{}, 120)));

        return new CacheRecord(adId, posId, responseJson, ecpm, sceneJson, createTime, expireTime);
    }

    /**
     * Returns the other record's ecpm minus this one's, so ascending sorting puts higher ecpm
     * first. Example: this 50 against other 80 gives 30, placing the 80 record ahead. On equal
     * ecpm the newer createTime comes first.
     */
    private int compareEcpm(CacheRecord record) {
        if (record.getEcpm() == getEcpm()) {
            return (int) (record.getCreateTime() - getCreateTime());
        }
        return record.getEcpm() - getEcpm();
    }

    /**
     * Records that fail to parse are skipped. The scene comes from the first record that parses,
     * the base passed to the merged result is whatever parseResult returned last, and the
     * templates are all parsed ones in list order.
     */
    public static AdResultData toAdResultData(List<CacheRecord> recordList) {
        if (recordList == null || recordList.size() == 0) {
            return null;
        }

        SceneImpl adScene = null;
        final List<AdTemplate> adTemplateList = new ArrayList<>();
        AdResultData resultData = null;
        for (CacheRecord cacheRecord : recordList) {
            resultData = parseResult(cacheRecord);
            if (resultData != null) {
                if (adScene == null) {
                    adScene = resultData.getDefaultAdScene();
                }
                adTemplateList.addAll(resultData.getProceedTemplateList());
            }
        }
        resultData = new AdResultData(resultData, adScene, adTemplateList);
        resultData.setAdSource(NativeDecoder.decodeString(new byte[]{}, 27));
        return resultData;
    }

    // posId
    private final String posId;

    private final String adId;

    private final String responseJson;

    private final int ecpm;

    private final String sceneJson;

    private final long createTime;

    /**
     * In seconds, unlike createTime, which is in milliseconds.
     */
    private final long expireTime;

    private CacheRecord(String adId, String posId, String responseJson,
                        int ecpm, String sceneJson, long createTime, long expireTime) {
        this.adId = adId;
        this.posId = posId;
        this.responseJson = responseJson;
        this.ecpm = ecpm;
        this.sceneJson = sceneJson;
        this.createTime = createTime;
        this.expireTime = expireTime;
    }

    private String getResponseJson() {
        return responseJson;
    }

    private int getEcpm() {
        return ecpm;
    }

    private long getCreateTime() {
        return createTime;
    }

    private String getSceneJson() {
        return sceneJson;
    }

    @Nullable
    private static AdResultData parseResult(CacheRecord cacheRecord) {
        if (cacheRecord == null) {
            return null;
        }
        if (cacheRecord.getResponseJson() == null || cacheRecord.getSceneJson() == null) {
            LogCenter.warn(StringDecryptor.decryptString(new byte[]{},
                            175),
                    StringDecryptor.decryptString(new byte[]{},
                            84));
            return null;
        }
        try {
            final String sceneJson = cacheRecord.getSceneJson();
            final SceneImpl adScene = new SceneImpl();
            adScene.parseJson(new JSONObject(sceneJson));
            final AdResultData resultData = AdResultData.createFromResponseJson(cacheRecord.getResponseJson(),
                    adScene);
            for (final AdTemplate adTemplate : resultData.getProceedTemplateList()) {
                adTemplate.fromCache = true;
            }
            return resultData;
        } catch (final JSONException e) {
            LogCenter.printStackTraceOnly(e);
        }
        return null;
    }

    @Override
    public final int compareTo(Object o) {
        // The cast throws ClassCastException when the argument is not a CacheRecord.
        return compareEcpm((CacheRecord) o);
    }

    @Override
    public final ContentValues toContentValues() {
        final ContentValues values = new ContentValues();
        values.put(StringDecryptor.decryptString(new byte[]{},
                152), adId);
        values.put(StringDecryptor.decryptString(new byte[]{}, 210), posId);
        values.put(StringDecryptor.decryptString(new byte[]{}, 229), responseJson);
        values.put(StringDecryptor.decryptString(new byte[]{}, 43), ecpm);
        values.put(NativeDecoder.decodeString(new byte[]{}, 36), sceneJson);
        values.put(NativeDecoder.decodeString(new byte[]{}, 187), createTime);
        values.put(StringDecryptor.decryptString(new byte[]{}, 10), expireTime);
        // The last column is written as an explicit null rather than left out.
        values.put(NativeDecoder.decodeString(new byte[]{}, 70), (String) null);
        return values;
    }

    public final String getPosId() {
        return posId;
    }

    public final long getExpireTime() {
        return expireTime;
    }

    public final String getAdId() {
        return adId;
    }

    /**
     * Reads from the cursor's current position to its end, logging and skipping rows that throw; a
     * null cursor gives null and an exhausted one an empty list.
     */
    public static List<CacheRecord> fromCursor(Cursor cursor) {
        if (cursor == null) {
            return null;
        }

        final List<CacheRecord> result = new ArrayList<>();

        while (cursor.moveToNext()) {
            try {
                result.add(readRow(cursor));
            } catch (Exception e) {
                LogCenter.printStackTrace(e);
            }
        }
        return result;
    }
}
