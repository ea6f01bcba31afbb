// Stand-in for the ad SDK's internal ErrorInfo (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.dispatch;

public class ErrorInfo {
    public String body;
    public boolean cancelled;
    public int code;
    public String detail;
    public String message;
    public boolean success;
}
