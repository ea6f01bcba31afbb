// Stand-in for the ad SDK's internal HttpClient (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.track.api.net;

public class HttpClient {
    public void addHeader(String string, String string2) {}
    public void setBody(String string) {}
    public SendResult execute() { return null; }
    public void addHeader(String string, Object object) {}
}
