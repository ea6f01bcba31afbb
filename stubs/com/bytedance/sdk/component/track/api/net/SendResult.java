// Stand-in for the ad SDK's internal SendResult (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.track.api.net;

public class SendResult {
    public boolean isSuccess() { return false; }
    public int getCode() { return 0; }
    public void release() {}
    public String getBody() { return null; }
}
