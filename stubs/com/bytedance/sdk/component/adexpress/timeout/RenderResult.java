// Stand-in for the ad SDK's internal RenderResult (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.timeout;

public class RenderResult {
    public boolean isVisible() { return false; }
    public int getErrorCode() { return 0; }
    public int getErrorMessage() { return 0; }
    public boolean isSuccess() { return false; }
    public Object getWidth() { return null; }
    public Object getHeight() { return null; }
    public Object getErrorMsg() { return null; }
}
