// Stand-in for the plug-in framework's FileDeleter (not in the sources): quiet closing, deleting and copying of
// plug-in files; only the members its callers use.
package com.bytedance.pangle.util;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileDeleter {
    public static void copyRange(RandomAccessFile from, RandomAccessFile to, long start, long end, String tag)
            throws IOException {
        byte[] buffer = new byte[8192];
        from.seek(start);
        long length = end - start;
        while (length > 0) {
            int n = from.read(buffer, 0, (int) Math.min(buffer.length, length));
            if (n < 0) {
                break;
            }
            to.write(buffer, 0, n);
            length -= n;
        }
    }

    public static void closeSilently(Closeable closeable) {
        closeQuietly(closeable);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static void deleteFile(String path) {
        File file = new File(path);
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child.getPath());
                }
            }
        }
        file.delete();
    }
}
