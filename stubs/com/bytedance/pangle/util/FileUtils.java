// Stand-in for the ad SDK's internal FileUtils (not in the sources): only the members its callers use.
package com.bytedance.pangle.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

public class FileUtils {
    public static String readText(File file) { return null; }
    public static void copy(InputStream inputStream, ByteArrayOutputStream byteArrayOutputStream) {}
    public static boolean writeText(String string, File file, StringBuilder stringBuilder) { return false; }
}
