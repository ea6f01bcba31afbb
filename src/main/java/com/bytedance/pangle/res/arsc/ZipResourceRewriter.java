/*
 * Rewrites resource ids inside selected entries of a ZIP archive in place, changing the file's own
 * bytes without rebuilding the archive. rewriteApk loads a JSON config, either from a file beside
 * the archive or from an entry inside it. From that config it builds the set of entry names to
 * process and an IdRemapper that maps ids through the config's lookup object to identifiers
 * resolved in the host application's resources. rewriteEntries maps the whole file read-write,
 * locates the end-of-central-directory record and walks the central directory records. For each
 * listed entry it copies the stored bytes, passes them to ArscUtils.parseFile with the remapper,
 * and writes the array back at the same offset; the updated mapping object is then saved as text
 * beside the archive.
 */
package com.bytedance.pangle.res.arsc;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.pangle.Zeus;
import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.util.FileDeleter;
import com.bytedance.pangle.util.FileUtils;
import com.bytedance.pangle.util.Pair2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.HashSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZipResourceRewriter {

    /**
     * Returns 100 on success, 200 when the archive has no resource-table entry, and 300 on any
     * failure, with the failure text appended to err; every path closes zipFile before returning.
     */
    public int rewriteApk(File zip, boolean isAar, StringBuilder err) {
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(zip);
            // A missing entry is not an error here: the archive is left untouched and the caller
            // gets 200.
            ZipEntry arscEntry = zipFile.getEntry(NativeDecoder.decodeString(new byte[]{}, 204));
            if (arscEntry == null) {
                FileDeleter.closeSilently(zipFile);
                return 200;
            }

            String arscConfig;
            // With isAar the config text comes from a file in the archive's directory, not from
            // inside the archive; a missing file ends with 300.
            if (isAar) {
                String atlasArscEntryName = NativeDecoder.decodeString(new byte[]{}, 15);
                File atlasArscFile = new File(zip.getParentFile(), atlasArscEntryName);
                if (!atlasArscFile.exists()) {
                    ZeusLogger.errReport(StringDecryptor.decryptString(new byte[]{}, 180), (new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 50))).append(atlasArscFile.getAbsolutePath()).toString());
                    err.append(StringDecryptor.decryptString(new byte[]{}, 120)).append(atlasArscFile.getAbsolutePath());
                    FileDeleter.closeSilently(zipFile);
                    return 300;
                }
                arscConfig = FileUtils.readText(atlasArscFile);
            } else {
                // The entry is decoded with the platform default charset by
                // ByteArrayOutputStream.toString().
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                FileUtils.copy(zipFile.getInputStream(arscEntry), baos);
                arscConfig = baos.toString();
            }

            // Both null and "" end with 300, before any JSON parsing is tried.
            if (TextUtils.isEmpty(arscConfig)) {
                ZeusLogger.errReport(StringDecryptor.decryptString(new byte[]{}, 93), StringDecryptor.decryptString(new byte[]{}, 0) + isAar);
                err.append(NativeDecoder.decodeString(new byte[]{}, 73)).append(isAar);
                FileDeleter.closeSilently(zipFile);
                return 300;
            }

            // The text is parsed twice so that publicJo is read from one tree while localJo is
            // changed in the other; only configJo2 is written out at the end, and lookups never
            // see those changes.
            JSONObject configJo = new JSONObject(arscConfig);
            JSONObject configJo2 = new JSONObject(arscConfig);
            // A missing key or a value of the wrong type throws here, and the outer catch turns
            // that into 300.
            JSONArray filesJa = (JSONArray) configJo.get(NativeDecoder.decodeString(new byte[]{}, 125));
            final HashSet<String> filterFiles = new HashSet<>();

            int i;
            for (i = 0; i < filesJa.length(); ++i) {
                filterFiles.add((String) filesJa.get(i));
            }

            JSONObject publicJo = (JSONObject) configJo.get(StringDecryptor.decryptString(new byte[]{}, 235));
            final JSONObject localJo = (JSONObject) configJo2.get(StringDecryptor.decryptString(new byte[]{}, 43));
            // Number of resource ids that were mapped to a different host id
            int[] counter = new int[]{0};
            this.rewriteEntries(zip, filterFiles, new IdRemapper() {
                @Override
                public int remap(int resId) {
                    // The lookup key is a fixed prefix plus the lowercase hex of the id without
                    // leading zeros, e.g. 0x7f010002 gives prefix + "7f010002"; ids with no entry
                    // are returned unchanged.
                    String preText = NativeDecoder.decodeString(new byte[]{}, 181) + Integer.toHexString(resId);
                    String res = (String) publicJo.opt(preText);
                    if (res == null) {
                        return resId;
                    } else {
                        // The mapped value is split on a separator: part [1] is the resource name
                        // and part [0] its type, resolved against the host package; getIdentifier
                        // returns 0 when nothing matches.
                        int honstId = Zeus.getAppApplication().getResources().getIdentifier(res.split(NativeDecoder.decodeString(new byte[]{}, 78))[1], res.split(StringDecryptor.decryptString(new byte[]{}, 16))[0], Zeus.getAppApplication().getPackageName());
                        if (honstId == 0) {
                            // Second try with a character substitution applied to the name only,
                            // for names the first lookup could not resolve.
                            honstId = Zeus.getAppApplication().getResources().getIdentifier(res.split(NativeDecoder.decodeString(new byte[]{}, 26))[1].replaceAll(NativeDecoder.decodeString(new byte[]{}, 44), StringDecryptor.decryptString(new byte[]{}, 149)), res.split(NativeDecoder.decodeString(new byte[]{}, 147))[0], Zeus.getAppApplication().getPackageName());
                        }

                        // An unresolved name keeps the plugin's original id, so that reference is
                        // left as it was.
                        if (honstId == 0) {
                            ZeusLogger.w(NativeDecoder.decodeString(new byte[]{}, 225), StringDecryptor.decryptString(new byte[]{}, 158) + String.valueOf(res));
                            return resId;
                        } else {
                            String newKey = StringDecryptor.decryptString(new byte[]{}, 154) + Integer.toHexString(honstId);
                            // The old key is removed only when it still holds this same value,
                            // then the value is stored under the host id's key; several old ids
                            // can therefore collapse onto one new key.
                            if (TextUtils.equals(localJo.optString(preText), res)) {
                                localJo.remove(preText);
                            }

                            // A failed put is logged and the remap still returns the host id.
                            try {
                                localJo.put(newKey, res);
                            } catch (Throwable e) {
                                ZeusLogger.errReport(NativeDecoder.decodeString(new byte[]{}, 138), StringDecryptor.decryptString(new byte[]{}, 43), e);
                            }

                            // Only ids that actually change are counted; an id that resolves to
                            // itself still gets its key rewritten.
                            if (honstId != resId) {
                                counter[0]++;
                            }

                            return honstId;
                        }
                    }
                }

                @Override
                public boolean accept(String arscFile) {
                    // Only names from the config's list are accepted, the same set rewriteEntries
                    // uses to choose entries.
                    return filterFiles.contains(arscFile);
                }
            });
            ZeusLogger.d(NativeDecoder.decodeString(new byte[]{}, 22), (new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 179))).append(counter[0]).toString());
            // The saved config is the changed copy; a write failure gives 300 even though the
            // archive bytes have already been patched.
            if (!FileUtils.writeText(configJo2.toString(), new File(zip.getParentFile(), NativeDecoder.decodeString(new byte[]{}, 148)), err)) {
                ZeusLogger.errReport(NativeDecoder.decodeString(new byte[]{}, 10), (new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 52))).append(err.toString()).toString());
                err.append(NativeDecoder.decodeString(new byte[]{}, 85));
                FileDeleter.closeSilently(zipFile);
                return 300;
            } else {
                FileDeleter.closeSilently(zipFile);
                return 100;
            }
        } catch (Throwable e) {
            // Any Throwable thrown above, including those from rewriteEntries and JSON parsing,
            // ends here; zipFile is null only if opening the archive failed.
            try {
                ZeusLogger.errReport(StringDecryptor.decryptString(new byte[]{}, 22), (new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 181))).append(e.getMessage()).toString(), e);
                err.append(StringDecryptor.decryptString(new byte[]{}, 95));
                err.append(e.getMessage());
            } finally {
                if (zipFile != null) {
                    FileDeleter.closeSilently(zipFile);
                }

            }

            return 300;
        }
    }

    private void rewriteEntries(File zip, HashSet<String> filterFiles, IdRemapper remapper) throws Throwable {
        // The buffer is little-endian and writes through it change the file itself.
        MappedByteBuffer buffer = this.mapFileForWrite(zip);
        int endOfCentralDirectory = this.findEndOfCentralDirectory(buffer);
        if (endOfCentralDirectory == -1) {
            throw new Throwable(StringDecryptor.decryptString(new byte[]{}, 168));
        } else {
            // In the end-of-central-directory record, offset 12 holds the directory size and
            // offset 16 its start offset.
            int cdSize = buffer.getInt(endOfCentralDirectory + 12);
            int cdOffset = buffer.getInt(endOfCentralDirectory + 16);
            int cursor = cdOffset;
            int cdEnd = cdOffset + cdSize;

            int nameLen;
            int extLen;
            // Walk the central directory records and patch stored entries in place
            for (int i = cursor; i < cdEnd; i += 46 + nameLen + extLen) {
                // Each record must start with the central directory file header signature
                // (0x02014b50); anything else aborts the walk.
                if (buffer.getInt(i) != 33639248) {
                    throw new RuntimeException(StringDecryptor.decryptString(new byte[]{}, 160) + buffer.getInt(i));
                }

                nameLen = buffer.getShort(i + 28);
                extLen = buffer.getShort(i + 30);
                byte[] name1 = new byte[nameLen];

                for (int j = 0; j < nameLen; ++j) {
                    name1[j] = buffer.get(i + 46 + j);
                }
                String name = new String(name1);
                // Offsets 20 and 24 of the central header hold the compressed and uncompressed
                // sizes.
                int compressedSize = buffer.getInt(i + 20);
                int uncompressedSize = buffer.getInt(i + 24);
                if (filterFiles.contains(name)) {
                    // Only stored (uncompressed) entries can be patched byte-for-byte in place, so
                    // a listed entry with differing sizes aborts the whole rewrite.
                    if (compressedSize != uncompressedSize) {
                        throw new Throwable(name + NativeDecoder.decodeString(new byte[]{}, 57));
                    }
                    // Offset 42 gives where the entry's local header begins; the data position is
                    // taken from that header, not from the central record.
                    int localHeaderOffset = buffer.getInt(i + 42);
                    Pair2<Integer, byte[]> entry = readEntryData(buffer, localHeaderOffset, name);

                    try {
                        // parseFile works on the copied array, so any change it makes reaches the
                        // file only through the loop below.
                        ArscUtils.parseFile(name, (byte[]) entry.second, remapper);
                    } catch (Throwable e) {
                        throw new RuntimeException(e);
                    }

                    // The array is written back at the data offset with its length unchanged, so
                    // no ZIP offsets or sizes need updating.
                    for (int i2 = 0; i2 < ((byte[]) entry.second).length; ++i2) {
                        buffer.put((Integer) entry.first + i2, ((byte[]) entry.second)[i2]);
                    }
                }
            }

        }
    }

    private static Pair2<Integer, byte[]> readEntryData(MappedByteBuffer buffer, int localHeaderOffset, String entryName) {
        // 0x04034b50 is the local file header signature; a mismatch means the central directory
        // points at the wrong place.
        if (buffer.getInt(localHeaderOffset) != 67324752) {
            throw new RuntimeException(NativeDecoder.decodeString(new byte[]{}, 170) + buffer.getInt(localHeaderOffset) + StringDecryptor.decryptString(new byte[]{}, 210) + entryName);
        } else {
            int lhFileNameLen = buffer.getShort(localHeaderOffset + 26);
            int lhExtraFieldLen = buffer.getShort(localHeaderOffset + 28);
            int compressedSize = buffer.getInt(localHeaderOffset + 18);
            int uncompressedSize = buffer.getInt(localHeaderOffset + 22);
            // The local header's sizes are checked again because the copy length is taken from
            // here.
            if (compressedSize != uncompressedSize) {
                throw new RuntimeException(entryName + StringDecryptor.decryptString(new byte[]{}, 194) + compressedSize + NativeDecoder.decodeString(new byte[]{}, 228) + uncompressedSize);
            } else {
                byte[] data = new byte[uncompressedSize];
                // Data starts after the 30-byte fixed header plus the name and extra fields, e.g.
                // 30 + 19 + 0 = 49 bytes past the header.
                int dataOffset = localHeaderOffset + 30 + lhFileNameLen + lhExtraFieldLen;

                for (int i = 0; i < uncompressedSize; ++i) {
                    data[i] = buffer.get(dataOffset + i);
                }

                // first is the absolute data offset in the mapping, second is a copy of the entry
                // bytes.
                return new Pair2<>(dataOffset, data);
            }
        }
    }

    private int findEndOfCentralDirectory(ByteBuffer buffer) {
        int length = buffer.capacity();
        // 22 bytes is the smallest possible end-of-central-directory record, one with an empty
        // comment.
        if (length < 22) {
            return -1;
        } else {
            int eocdOffset = length - 22;
            // The record can sit at most 65535 bytes (the largest comment) before its lowest
            // possible start, and never before offset 0.
            int maxCommentLength = Math.min(eocdOffset, 65535);

            for (int i = 0; i < maxCommentLength; ++i) {
                int candidateOffset = eocdOffset - i;
                // A match needs the signature 0x06054b50 and a comment-length field equal to the
                // distance i from the end, e.g. i = 0 for an archive with no comment.
                if (buffer.getInt(candidateOffset) == 101010256 && buffer.getShort(candidateOffset + 20) == i) {
                    return candidateOffset;
                }
            }

            return -1;
        }
    }

    public MappedByteBuffer mapFileForWrite(File file) throws IOException {
        RandomAccessFile rfile = null;

        MappedByteBuffer result;
        try {
            byte[] front = new byte[13];
            front[0] = 107;
            front[1] = 118;
            front[2] = 101;
            front[3] = 89;
            front[4] = 53;
            front[5] = 99;
            front[6] = 67;
            front[7] = 79;
            front[8] = 53;
            front[9] = 68;
            front[10] = 48;
            front[11] = 61;
            front[12] = 10;
            ZeusLogger.d(StringDecryptor.decryptString(front, 203), (new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 88))).append(file.canWrite()).toString());
            // The file is made writable first because it is opened read-write below.
            if (!file.canWrite()) {
                file.setWritable(true);
            }

            rfile = new RandomAccessFile(file, NativeDecoder.decodeString(new byte[]{}, 6));
            FileChannel channel = rfile.getChannel();
            long size = channel.size();

            int scratchSize = 4194304;
            // The whole file is mapped at once, so its size must fit in an int.
            MappedByteBuffer mappedByteBuffer = channel.map(FileChannel.MapMode.READ_WRITE, 0L, size);
            byte[] scratch = new byte[scratchSize];

            // Read through the whole mapping in chunks
            final long scratchCount = size / scratchSize;
            final int scratchLast = (int) (size % scratchSize);
            // Reading through the mapping touches every page; a 10 MiB file gives two full 4 MiB
            // reads plus a 2 MiB tail. These relative reads move only the position, and all later
            // access uses absolute offsets.
            for (int i = 0; i < scratchCount; i++) {
                mappedByteBuffer.get(scratch);
            }
            if (scratchLast > 0) {
                byte[] scratchEnd = new byte[scratchLast];
                mappedByteBuffer.get(scratchEnd);
            }
            // ZIP header fields are little-endian, and every later getInt and getShort depends on
            // this order.
            mappedByteBuffer.order(ByteOrder.LITTLE_ENDIAN);
            result = mappedByteBuffer;
        } catch (Throwable e) {
            if (rfile != null) {
                rfile.close();
            }
            throw e;
        }

        // Closing the file does not invalidate the mapping, which stays usable until it is
        // garbage-collected.
        rfile.close();
        return result;
    }

}
