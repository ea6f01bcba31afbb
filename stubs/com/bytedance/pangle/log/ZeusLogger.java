// Stand-in for the ad SDK's internal ZeusLogger (not in the sources): only the members its callers use.
package com.bytedance.pangle.log;

import java.io.IOException;

public class ZeusLogger {
    public static void errReport(String string, String string2, Throwable throwable) {}
    public static void w(String string, String string2, Throwable throwable) {}
    public static void w(String string, String string2) {}
    public static void errReport(String string, String string2, Exception exception) {}
    public static void errReport(String string, String string2) {}
    public static void d(String string, String string2) {}
    public static void i(String string, String string2) {}
    public static void w(String string, String string2, IOException ioException) {}
}
