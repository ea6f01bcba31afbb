// Stand-in for the ad SDK's internal Response (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.x.net;

import java.util.Map;

public class Response<T> {
    public Response(int i, T t, String string, Map<String, String> map) {}
}
