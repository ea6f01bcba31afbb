// Stand-in for the ad SDK's internal RenderResult (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.timeout;

public class RenderResult {
    public boolean isVisible() { return false; }
    public int getErrorCode() { return 0; }
    public String getErrorMessage() { return null; }
    public boolean isSuccess() { return false; }
    public double getWidth() { return 0; }
    public double getHeight() { return 0; }
    public String getErrorMsg() { return null; }
}
