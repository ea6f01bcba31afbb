package com.bytedance.pangle.dex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.pangle.Zeus;
import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.nativelib.PathUtils;
import com.bytedance.pangle.util.FileDeleter;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.common.text.StringDecryptor;

/**
 * Extracts the numbered entries of an archive into a segment directory and
 * remembers how many entries were extracted.
 */
public class ZipExtractor {

    private static int getSegmentCount(String pathPrefix, int segmentId) {
        String pref_name = pathPrefix + StringDecryptor.decrypt(new byte[]{}, 33) + segmentId;
        String count_key = pref_name + StringDecryptor.decrypt(new byte[]{}, 170);

        int segmentCount = readSegmentCount(count_key);
        return segmentCount;
    }

    public static class ExtractedFile extends File {
        public ExtractedFile(File parent, String child) {
            super(parent, child);
        }
    }

    public static void extract(File fileOutputHostAPKFilePath, String segmentDir, int segment) throws IOException {
        if (!fileOutputHostAPKFilePath.exists() || segmentDir == null) {
            throw new IOException(new StringBuilder(StringDecryptor.decrypt(new byte[]{}, 210)).append(fileOutputHostAPKFilePath.getAbsolutePath()).toString());
        }
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(fileOutputHostAPKFilePath);

            final List<ExtractedFile> files = new ArrayList<ExtractedFile>();
            String target_path = PathUtils.getSegmentDir(segmentDir, segment);
            File segment1 = new File(target_path);
            clearDirectory(segment1);

            String prefix = NativeDecoder.decode(new byte[]{}, 70);
            int num = 1;
            int failedCount = 0; // 0 until the current entry was extracted, then 1
            while (true) {
                ZipEntry zipEntry = zipFile.getEntry(StringDecryptor.decrypt(new byte[]{}, 144) + (num == 1 ? "" : num) + StringDecryptor.decrypt(new byte[]{}, 118));
                if (zipEntry == null) break;

                String entry_file_name = prefix + (num == 1 ? "" : num) + NativeDecoder.decode(new byte[]{}, 213);

                final ExtractedFile file = new ExtractedFile(segment1, entry_file_name);

                int retry_time = 0;
                while (retry_time < 3 && failedCount == 0) {
                    try {
                        writeEntry(zipFile, zipEntry, file, prefix);
                        failedCount = 1;
                    } catch (IOException e) {
                        ZeusLogger.w(StringDecryptor.decrypt(new byte[]{}, 156), StringDecryptor.decrypt(new byte[]{}, 186) + file.getAbsolutePath(), e);
                    }
                    retry_time++;
                    ZeusLogger.i(NativeDecoder.decode(new byte[]{}, 72),
                            new StringBuilder(NativeDecoder.decode(new byte[]{}, 190))
                                    .append(failedCount != 0 ? StringDecryptor.decrypt(new byte[]{}, 149) : NativeDecoder.decode(new byte[]{}, 246))
                                    .append(StringDecryptor.decrypt(new byte[]{}, 72))
                                    .append(file.getAbsolutePath()).append(StringDecryptor.decrypt(new byte[]{}, 176))
                                    .append(file.length()).toString());

                    if (failedCount == 0) {
                        file.delete();
                        if (file.exists()) {
                            ZeusLogger.w(StringDecryptor.decrypt(new byte[]{}, 239), new StringBuilder(NativeDecoder.decode(new byte[]{}, 140)).append(file.getPath()).append(StringDecryptor.decrypt(new byte[]{}, 122)).toString());
                        }
                    }
                }
                if (failedCount == 0) {
                    throw new IOException(new StringBuilder(StringDecryptor.decrypt(new byte[]{}, 208)).append(file.getAbsolutePath()).append(StringDecryptor.decrypt(new byte[]{}, 197)).append(num).append(StringDecryptor.decrypt(new byte[]{}, 165)).toString());
                }
                files.add(file);
                num++;
            }
            saveSegmentCount(segmentDir, segment, fileOutputHostAPKFilePath.getName(), files);
            return;
        } finally {
            FileDeleter.closeQuietly(zipFile);
        }
    }

    public static String getSegmentPaths(String pathPrefix, int segmentId) {
        final String prefix = StringDecryptor.decrypt(new byte[]{}, 251);
        final int segmentCount = getSegmentCount(pathPrefix, segmentId);
        final StringBuilder builder = new StringBuilder();
        for (int i = 1; i <= segmentCount; i++) {
            final String name = i == 1 ? prefix + StringDecryptor.decrypt(new byte[]{}, 124) : prefix + i + StringDecryptor.decrypt(new byte[]{}, 18);
            String path = PathUtils.getSegmentDir(pathPrefix, segmentId);
            final String segmentDirPath = path;
            final File segmentDir = new File(segmentDirPath);
            final ExtractedFile file = new ExtractedFile(segmentDir, name);
            builder.append(file.getAbsolutePath());
            builder.append(NativeDecoder.decode(new byte[]{}, 43));
        }
        if (builder.length() != 0) {
            builder.delete(builder.length() - 1, builder.length());
        }
        return builder.toString();
    }

    /**
     * Copies one archive entry to a read-only temporary file and renames it to the target file.
     */
    private static void writeEntry(final ZipFile apkFile, final ZipEntry apkFileName, final ExtractedFile file, String outputDirName) throws IOException {
        final InputStream in = apkFile.getInputStream(apkFileName);

        File tmp = null;
        tmp = File.createTempFile(NativeDecoder.decode(new byte[]{}, 78) + outputDirName, NativeDecoder.decode(new byte[]{}, 119), file.getParentFile());

        try {
            final BufferedOutputStream bout = new BufferedOutputStream(new FileOutputStream(tmp));
            try {
                final byte[] buffer = new byte[1024 * 1024];

                int len = 0;
                while ((len = in.read(buffer)) != -1) {
                    bout.write(buffer, 0, len);
                }
            } finally {
                bout.flush();
                bout.close();
            }

            if (!tmp.setReadOnly()) {
                throw new IOException(new StringBuilder(NativeDecoder.decode(new byte[]{}, 176)).append(tmp.getAbsolutePath()).append(NativeDecoder.decode(new byte[]{}, 55)).append(file.getAbsolutePath()).append(NativeDecoder.decode(new byte[]{}, 42)).toString());
            }
            if (!tmp.renameTo(file)) {
                throw new IOException(new StringBuilder(StringDecryptor.decrypt(new byte[]{}, 84)).append(tmp.getAbsolutePath()).append(StringDecryptor.decrypt(new byte[]{}, 37)).append(file.getAbsolutePath()).append(NativeDecoder.decode(new byte[]{}, 153)).toString());
            }
        } finally {
            closeQuietly(in);
            tmp.delete();
        }

        return;
    }

    private static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException e) {
            ZeusLogger.w(NativeDecoder.decode(new byte[]{}, 70), StringDecryptor.decrypt(new byte[]{}, 104), e);
        }
    }


    private static void clearDirectory(File segmentDir) {
        if (!segmentDir.exists()) {
            return;
        }
        final File[] files = segmentDir.listFiles();
        if (files == null || files.length == 0) {
            return;
        }
        for (final File file : files) {
            ZeusLogger.i(NativeDecoder.decode(new byte[]{}, 127), new StringBuilder(NativeDecoder.decode(new byte[]{}, 232)).append(file.getPath()).append(NativeDecoder.decode(new byte[]{}, 155)).append(file.length()).toString());
            if (!file.delete()) {
                ZeusLogger.w(NativeDecoder.decode(new byte[]{}, 127), new StringBuilder(NativeDecoder.decode(new byte[]{}, 70)).append(file.getPath()).toString());
            }
        }
    }

    @SuppressLint("ApplySharedPref")
    private static void saveSegmentCount(String pathPrefix, int segmentId, String apkName, List<ExtractedFile> files) {
        String pref_name = pathPrefix + StringDecryptor.decrypt(new byte[]{}, 158) + segmentId;
        String count_key = pref_name + NativeDecoder.decode(new byte[]{}, 114);
        SharedPreferences prefs = getPrefs();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(count_key, files.size());
        editor.commit();
    }

    private static SharedPreferences getPrefs() {
        return Zeus.getAppApplication().getSharedPreferences(StringDecryptor.decrypt(new byte[]{}, 84), Context.MODE_PRIVATE);
    }

    private static int readSegmentCount(String key) {
        SharedPreferences sp = getPrefs();
        int defValue = 0;
        int intValue = sp.getInt(key, defValue);
        return intValue;
    }

}
