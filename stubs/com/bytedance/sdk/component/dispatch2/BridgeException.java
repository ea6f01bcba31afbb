// Stand-in for the ad SDK's internal JS-bridge error (not in the sources): a failure with a code.
package com.bytedance.sdk.component.dispatch2;

public class BridgeException extends Exception {
    public final int code;

    public BridgeException(int code) {
        super("bridge error " + code);
        this.code = code;
    }
}
