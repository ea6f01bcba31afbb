/*
 * Small file helpers: writing a string to a file, streaming a file into an output stream, zipping
 * the direct children of a directory and deleting files recursively. I/O errors are logged through
 * Logger2 and never rethrown. Streams opened here are closed with closeQuietly in a finally block,
 * so callers learn of a failure only by checking the result on disk.
 */
package com.bytedance.sdk.openadsdk.util;

import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;


public class FileUtils {

    private static void deleteChildren(File file) {
        // listFiles returns null for a non-directory or an unreadable one, and in that case
        // nothing happens.
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            for (File file2 : listFiles) {
                deleteFile(file2);
            }
        }
    }

    public static void closeQuietly(Closeable closeable) {
        // Null is ignored and a failed close is only logged, so this can be called from a finally
        // block with a stream that was never opened.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Logger2.logError(StringDecryptor.decryptString(new byte[]{}, 4), e);
            }
        }
    }

    public static File zipDirectory(File file, String str) {
        // The archive is created beside the source directory, in its parent, under the name str.
        // The File is returned even when nothing was written.
        File file2 = new File(file.getParentFile(), str);
        ZipOutputStream zipOutputStream = null;
        if (file.exists()) {
            if (file.isDirectory()) {
                try {
                    zipOutputStream = new ZipOutputStream(new FileOutputStream(file2));
                    // Only direct children are added, each as a flat entry named by its bare file
                    // name.
                    for (File file3 : file.listFiles()) {
                        zipOutputStream.putNextEntry(new ZipEntry(file3.getName()));
                        copyFileToStream(zipOutputStream, file3);
                        zipOutputStream.closeEntry();
                    }
                    zipOutputStream.flush();
                } catch (IOException e) {
                    Logger2.logError(StringDecryptor.decryptString(new byte[]{}, 199), e);
                } finally {
                    // Closing the ZipOutputStream finishes the archive and closes the file. A null
                    // stream, left when opening failed, is skipped.
                    closeQuietly(zipOutputStream);
                }
            }
        }
        return file2;
    }

    public static void writeString(String str, File file) {
        BufferedWriter bufferedWriter = null;
        try {
            // FileWriter without append truncates any existing content and uses the platform
            // default charset.
            bufferedWriter = new BufferedWriter(new FileWriter(file));
            bufferedWriter.write(str);
        } catch (FileNotFoundException e) {
            Logger2.logError(NativeDecoder.decodeString(new byte[]{}, 135), e);
        } catch (IOException e) {
            Logger2.logError(NativeDecoder.decodeString(new byte[]{}, 120), e);
        } finally {
            closeQuietly(bufferedWriter);
        }
    }

    public static void copyFileToStream(OutputStream outputStream, File file) {
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            // Copies in 1 MiB chunks (1024 × 1024 bytes). Only the bytes read on each pass are
            // written, so a 2.5 MiB file takes three writes.
            byte[] bArr = new byte[1048576];
            while (true) {
                int read = fileInputStream.read(bArr);
                if (read == -1) {
                    break;
                }
                outputStream.write(bArr, 0, read);
            }
        } catch (FileNotFoundException e) {
            Logger2.logError(NativeDecoder.decodeString(new byte[]{}, 140), e);
        } catch (IOException e) {
            Logger2.logError(StringDecryptor.decryptString(new byte[]{}, 225), e);
        } finally {
            // Only the input is closed. outputStream stays open and owned by the caller, which
            // zipDirectory needs so it can add further entries.
            closeQuietly(fileInputStream);
        }
    }

    public static void deleteFile(File file) {
        // A directory has its contents removed recursively, but the directory itself is not
        // deleted. A plain file's delete result is ignored.
        if (file.isDirectory()) {
            deleteChildren(file);
        } else {
            file.delete();
        }
    }
}
