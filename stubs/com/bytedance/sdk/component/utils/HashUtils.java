// Stand-in for the ad SDK's internal HashUtils (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.utils;

import java.io.File;

public class HashUtils {
    public static String hashString(String string) { return null; }
    public static String hashFile(File file) { return null; }
    public static String digest(String string) { return null; }
    public static String hash(String string) { return null; }
}
