// Stand-in for the ad SDK's internal FormBody2 (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.net.http;

public class FormBody2 {

    public static class Builder {
        public void add(String string, String string2) {}
        public RequestBody2 build() { return null; }
    }
}
