// Stand-in for the plug-in framework's FileUtils (not in the sources): reads, writes and copies plug-in files.
package com.bytedance.pangle.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class FileUtils {
    public static String readText(File file) {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            FileDeleter.closeQuietly(in);
            FileDeleter.closeQuietly(out);
        }
    }

    public static boolean copyFile(String from, String to) {
        try {
            copy(new FileInputStream(from), new FileOutputStream(to));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean writeText(String text, File file, StringBuilder error) {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            error.append(e);
            return false;
        }
    }
}
