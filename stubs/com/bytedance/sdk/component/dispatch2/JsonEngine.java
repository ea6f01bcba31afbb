// Stand-in for the ad SDK's internal JsonEngine (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.dispatch2;

import java.lang.reflect.Type;

public class JsonEngine {
    public <Object> Object fromJson(String string, Type type) { return null; }
    public String toJson(T t) { return null; }

    public static class T {
    }
}
