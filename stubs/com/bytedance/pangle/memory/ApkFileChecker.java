// Stand-in for the plug-in framework's ApkFileChecker (not in the sources): checks only that the file is a zip
// (local file header magic); the two numbers its caller passes are not used here.
package com.bytedance.pangle.memory;

import java.io.IOException;
import java.io.RandomAccessFile;

public class ApkFileChecker {
    public static void check(String apk, RandomAccessFile file, int first, int second) throws IOException {
        if (file.length() < 4) {
            throw new IOException("not a zip file: " + apk);
        }
        file.seek(0);
        int magic = Integer.reverseBytes(file.readInt());
        if (magic != 0x04034b50) {
            throw new IOException("not a zip file: " + apk);
        }
    }
}
