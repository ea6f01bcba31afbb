// Stand-in for an ad SDK internal not in the sources: a splash material load's state (status, error type, message).
package com.bytedance.sdk.openadsdk.core.component.splash.model.data;

public class SplashMaterial {
    private int status;
    private int errorType;
    private String message;
    public void setStatus(int v) { status = v; }
    public void setErrorType(int v) { errorType = v; }
    public void setMessage(String v) { message = v; }
    private boolean loading;
    public void setLoading(boolean v) { loading = v; }
}
