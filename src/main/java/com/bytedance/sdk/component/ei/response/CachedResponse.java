/*
 * Represents one cached response as a mutable CacheItem that can be written out as a JSON string.
 * An item built from a key and a ResponseConfig parses its body into JSON through that config on
 * first request. An item built from a key and a JSON object carries that JSON directly.
 * toJsonString writes the key, JSON, URL, flags, status and code. parse reads status, flags, a
 * JSON object, key, URL and code from a JSON string into a fresh item that has no config.
 */
package com.bytedance.sdk.component.ei.response;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.eventlog.api.CacheItem;
import com.bytedance.sdk.component.utils.Logger;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class CachedResponse implements CacheItem {

    private byte flags;

    private String key;

    private byte responseType;

    private long duration;

    private long timestamp;

    private long expireTime;

    private String url;

    private String body;

    private byte status;

    private int code;

    private ResponseConfig config;

    /**
     * Public and also set through setJson. Once it is non-null, getJson returns it instead of
     * parsing the body.
     */
    public JSONObject json;

    public CachedResponse(String key, ResponseConfig config) {
        this.key = key;
        this.config = config;
    }

    public CachedResponse(String key, JSONObject json) {
        this.key = key;
        this.json = json;
    }

    private CachedResponse() {
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getBody() {
        return this.body;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public byte getStatus() {
        return status;
    }

    @Override
    public byte getFlags() {
        return flags;
    }

    @Override
    public byte getResponseType() {
        return responseType;
    }

    @Override
    public ResponseConfig getConfig() {
        return config;
    }

    @Override
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void setKey(String key) {
        this.key = key;
    }


    @Override
    public void setStatus(byte status) {
        this.status = status;
    }

    @Override
    public void setFlags(byte flags) {
        this.flags = flags;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void setDuration(long duration) {
        this.duration = duration;
    }

    // Parses the body lazily through the config when no JSON was given.
    @Override
    public synchronized JSONObject getJson() {
        // Synchronized so concurrent callers parse the body only once. If parsing yields null, the
        // next call tries again.
        if (json == null && config != null) {
            json = config.parseJson(getBody());
        }
        return json;
    }

    @Override
    public void setJson(JSONObject json) {
        this.json = json;
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    public void setResponseType(byte responseType) {
        this.responseType = responseType;
    }

    @Override
    public void setCode(int code) {
        this.code = code;
    }


    @Override
    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    /**
     * Returns null when the string is not valid JSON. Missing fields become 0, an empty string or
     * null, following the opt methods. Status and flags are narrowed to bytes, so 300 becomes 44.
     */
    public static CacheItem parse(String str) {
        JSONObject json = null;
        CacheItem item = null;
        try {
            json = new JSONObject(str);
            int status = json.optInt(NativeDecoder.decodeString(new byte[]{}, 173));
            int flags = json.optInt(StringDecryptor.decryptString(new byte[]{}, 165));
            // The item has no config, so its getJson can only return what was read here.
            item = new CachedResponse();
            item.setStatus((byte) status);
            item.setFlags((byte) flags);
            item.setJson(json.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 16)));
            item.setKey(json.optString(NativeDecoder.decodeString(new byte[]{}, 70)));
            item.setUrl(json.optString(NativeDecoder.decodeString(new byte[]{}, 195)));
            item.setCode(json.optInt(StringDecryptor.decryptString(new byte[]{}, 116)));
        } catch (JSONException e) {
            Logger.exception(e);
        }
        return item;
    }

    @Override
    public String toJsonString() {
        // An item without a key produces null instead of JSON.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        JSONObject json = new JSONObject();
        // getJson may parse the body at this point. A failure while filling the object is ignored
        // and the fields added so far are still returned. A null JSON or URL leaves its field out,
        // since org.json's put removes a name given null.
        try {
            json.put(NativeDecoder.decodeString(new byte[]{}, 21), key);
            json.put(StringDecryptor.decryptString(new byte[]{}, 170), getJson());
            json.put(StringDecryptor.decryptString(new byte[]{}, 65), getUrl());
            json.put(NativeDecoder.decodeString(new byte[]{}, 87), flags);
            json.put(StringDecryptor.decryptString(new byte[]{}, 156),status);
            json.put(StringDecryptor.decryptString(new byte[]{}, 245),code);
        } catch (Throwable ignored) {
        }
        return json.toString();
    }
    private Object type;
    public void setType(Object a0) {
        type = a0;
    }
}
