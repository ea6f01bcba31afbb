// Stand-in for the plug-in protocol's value converter (not in the sources): wraps a callback for a plug-in call
// (here the object itself).
package com.bytedance.sdk.openadsdk.bridge.convert;

public class JsonConverter {
    public static Object convert(Object value) {
        return value;
    }
}
