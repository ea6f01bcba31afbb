// Stand-in for the ad SDK's internal qv (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.x.net;

import com.bytedance.sdk.component.x.s.cy;

public class qv<T> {
    private int code;
    private T body;
    private Throwable error;
    private String message;
    private java.util.Map<String, String> headers;
    private cy timing;

    public qv(int code, T body, String message, java.util.Map<String, String> headers) {
        this.code = code;
        this.body = body;
        this.message = message;
        this.headers = headers;
    }

    public qv(int code, Throwable error, String message) {
        this.code = code;
        this.error = error;
        this.message = message;
    }

    public void vf(cy cy) { timing = cy; }
}
