/*
 * Holds one name and one numeric value fixed at construction, and writes both into a caller's JSON
 * object before adding the fields shared through BaseEvent.
 */
package com.bytedance.sdk.openadsdk.event.payload;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;

import org.json.JSONObject;

public class NamedValuePayload extends BaseEvent {

    private long value;
    private String name;

    public NamedValuePayload(String name, long value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public void writeToJson(JSONObject params) {
        if (params == null) {
            return;
        }
        // A failing put also skips the common fields, since they are written last in the same try.
        try {
            String k1 = NativeDecoder.decodeString(new byte[]{}, 189);
            params.put(k1, name);
            String k2 = NativeDecoder.decodeString(new byte[]{}, 197);
            params.put(k2, value);
            writeCommonFields(params);
        } catch (Throwable e) {
            Logger2.logThrowable(e);
        }
    }

}
