/*
 * Sends or saves JSON records through an HTTP sender. Each record is written to a cache file
 * before any network attempt, so data is kept on disk until a send succeeds. One shared instance
 * holds the SDK context, and both methods build the cache location from it. The host comes from
 * the core manager's config on every call, not from a stored value.
 */
package com.bytedance.runtime.state;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.vf.core.SdkContext;
import com.bytedance.device.info.CachePaths;
import com.bytedance.device.info.FileUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class ReportManager{
    @SuppressLint("StaticFieldLeak")
    private static volatile ReportManager instance = null;
    private volatile Context context;

    /**
     * The context is taken from SdkContext when the shared instance is first requested, so
     * SdkContext must already hold a context by then.
     */
    private ReportManager(@NonNull Context context){
        this.context = context;
    }


    public static ReportManager getInstance() {
        if (instance == null) {
            instance = new ReportManager(SdkContext.getContext());
        }
        return instance;
    }

    /**
     * Empty or null objects are skipped, and every failure is swallowed, so the caller never
     * learns whether the send worked.
     */
    public void send(JSONObject jsonObject) {
        if (jsonObject != null && jsonObject.length() > 0) {
            try {
                String host = HttpSender.getHost(SdkContext.getCoreManager().getConfig());
                // The record is cached first, so a crash or a network failure during the post
                // still leaves it on disk.
                String cacheFile = FileUtils.saveJsonRecord(CachePaths.getBaseDirFile(context), CachePaths.uniqueName(), host, jsonObject, HttpSender.getSendOption());
                // The extra key is put after the record is saved, so it is only added once the
                // cache step has returned.
                jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 197), NativeDecoder.decodeString(new byte[]{}, 73));
                HttpResult result = HttpSender.post(host, jsonObject.toString());
                // The cache file is deleted only after a successful post. A failed post leaves it
                // on disk.
                if (result.isSuccess()) {
                    FileUtils.deleteFile(cacheFile);
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Saves the record without posting it and returns whatever saveJsonRecord returns (the value
     * send later deletes as a file). It returns null for empty input or on any failure. It differs
     * from send only in the name helper and the option it passes.
     */
    @Nullable
    public String buildPayload(JSONObject jsonObject) {
        if (jsonObject != null && jsonObject.length() > 0) {
            try {
                String host = HttpSender.getHost(SdkContext.getCoreManager().getConfig());
                return FileUtils.saveJsonRecord(CachePaths.getBaseDirFile(context), CachePaths.uniqueTag(), host, jsonObject, HttpSender.getSaveOption());
            } catch (Throwable ignored) {
                return null;
            }
        }
        return null;
    }
}
