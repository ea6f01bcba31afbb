// Stand-in for the ad SDK's internal Logger2 (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.utils;

import java.io.UnsupportedEncodingException;
import org.json.JSONException;

public class Logger2 {
    public static void error(Throwable throwable) {}
    public static void logException(JSONException jsonException) {}
    public static void logException(Exception exception) {}
    public static void printError(Throwable throwable) {}
    public static void printError(InterruptedException interruptedException) {}
    public static void log(Throwable throwable) {}
    public static void log(Exception exception) {}
    public static void error(String string, String string2, Throwable throwable) {}
    public static void debug(String string, String string2) {}
    public static void warn(String string, String string2, Throwable throwable) {}
    public static void error(String string, String string2) {}
    public static void warn(String string, Exception exception) {}
    public static void error(Exception exception) {}
    public static void error(String string, Exception exception) {}
    public static void d(String string, String string2) {}
    public static void e(String string, String string2) {}
    public static void w(String string, String string2) {}
    public static void printStackTrace(JSONException jsonException) {}
    public static void logThrowable(JSONException jsonException) {}
    public static void logError(NumberFormatException numberFormatException) {}
    public static void logMessage(String string, String string2) {}
    public static void logError(Throwable throwable) {}
    public static void logThrowable(Exception exception) {}
    public static void logThrowable(Throwable throwable) {}
    public static void logError(Exception exception) {}
    public static void logError(String string, String string2) {}
    public static void logThrowable(UnsupportedEncodingException unsupportedEncodingException) {}
    public static void log(String string, String string2) {}
    public static void log(String string, String string2, Exception exception) {}
    public static void printThrowable(Throwable throwable) {}
    public static void e(Throwable throwable) {}
    public static void logMessage(String string) {}
    public static void logException(Throwable throwable) {}
    public static void logError(String string, String string2, Throwable throwable) {}
    public static void printException(Exception exception) {}
    public static void logDebug(String string, String string2) {}
    public static void logError(JSONException jsonException) {}
    public static void printStackTrace(CloneNotSupportedException cloneNotSupportedException) {}
    public static void info(String string, String string2, Throwable throwable) {}
    public static void info(String string, String string2) {}
    public static void warn(String string, String string2) {}
}
