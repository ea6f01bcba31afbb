/*
 * Plain mutable holder of config values and their defaults. ConfigLoader.parseConfig starts from
 * these defaults and overwrites the fields found in JSON. Fields are public and unsynchronized.
 */
package com.bytedance.sdk.component.cache;

import com.Oo.o.Oo.NativeDecoder;

import java.util.Map;

import app.common.text.StringDecryptor;

/**
 * 配置类
 *
 */
public class SdkConfig2 {

    /**
     * 是否启用
     */
    public boolean enabled = false;

    public boolean autoUpdate = true;

    /**
     * Null means the list was absent, while an empty map means it was present but empty.
     */
    public Map<String, Integer> blockedKeys = null;

    public Map<String, String> overrides = null;

    /**
     * Defaults kept when JSON lacks a key, e.g. cacheTtlSeconds 900 and limit 120.
     */
    public int maxRetries = 10;
    public int sampleRate = 1;
    public int batchSize = 1;
    public int timeoutSeconds = 10;
    public int priority = 1;
    public int level = 1;
    public int cacheTtlSeconds = 900;
    public int limit = 120;
    public String tag = null;

    /**
     * ConfigLoader never sets these two fields, and toString leaves them out.
     */
    public int retryCount = 0;

    public long lastUpdateTime = 0;

    @Override
    public String toString() {
        // Prints map sizes, not their contents, and 0 for a null map, so null and empty maps look
        // the same in logs.
        return NativeDecoder.decodeString(new byte[]{}, 201) + enabled + NativeDecoder.decodeString(new byte[]{}, 182) + autoUpdate +
                StringDecryptor.decryptString(new byte[]{}, 45) + (blockedKeys != null ? blockedKeys.size() : 0) + StringDecryptor.decryptString(new byte[]{}, 30) + (overrides != null ? overrides.size() : 0) +
                StringDecryptor.decryptString(new byte[]{}, 232) + maxRetries + NativeDecoder.decodeString(new byte[]{}, 1) + sampleRate +
                NativeDecoder.decodeString(new byte[]{}, 22) + batchSize + NativeDecoder.decodeString(new byte[]{}, 35) + timeoutSeconds +
                NativeDecoder.decodeString(new byte[]{}, 173) + priority + NativeDecoder.decodeString(new byte[]{}, 247) + level + StringDecryptor.decryptString(new byte[]{}, 116) + cacheTtlSeconds +
                StringDecryptor.decryptString(new byte[]{}, 243) + limit +
                StringDecryptor.decryptString(new byte[]{}, 58) + tag;
    }
}
