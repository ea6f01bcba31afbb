/*
 * Rewrites a ZIP archive in place: align copies each kept entry from the original file into a
 * temporary sibling file, drops entries that shouldAlign selects, and can pad one named entry so
 * its data starts on a 4096-byte boundary. It then writes a new central directory through
 * CentralDirectoryWriter and renames the temporary file over the original. The ArchiveFile must
 * already hold a parsed central directory, as ZipReader.open produces. Each kept entry's local
 * header offset and extra length are updated in place while its data is copied.
 */
package com.bytedance.pangle.util.zip;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.pangle.util.BuildUtils;
import com.bytedance.pangle.util.FileDeleter;
import com.bytedance.pangle.util.zip.model.ArchiveEntry;
import com.bytedance.pangle.util.zip.model.ArchiveFile;
import com.bytedance.pangle.util.zip.io.CentralDirectoryWriter;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipException;

import app.common.text.StringDecryptor;

public class ConfigEntry {
    private final ArchiveFile archive;
    private final CentralDirectoryWriter writer;

    public ConfigEntry(ArchiveFile archive) {
        this.archive = archive;
        this.writer = new CentralDirectoryWriter();
    }

    /**
     * The two flags go straight to shouldAlign; afterwards the ArchiveFile's entries describe the
     * rewritten file rather than the old one.
     */
    public void align(boolean stripFirstPattern, boolean stripSecondPattern) throws IOException, InterruptedException {
        // The temporary file sits next to the original, named by appending a decoded suffix to its
        // path; a stale copy left by an earlier run is deleted first.
        File direct = new File(archive.getFile().getAbsolutePath() + StringDecryptor.decryptString(new byte[]{}, 16));
        if (direct.exists()) {
            direct.delete();
        }
        RandomAccessFile output = null;
        RandomAccessFile input = null;
        try {
            output = new RandomAccessFile(direct, StringDecryptor.decryptString(new byte[]{}, 114));
            input = new RandomAccessFile(archive.getFile(), StringDecryptor.decryptString(new byte[]{}, 234));
            List<ArchiveEntry> entries = archive.getCentralDirectory().getEntries();
            // Offset in the output where the next kept entry's local header begins, advanced by
            // each copied entry's total size.
            int pointer = 0;
            // Names of dropped entries are collected here and removed only after the loop, so the
            // entry list is not altered while it is being iterated.
            Set<String> set = new HashSet<>();
            Iterator iterator = entries.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    // Every kept entry has been copied by now, so the central directory is written
                    // right after the last entry's data and records that position as its offset.
                    archive.getCentralDirectory().removeEntries(set);
                    writer.write(archive, output);
                    // After a successful rename the finally block finds no temporary file to
                    // delete; it only removes one left by a failure.
                    moveFile(archive.getFile(), direct);
                    return;
                }
                ArchiveEntry entry = (ArchiveEntry) iterator.next();
                // Entries matched by shouldAlign are left out of the rewritten archive.
                if (!shouldAlign(entry, stripFirstPattern, stripSecondPattern)) {
                    long entryOffset = entry.getLocalHeaderOffset();
                    long remainder;
                    // Padding needed so that the entry data starts on a 4096-byte boundary.
                    if (NativeDecoder.decode(new byte[]{}, 123).equals(entry.getName()) && (remainder = output.getFilePointer() + (long) entry.getLocalHeaderSize()) % 4096L != 0L) {
                        // The old extra length is subtracted so the pad replaces it: with the
                        // output at 1000 and a 56-byte local header that includes 6 bytes of
                        // extra, (1056 - 6) % 4096 = 1050, so the pad is 3046 and the data starts
                        // at 1050 + 3046 = 4096.
                        remainder = 4096L - (remainder - entry.getLocalExtraLength()) % 4096L;
                    } else {
                        remainder = 0L;
                    }
                    if (remainder != 0L) {
                        // The header is rebuilt in order: the fixed part up to the extra-length
                        // field, the new extra length, the original name, a zero-filled extra
                        // field of pad size, and then the data read from past the old extra field.
                        int oldOffset = entry.getLocalExtraLength();
                        entry.setLocalExtraLength((int) remainder);
                        copyEntryData(input, output, entryOffset, entry.getFixedHeaderSize(), entry.getName());
                        archive.getIO().writeShort(output, (int) remainder);
                        copyEntryData(input, output, entryOffset + (long) entry.getFixedHeaderSize() + 2L, entry.getNameLength(), entry.getName());
                        output.write(new byte[(int) remainder]);
                        copyEntryData(input, output, entryOffset + (long) entry.getFixedHeaderSize() + 2L + (long) entry.getNameLength() + (long) oldOffset, entry.getDataSize(), entry.getName());
                    } else {
                        copyEntryData(input, output, entryOffset, entry.getTotalSize(), entry.getName());
                    }
                    entry.setLocalHeaderOffset(pointer);
                    pointer += entry.getTotalSize();
                } else {
                    set.add(entry.getName());
                }
            }
        } finally {
            if (input != null) {
                input.close();
            }
            if (output != null) {
                output.close();
            }
            deleteFile(direct);
        }
    }

    /**
     * Returns true for entries to drop. With the first flag, a name equal to one decoded constant
     * is kept outright on builds where BuildUtils.isSupportedBuild holds, even if the second flag
     * would match it. Otherwise names with a given prefix and suffix are dropped. The second flag
     * drops names matching another prefix and suffix pair.
     */
    private boolean shouldAlign(ArchiveEntry entry, boolean stripFirstPattern, boolean stripSecondPattern) {
        if (stripFirstPattern) {
            if (BuildUtils.isSupportedBuild() && entry.getName().equals(StringDecryptor.decryptString(new byte[]{}, 169))) {
                return false;
            }
            if (entry.getName().startsWith(StringDecryptor.decryptString(new byte[]{}, 179)) && entry.getName().endsWith(StringDecryptor.decryptString(new byte[]{}, 241))) {
                return true;
            }
        }
        return stripSecondPattern && entry.getName().startsWith(NativeDecoder.decode(new byte[]{}, 35)) && entry.getName().endsWith(NativeDecoder.decode(new byte[]{}, 211));
    }

    /**
     * A missing file is not an error; this throws only when the file exists and cannot be removed.
     */
    public void deleteFile(File f) throws ZipException {
        if (f.exists() && !f.delete()) {
            throw new ZipException(StringDecryptor.decryptString(new byte[]{}, 149));
        }
    }

    public void copyEntryData(RandomAccessFile reader, RandomAccessFile writer, long start, long length, String name) throws IOException {
        FileDeleter.copyRange(reader, writer, start, start + length, name);
    }

    /**
     * The destination comes first: the file at sourceFile is renamed to destinationFile's path,
     * and a failed rename throws.
     */
    private void moveFile(File destinationFile, File sourceFile) throws ZipException {
        if (!sourceFile.renameTo(destinationFile)) {
            throw new ZipException(NativeDecoder.decode(new byte[]{}, 3));
        }
    }
}
