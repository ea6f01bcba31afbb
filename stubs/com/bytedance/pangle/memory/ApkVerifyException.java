// Stand-in for the plug-in framework's ApkVerifyException (not in the sources): a failed plug-in APK check.
package com.bytedance.pangle.memory;

public class ApkVerifyException extends Exception {
    private final int code;

    public ApkVerifyException(int code, String message) {
        super(message);
        this.code = code;
    }

    public ApkVerifyException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
