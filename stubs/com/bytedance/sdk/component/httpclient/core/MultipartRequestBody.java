// Stand-in for the ad SDK's internal MultipartRequestBody (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.httpclient.core;

public class MultipartRequestBody {
    public static Object FORM;

    public static class Builder {
        public MultipartRequestBody.Builder setType(Object object) { return null; }
        public MultipartRequestBody.Builder addFormDataPart(Object object, Object object2, HttpBody httpBody) { return null; }
        public MultipartRequestBody build() { return null; }
    }
}
