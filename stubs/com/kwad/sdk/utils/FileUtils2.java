// Stand-in for the Kuaishou SDK's file helper (not in the sources): makes directories and files when missing.
package com.kwad.sdk.utils;

import java.io.File;
import java.io.IOException;

public final class FileUtils2 {
    private FileUtils2() {
    }

    public static void ensureDirectory(File dir) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
    }

    public static void ensureFile(File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null) {
            ensureDirectory(parent);
        }
        if (!file.exists() && !file.createNewFile()) {
            throw new IOException("cannot make " + file);
        }
    }
}
