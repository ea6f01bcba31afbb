// Stand-in for the ad SDK's internal HttpUrl (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.net.http;

public class HttpUrl {
    public static HttpUrl parse(String string) { return null; }
    public Object value() { return null; }
    public HttpUrl asUrl() { return null; }

    public static class Builder {
        public void scheme(String string) {}
        public void host(String string) {}
        public void encodedPath(String string) {}
        public void addEncodedQueryParameter(String string, String string2) {}
        public HttpUrl build() { return null; }
    }
}
