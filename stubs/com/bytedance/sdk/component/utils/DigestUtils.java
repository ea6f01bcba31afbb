// Stand-in for the ad SDK's internal DigestUtils (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.utils;

import java.io.File;

public class DigestUtils {
    public static Object hash(String string) { return null; }
    public static String digest(String string) { return null; }
    public static String digestFile(File file) { return null; }
}
