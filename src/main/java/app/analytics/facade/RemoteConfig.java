package app.analytics.facade;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;

import app.analytics.core.common.util.JsonReader;
import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class RemoteConfig {
    private String appKeyValue;
    private int batchSize;
    private int threadCount;
    private int appKey;
    private int secondaryKey;
    private int maxRetries;
    private int sampleRate;
    private int endpointUrl;
    private String fallbackUrl;
    private int timeoutMs;
    private int queueLimit;
    
    public static final int FLAG_ALPHA = 1;

    public static final int FLAG_BETA = 2;

    public static final int FLAG_GAMMA = 2;

    public static final int FLAG_DELTA = 4;

    public static final int FLAG_EPSILON = 6;

    public static final int FLAG_ZETA = 1;

    public static final int FLAG_ETA = 1;

    public static final int FLAG_THETA = 3;

    public static final int FLAG_IOTA = 5;

    public static final int FLAG_KAPPA = 4;

    public static final int FLAG_LAMBDA = 1;

    public static final int FLAG_MU = 5;

    public static final int FLAG_NU = 3;

    public static final int FLAG_XI = 6;

    public static final int FLAG_OMICRON = 4;

    public static final int FLAG_PI = 3;

    public static final int FLAG_RHO = 2;
    private int maxSize;
    private String cacheTtl;

    private String pollInterval;

    public String getFallbackUrl() {
        return fallbackUrl;
    }

    public int getPollInterval() {
        return threadCount;
    }

    public int getSampleRate() {
        return batchSize;
    }

    public int getRetryCount() {
        return appKey;
    }

    public int getMaxSize() {
        return secondaryKey;
    }

    public int getBatchSize() {
        return maxRetries;
    }

    public String getSecondaryKey() {
        return pollInterval;
    }

    public String getAppKey() {
        return appKeyValue;
    }

    public int getThreadCount() {
        return endpointUrl;
    }

    public int getCacheTtl() {
        return timeoutMs;
    }

    public int getTimeoutMs() {
        return sampleRate;
    }

    public String getEndpointUrl() {
        return cacheTtl;
    }

    public int getMaxRetries() {
        return maxSize;
    }

    public int getQueueLimit() {
        return queueLimit;
    }

    public boolean parse(JSONObject jsonObject) {
        appKeyValue = JsonReader.getStringOrDefault(jsonObject, NativeDecoder.decodeString(new byte[]{}, 84), "");
        batchSize = JsonReader.getIntOrDefault(jsonObject, StringDecryptor.decryptString(new byte[]{}, 95), 0);
        threadCount = JsonReader.getIntOrDefault(jsonObject, StringDecryptor.decryptString(new byte[]{}, 10), 0);
        appKey = JsonReader.getIntOrDefault(jsonObject, StringDecryptor.decryptString(new byte[]{}, 150), 0);
        secondaryKey = JsonReader.getIntOrDefault(jsonObject, StringDecryptor.decryptString(new byte[]{}, 13), 0);
        maxRetries = JsonReader.getIntOrDefault(jsonObject, NativeDecoder.decodeString(new byte[]{}, 143), 0);
        sampleRate = JsonReader.getIntOrDefault(jsonObject, NativeDecoder.decodeString(new byte[]{}, 32), 0);
        endpointUrl = JsonReader.getIntOrDefault(jsonObject, StringDecryptor.decryptString(new byte[]{}, 106), 0);
        fallbackUrl = JsonReader.getStringOrDefault(jsonObject, StringDecryptor.decryptString(new byte[]{}, 191), "");
        timeoutMs = JsonReader.getIntOrDefault(jsonObject, NativeDecoder.decodeString(new byte[]{}, 117), 0);
        queueLimit = JsonReader.getIntOrDefault(jsonObject, NativeDecoder.decodeString(new byte[]{}, 124), 0);
        maxSize = JsonReader.getIntOrDefault(jsonObject, NativeDecoder.decodeString(new byte[]{}, 7), 0);
        cacheTtl = JsonReader.getStringOrDefault(jsonObject, StringDecryptor.decryptString(new byte[]{}, 116), "");
        pollInterval = JsonReader.getStringOrDefault(jsonObject, NativeDecoder.decodeString(new byte[]{}, 120), "");

        // 仅当读取到 appKeyValue 时视为解析成功
        return !TextUtils.isEmpty(appKeyValue) ;
    }
}
