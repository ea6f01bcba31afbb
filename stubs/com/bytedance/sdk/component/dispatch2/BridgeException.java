// Stand-in for the ad SDK's internal BridgeException (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.dispatch2;

public class BridgeException extends Throwable {
    public static Object code;
    public BridgeException() {}
    public BridgeException(int i) {}
}
