// Stand-in for the ad SDK's internal FileUtils (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.utils;

import java.io.File;
import java.util.List;

public class FileUtils {
    public static void delete(File file) {}
    public static void deleteFile(File file) {}
    public static List<File> listFiles(File file) { return null; }
    public static java.io.File getPrimaryCacheDir(android.content.Context p0, boolean p1, String p2) { return null; }
    public static java.io.File getSecondaryCacheDir(android.content.Context p0, boolean p1, String p2) { return null; }
}
