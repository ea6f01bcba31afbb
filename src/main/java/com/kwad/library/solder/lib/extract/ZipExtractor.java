/*
 * Copies the entries under one fixed top-level folder of an APK into a directory, and moves a
 * single library out of an ABI-named subfolder into a target directory. extractLibs walks every
 * zip entry, keeps names that start with a fixed prefix plus the separator and lack a fixed
 * substring, and writes each file with a buffered copy followed by a sync to disk. moveLibFromAbi
 * then looks for sourceDir/prefix/abi/libName, with the ABI taken from AbiUtils.getAbi, and
 * renames it into place. Several StringBuilders build messages that are then discarded.
 */
package com.kwad.library.solder.lib.extract;

import android.text.TextUtils;

import com.kwad.library.solder.lib.PluginLog;
import com.kwad.sdk.crash.utils.IoUtils;
import com.kwad.sdk.utils.FileUtils2;
import com.Oo.o.Oo.NativeDecoder;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.common.text.StringDecryptor;

public final class ZipExtractor {
    /**
     * Returns the moved file, or null when the ABI is empty or the source file does not exist. It
     * throws IOException only when renameTo fails, for example across file systems, and the file
     * then stays where it was.
     */
    public static File moveLibFromAbi(File sourceDir, String libName, File targetDir) throws IOException {
        String abi = AbiUtils.getAbi();
        File movedFile;
        if (!TextUtils.isEmpty(abi)) {
            // Debug messages are built but never logged
            new StringBuilder(StringDecryptor.decryptString(new byte[] {}, 247)).append(abi);
            StringBuilder pathBuilder = new StringBuilder(StringDecryptor.decryptString(new byte[] {}, 3));
            String separator = File.separator;
            // With separator '/', ABI A and libName x.so, this gives P/A/x.so, where P is the
            // decoded prefix.
            String relativePath = pathBuilder.append(separator).append(abi).append(separator).append(libName).toString();
            File sourceFile = new File(sourceDir, relativePath);
            if (sourceFile.exists()) {
                movedFile = new File(targetDir, libName);
                // This is a move, not a copy, so after a successful call the source is gone and a
                // repeat call returns null.
                if (!sourceFile.renameTo(movedFile)) {
                    throw new IOException(StringDecryptor.decryptString(new byte[] {}, 217));
                }
                new StringBuilder(StringDecryptor.decryptString(new byte[] {}, 26))
                        .append(sourceFile.getAbsolutePath()).append(NativeDecoder.decode(new byte[] {}, 58))
                        .append(movedFile.getAbsolutePath());
            } else {
                movedFile = null;
            }
        } else {
            movedFile = null;
        }

        if (movedFile == null) {
            new StringBuilder(StringDecryptor.decryptString(new byte[] {}, 2)).append(libName)
                    .append(NativeDecoder.decode(new byte[] {}, 126));
        }

        return movedFile;
    }

    public static Set<String> extractLibs(File apkFile, File outputDir) throws IOException {
        // A null or missing APK fails before outputDir is created or any entry is read.
        if (apkFile == null || !apkFile.exists()) {
            throw new IOException(NativeDecoder.decode(new byte[] {}, 164));
        }
        // Holds base file names only, so entries P/x/a.so and P/y/a.so both add a.so and collapse
        // into one element.
        HashSet<String> extracted = new HashSet<>(4);
        FileUtils2.ensureDirectory(outputDir);
        // Debug messages are built but never logged
        new StringBuilder(NativeDecoder.decode(new byte[] {}, 191)).append(outputDir.getAbsolutePath())
                .append(NativeDecoder.decode(new byte[] {}, 49)).append(apkFile.getName());
        ZipFile zipFile = null;
        InputStream input = null;
        OutputStream output = null;
        try {
            zipFile = new ZipFile(apkFile);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                if (name == null || name.contains(NativeDecoder.decode(new byte[] {}, 137))
                        || !name.startsWith(StringDecryptor.decryptString(new byte[] {}, 61) + File.separator)) {
                    continue;
                }

                // Directory entries only create the matching directory and count as nothing in the
                // result.
                if (entry.isDirectory()) {
                    File dir = new File(outputDir, name);
                    new StringBuilder(StringDecryptor.decryptString(new byte[] {66, 88, 99, 81, 102, 65, 66, 98, 97, 97, 98, 118, 56, 101, 77, 61, 10}, 11))
                            .append(dir.getAbsolutePath());
                    FileUtils2.ensureDirectory(dir);
                    continue;
                }

                File target = new File(outputDir, name);
                new StringBuilder(NativeDecoder.decode(new byte[] {}, 95)).append(target.getAbsolutePath());
                FileUtils2.ensureFile(target);
                byte[] buffer = new byte[4096];
                // The descriptor is taken from the raw stream before it is wrapped, so that the
                // written bytes can be forced to disk after the buffer is flushed.
                FileOutputStream fileOutput = new FileOutputStream(target);
                output = fileOutput;
                FileDescriptor fd = fileOutput.getFD();
                output = new BufferedOutputStream(fileOutput);
                input = new BufferedInputStream(zipFile.getInputStream(entry));
                int read;
                while ((read = input.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }
                output.flush();
                // The flush must come first, or bytes still in the buffer would not be covered by
                // the sync.
                fd.sync();
                // Each entry's streams are closed at once, so at most one pair is open; the
                // finally block covers an entry that fails mid-copy.
                IoUtils.closeQuietly(input);
                IoUtils.closeQuietly(output);
                extracted.add(target.getName());
            }
            return extracted;
        } catch (IOException e) {
            PluginLog.logError(StringDecryptor.decryptString(new byte[] {}, 42), e);
            // Wraps the cause and adds its message, so callers see a single IOException type for
            // every failure.
            throw new IOException(NativeDecoder.decode(new byte[] {}, 212) + e.getMessage(), e);
        } finally {
            IoUtils.closeQuietly(input);
            IoUtils.closeQuietly(output);
            IoUtils.closeQuietly(zipFile);
        }
    }
}
