// Stand-in for the ad SDK's internal JS-bridge JSON engine (not in the sources): turns bridge parameters and
// results into JSON and back.
package com.bytedance.sdk.component.dispatch2;

import java.lang.reflect.Type;

public interface JsonEngine {
    <T> T fromJson(String json, Type type);

    <T> String toJson(T value);
}
