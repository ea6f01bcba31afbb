// Stand-in for the ad SDK's internal MultipartBody (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.net.http;

public class MultipartBody extends RequestConfig2 {
    public static MultipartBody create(MediaType2 mediaType2, byte[] bs, String string, String string2) { return null; }
}
