// Stand-in for the ad SDK's internal PathUtils (not in the sources): only the members its callers use.
package com.bytedance.pangle.nativelib;

public class PathUtils {
    public static String getSegmentDir(String string, int i) { return null; }
    public static String getFilePath(String string, int i) { return null; }
    public static String getDirPath(String string, int i) { return null; }
}
