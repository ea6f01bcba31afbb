// Stand-in for the ad SDK's internal Callback2 (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.cache.chain;

public class Callback2 {
    public String getKey() { return null; }
    public boolean isPending() { return false; }
    public void setSuccess(boolean b) {}
    public void setMessage(String string) {}
    public boolean isSuccess() { return false; }
}
