// Stand-in for the ad SDK's internal ClientRequest (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.httpclient.core;

public class ClientRequest {

    public static class Builder {
        public void tag(Object object) {}
        public void url(Object object) {}
        public void method(String string, Object object) {}
        public void method(String string, MultipartRequestBody multipartRequestBody) {}
        public void method(String string, HttpBody httpBody) {}
        public void addHeader(String string, String string2) {}
        public Object build() { return null; }
        public void cacheControl(Object object) {}
    }
    public Object url() { return null; }
}
