// Stand-in for the ad SDK's internal WrappedCall (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.net.call;

import com.bytedance.sdk.component.net.http.Call2;
import com.bytedance.sdk.component.net.http.Callback2;
import com.bytedance.sdk.component.net.http.Response2;

public class WrappedCall implements Call2 {
    public WrappedCall() {}
    public WrappedCall(Object object) {}
    public Response2 execute() { return null; }
    public void cancel() {}
    public boolean isCanceled() { return false; }
    public void enqueue(Callback2 callback2) {}
}
