// Stand-in for an ad SDK internal not in the sources: the message text for a load error code.
package com.bytedance.sdk.openadsdk.core;

public class ErrorMessages {
    public static String getMessage(int code) { return String.valueOf(code); }
}
