// Stand-in for the ad SDK's internal FileUtils (not in the sources): only the members its callers use.
package com.bytedance.device.info;

public class FileUtils {
    public static void deleteFile(String string) {}
}
