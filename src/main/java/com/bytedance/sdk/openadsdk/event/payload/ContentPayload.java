/*
 * Serialises a content item's title, publish time, duration, page count, source and URL into a
 * caller-supplied JSON object, then adds the fields shared through BaseEvent. Callers fill the
 * fields through the setters and then call writeToJson. A field that was never set goes out as
 * zero, and a null string leaves no key because org.json removes a mapping whose value is null.
 */
package com.bytedance.sdk.openadsdk.event.payload;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class ContentPayload extends BaseEvent {

    private String title;
    private long publishTime;
    private String source;
    private int pageCount;
    private long duration;
    private String url;

    @Override
    public void writeToJson(JSONObject params) {
        // A null target is ignored without error instead of raising.
        if (params == null) {
            return;
        }
        // One try covers every put, so a failure at any key is logged and skips the rest,
        // including the common fields written last.
        try {
            String k1 = NativeDecoder.decodeString(new byte[]{}, 167);
            params.put(k1, title);
            String k2 = NativeDecoder.decodeString(new byte[]{}, 66);
            params.put(k2, publishTime);
            String k3 = NativeDecoder.decodeString(new byte[]{}, 178);
            params.put(k3, duration);
            String k4 = NativeDecoder.decodeString(new byte[]{}, 177);
            params.put(k4, pageCount);
            String k5 = StringDecryptor.decryptString(new byte[]{}, 123);
            params.put(k5, source);
            String k6 = NativeDecoder.decodeString(new byte[]{}, 182);
            params.put(k6, url);
            writeCommonFields(params);
        } catch (Throwable e) {
            Logger2.logThrowable(e);
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
