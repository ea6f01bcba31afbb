// Stand-in for the ad SDK's internal Logger (not in the sources): only the members its callers use.
package com.bytedance.apm.common.utility;

public class Logger {
    public static void i(String string, String string2) {}
}
