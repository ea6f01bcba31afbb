/*
 * Serialises an ArchiveFile's central directory and its end-of-central-directory record, appending
 * them at the writer's current position. write collects every entry header and then the end record
 * in one in-memory buffer, so the file receives a single write. The directory offset stored in the
 * end record is the file pointer at the moment of the call. Local headers and entry data must
 * already be in the file, since nothing here writes them.
 */
package com.bytedance.pangle.util.zip.io;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.pangle.util.zip.model.ArchiveEntry;
import com.bytedance.pangle.util.zip.model.ArchiveFile;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;

import app.common.text.StringDecryptor;

public class CentralDirectoryWriter {
    public void write(ArchiveFile archive, RandomAccessFile writer) throws IOException {
        if (archive == null || writer == null) {
            throw new IOException(NativeDecoder.decode(new byte[]{}, 163));
        }

        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            long filePointer = writer.getFilePointer();
            // The ZIP offset field is 32 bits, so the pointer is narrowed to int.
            int directoryOffset = (int) filePointer;
            this.writeEntries(archive, byteArrayOutputStream);
            // This is the size of the entry headers alone, taken before the end record is
            // appended. For example, three entries with 10-byte names and no extra data give 3 ×
            // (46 + 10) = 168 bytes, and the buffer then grows to 190.
            int len = byteArrayOutputStream.size();
            this.writeEndRecord(archive, len, directoryOffset, byteArrayOutputStream);
            writer.write(byteArrayOutputStream.toByteArray());
        } finally {
            if (null != byteArrayOutputStream) {
                byteArrayOutputStream.close();
            }

        }

    }


    private void writeEntries(ArchiveFile archive, ByteArrayOutputStream writer) throws IOException {
        // A missing or empty entry list writes no headers, leaving only the end record.
        if (archive.getCentralDirectory() != null && archive.getCentralDirectory().getEntries() != null && archive.getCentralDirectory().getEntries().size() > 0) {
            for (ArchiveEntry entry : archive.getCentralDirectory().getEntries()) {
                this.writeEntryHeader(entry, writer, archive.getIO());
            }
        }
    }

    private void writeEntryHeader(ArchiveEntry entry, ByteArrayOutputStream entryWriter, ZipIO entryHeaderWriter) throws IOException {
        if (entry == null) {
            throw new IOException(StringDecryptor.decryptString(new byte[]{}, 98));
        }

        byte[] extBytes = new byte[]{0, 0};
        // central directory file header signature
        entryHeaderWriter.writeInt(entryWriter, 33639248);
        // Version made by, version needed and the general-purpose flags are all written as zero.
        entryHeaderWriter.writeShort(entryWriter, 0);
        entryHeaderWriter.writeShort(entryWriter, 0);
        entryHeaderWriter.writeShort(entryWriter, 0);
        entryHeaderWriter.writeShort(entryWriter, entry.getCompressionMethod());
        // Every entry gets the same fixed modification time and date.
        entryHeaderWriter.writeShort(entryWriter, 2081);
        entryHeaderWriter.writeShort(entryWriter, 545);
        entryHeaderWriter.writeInt(entryWriter, (int) entry.getCrc());
        entryHeaderWriter.writeInt(entryWriter, (int) entry.getCompressedSize());
        entryHeaderWriter.writeInt(entryWriter, (int) entry.getUncompressedSize());
        byte[] fileNameBytes = new byte[0];
        if (entry.getName() != null && entry.getName().trim().length() > 0) {
            fileNameBytes = this.encodeName(entry.getName());
        }

        entryHeaderWriter.writeShort(entryWriter, fileNameBytes.length);
        int extSize = entry.getExtraLength();
        entryHeaderWriter.writeShort(entryWriter, extSize);
        // The file comment length is zero. The four zero pairs that follow fill the disk number
        // start, the internal attributes and the 4-byte external attributes.
        entryHeaderWriter.writeShort(entryWriter, 0);
        entryWriter.write(extBytes);
        entryWriter.write(extBytes);
        entryWriter.write(extBytes);
        entryWriter.write(extBytes);
        entryHeaderWriter.writeInt(entryWriter, (int) entry.getLocalHeaderOffset());
        if (fileNameBytes.length > 0) {
            entryWriter.write(fileNameBytes);
        }

        // The extra field is written as zero bytes of the recorded length, so its original
        // contents are not carried over.
        if (extSize > 0) {
            entryWriter.write(new byte[extSize]);
        }

    }

    /**
     * directoryWithFooterLen is the headers-only length computed in write, which is the value the
     * central directory size field holds.
     */
    private void writeEndRecord(ArchiveFile archive, int directoryWithFooterLen, int offestPos, ByteArrayOutputStream writer) throws IOException {
        // end of central directory signature
        archive.getIO().writeInt(writer, 101010256);
        // Both disk numbers are zero, and the entry count is written twice because it serves as
        // both this disk's count and the total.
        archive.getIO().writeShort(writer, 0);
        archive.getIO().writeShort(writer, 0);
        int totalCountOfEntries = archive.getCentralDirectory().getEntries().size();
        archive.getIO().writeShort(writer, totalCountOfEntries);
        archive.getIO().writeShort(writer, totalCountOfEntries);
        archive.getIO().writeInt(writer, directoryWithFooterLen);
        archive.getIO().writeInt(writer, offestPos);
        archive.getIO().writeShort(writer, 0);
    }

    /**
     * Name bytes come from a charset named by a decoded constant; their byte length, not the
     * string length, fills the name-length field.
     */
    private byte[] encodeName(String name) {
        return name.getBytes(Charset.forName(NativeDecoder.decode(new byte[]{}, 89)));
    }
}
