// Stand-in for the ad SDK's internal CacheItem (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.eventlog.api;

import com.bytedance.sdk.component.ei.response.ResponseConfig;
import com.bytedance.sdk.component.eventlog.upload.model.event.UploadEvent;
import org.json.JSONObject;

public interface CacheItem {
    default long getCreateTime() { return 0; }
    default void setLoadTime(long l) {}
    default byte getType() { return getStatus(); }
    default JSONObject getData() { return null; }
    default int getSource() { return 0; }
    default int getEnqueueTime() { return 0; }
    default void setDispatchTime(long l) {}
    long getDuration();
    long getTimestamp();
    String getKey();
    byte getStatus();
    byte getFlags();
    byte getResponseType();
    ResponseConfig getConfig();
    void setTimestamp(long l);
    void setKey(String string);
    void setStatus(byte by);
    void setFlags(byte by);
    void setDuration(long l);
    JSONObject getJson();
    void setJson(JSONObject jsonObject);
    void setUrl(String string);
    void setCode(int i);
    void setExpireTime(long l);
    String toJsonString();
    default String getId() { return null; }
    default int getEventType() { return 0; }
    default int getLevel() { return 0; }
    default Object getPayload() { return null; }
    default Object getValue() { return null; }
    default int getMode() { return getFlags(); }
    default JSONObject toJson() { return null; }
    default int getKind() { return 0; }
    default Object CachedResponse(String string, UploadEvent eventReport) { return null; }
}
