// Stand-in for the ad SDK's internal Callback2 (not in the sources): only the members its callers use.
// A send result: keeps the success flag and message set on it; it has no key and is never pending.
package com.bytedance.sdk.component.cache.chain;

public class Callback2 {
    private volatile boolean success;
    private volatile String message;

    public String getKey() { return null; }
    public boolean isPending() { return false; }
    public void setSuccess(boolean b) { success = b; }
    public void setMessage(String string) { message = string; }
    public boolean isSuccess() { return success; }
}
