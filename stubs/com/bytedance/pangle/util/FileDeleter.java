// Stand-in for the ad SDK's internal FileDeleter (not in the sources): only the members its callers use.
package com.bytedance.pangle.util;

import java.io.RandomAccessFile;
import java.util.zip.ZipFile;

public class FileDeleter {
    public static void copyRange(RandomAccessFile randomAccessFile, RandomAccessFile randomAccessFile2, long l, long l2, String string) {}
    public static void closeSilently(ZipFile zipFile) {}
    public static void closeQuietly(ZipFile zipFile) {}
}
