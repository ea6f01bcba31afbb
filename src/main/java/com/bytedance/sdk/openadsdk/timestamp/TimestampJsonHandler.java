/*
 * Acts as one step in a chain of handlers. It first lets the next JsonHandler write into the
 * request JSON, then puts the current wall-clock time in milliseconds under one key.
 */
package com.bytedance.sdk.openadsdk.timestamp;

import com.Oo.o.Oo.NativeDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class TimestampJsonHandler implements JsonHandler {
    /**
     * Public and may be null, and null ends the chain at this handler.
     */
    public JsonHandler next;

    @Override // com.bytedance.sdk.openadsdk.timestamp.JsonHandler
    public void writeWithTimestamp(JSONObject requestJson) throws JSONException {
        JsonHandler jsonHandler = this.next;
        if (jsonHandler != null) {
            jsonHandler.writeWithTimestamp(requestJson);
        }
        // This write happens after the next handler runs, so it replaces any value the chain put
        // under the same key.
        requestJson.put(NativeDecoder.decodeString(new byte[]{}, 39), System.currentTimeMillis());
    }
}
