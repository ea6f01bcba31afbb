// Stand-in for the ad SDK's internal IoUtils (not in the sources): only the members its callers use.
package com.bytedance.device.info;

import java.io.BufferedReader;

public class IoUtils {
    public static void close(BufferedReader bufferedReader) {}
    public static void closeQuietly(BufferedReader bufferedReader) {}
}
