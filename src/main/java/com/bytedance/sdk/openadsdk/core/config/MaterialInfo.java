/*
 * Carries the metadata of one material item (status, name, URL, MIME type, size, MD5 and path) and
 * converts it to and from a JSONObject. parse and toJson each handle status, name, url, mimeType,
 * height, md5 and path; width changes only through its setter and is not among the keys written or
 * read. toString returns the same JSON text that toJson builds.
 */
package com.bytedance.sdk.openadsdk.core.config;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class MaterialInfo {

    private int status;
    private String name;
    private String url;
    private String mimeType;
    private int height;
    private int width;
    private String md5;
    private String path;

    public MaterialInfo() {}

    public int getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public String getMimeType() {
        return mimeType;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }

    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        // One try covers all the puts, so the first failure skips the remaining keys and the
        // partly filled object is still returned; a null getter value makes put remove that key
        // rather than store null.
        try {
            obj.put(StringDecryptor.decryptString(new byte[] {}, 110), getStatus());
            obj.put(StringDecryptor.decryptString(new byte[] {}, 102), getName());
            obj.put(StringDecryptor.decryptString(new byte[] {}, 46), getUrl());
            obj.put(NativeDecoder.decodeString(new byte[] {}, 20), getMimeType());
            obj.put(NativeDecoder.decodeString(new byte[] {}, 231), getHeight());
            obj.put(NativeDecoder.decodeString(new byte[] {}, 13), getMd5());
            obj.put(NativeDecoder.decodeString(new byte[] {}, 42), getPath());

        } catch (Throwable e) {
            Logger2.print(StringDecryptor.decryptString(new byte[] {}, 100) + e.getMessage());
        }
        return obj;
    }

    public static MaterialInfo parse(JSONObject obj) {
        // A null input yields null rather than an empty object, so callers must check the result
        // before use.
        if (obj == null) {
            return null;
        }

        MaterialInfo materialInfo = new MaterialInfo();
        try {
            // optInt and optString fall back to 0 and an empty string, so absent keys give zero
            // status and height and empty, never null, text fields.
            materialInfo.setStatus(obj.optInt(NativeDecoder.decodeString(new byte[] {}, 119)));
            materialInfo.setName(obj.optString(StringDecryptor.decryptString(new byte[] {}, 130)));
            materialInfo.setUrl(obj.optString(NativeDecoder.decodeString(new byte[] {}, 87)));
            materialInfo.setMimeType(obj.optString(StringDecryptor.decryptString(new byte[] {}, 225)));
            materialInfo.setHeight(obj.optInt(StringDecryptor.decryptString(new byte[] {}, 104)));
            materialInfo.setMd5(obj.optString(StringDecryptor.decryptString(new byte[] {}, 1)));
            materialInfo.setPath(obj.optString(NativeDecoder.decodeString(new byte[] {}, 6)));

        } catch (Throwable e) {
            Logger2.print(NativeDecoder.decodeString(new byte[] {}, 138) + e.getMessage());
        }
        // Any fields set before a caught failure are kept in the returned object.
        return materialInfo;
    }
    private Object state;
    public Object getState() {
        return state;
    }
    private Object materialId;
    public Object getMaterialId() {
        return materialId;
    }
}
