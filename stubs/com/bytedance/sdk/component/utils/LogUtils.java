// Stand-in for the ad SDK's internal LogUtils (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.utils;

import org.json.JSONException;

public class LogUtils {
    public static void logException(NumberFormatException numberFormatException) {}
    public static void logException(JSONException jsonException) {}
    public static void log(String string, String string2) {}
    public static void error(Exception exception) {}
    public static void error(JSONException jsonException) {}
    public static void error(Throwable throwable) {}
    public static void printException(Exception exception) {}
    public static void logThrowable(Throwable throwable) {}
    public static void logThrowable(Exception exception) {}
}
