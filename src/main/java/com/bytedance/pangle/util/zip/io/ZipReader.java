/*
 * Parses a ZIP file's end-of-central-directory record and central directory into an ArchiveFile.
 * open reads the end record first, because it gives the entry count and the directory offset.
 * readEntries then walks the central directory from that offset and, for each entry, also reads
 * the extra-field length from its local header. Fields that are not kept are skipped by byte
 * count. The file is opened and closed within open, so the returned ArchiveFile holds no open
 * handle.
 */
package com.bytedance.pangle.util.zip.io;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.pangle.util.zip.model.ArchiveEntry;
import com.bytedance.pangle.util.zip.model.ArchiveFile;
import com.bytedance.pangle.util.zip.model.CentralDirectory;
import com.bytedance.pangle.util.zip.model.EndRecord;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import app.common.text.StringDecryptor;

public class ZipReader {
    private long findEndOfCentralDirectory(RandomAccessFile raReader, ArchiveFile archive) throws IOException {
        long length = raReader.length();
        // 22 bytes is the size of an end record with no comment, the smallest valid ZIP file.
        if (length < 22L) {
            throw new IOException(NativeDecoder.decode(new byte[]{}, 209));
        } else {
            long centralDirectoryEndOffset = length - 22L;
            raReader.seek(centralDirectoryEndOffset);
            // The fast path assumes there is no archive comment; if the signature is not exactly
            // 22 bytes from the end, a backward scan follows.
            return archive.getIO().readInt(raReader) != 101010256L ? this.searchEndOfCentralDirectory(raReader, archive) : centralDirectoryEndOffset;
        }
    }

    private long searchEndOfCentralDirectory(RandomAccessFile raReader, ArchiveFile archive) throws IOException {
        long startFindingOffset = raReader.length() - 22L;
        // The scan covers at most 65536 positions, enough for the largest comment a 16-bit length
        // allows, or the whole file length when that is smaller.
        long maxNumBytes = 65536L;
        if (raReader.length() < maxNumBytes) {
            maxNumBytes = raReader.length();
        }

        // scan backwards for the end of central directory signature
        for (; maxNumBytes > 0L && startFindingOffset > 0L; --maxNumBytes) {
            --startFindingOffset;
            raReader.seek(startFindingOffset);
            if (archive.getIO().readInt(raReader) == 101010256L) {
                return startFindingOffset;
            }
        }

        throw new IOException(NativeDecoder.decode(new byte[]{}, 174));
    }

    private void readEntries(RandomAccessFile raReader, ArchiveFile archive) throws IOException {
        CentralDirectory centralDirectory = new CentralDirectory();
        List<ArchiveEntry> entries = new ArrayList<>();
        long offset = archive.getEndRecord().getDirectoryOffset();
        long numEntries = archive.getEndRecord().getEntryCount();
        raReader.seek(offset);

        for (int i = 0; i < numEntries; ++i) {
            ArchiveEntry entry = new ArchiveEntry();
            if (archive.getIO().readInt(raReader) != 33639248L) {
                // The counter is pre-incremented inside the message, so the failing entry is
                // reported one-based.
                throw new IOException(StringDecryptor.decryptString(new byte[]{}, 16) + ++i + StringDecryptor.decryptString(new byte[]{}, 174));
            }

            // Skips version made by, version needed and the flags.
            raReader.skipBytes(6);
            entry.setCompressionMethod(archive.getIO().readShort(raReader));
            // Skips the modification time and date.
            raReader.skipBytes(4);
            entry.setCrc((long) archive.getIO().readInt(raReader));
            entry.setCompressedSize((long) archive.getIO().readInt(raReader));
            entry.setUncompressedSize((long) archive.getIO().readInt(raReader));
            int filenameLen = archive.getIO().readShort(raReader);
            entry.setNameLength(filenameLen);
            entry.setExtraLength(archive.getIO().readShort(raReader));
            // This third length is the file comment length, which is skipped after the extra
            // field.
            int extLen = archive.getIO().readShort(raReader);
            // Skips the disk number start, the internal attributes and the external attributes.
            raReader.skipBytes(8);
            entry.setLocalHeaderOffset((long) archive.getIO().readInt(raReader));
            if (filenameLen <= 0) {
                throw new IOException(NativeDecoder.decode(new byte[]{}, 204));
            }

            byte[] filenameBuf = new byte[filenameLen];
            raReader.readFully(filenameBuf);
            entry.setName(this.decodeName(filenameBuf));
            // Moving past the extra field and the comment puts the reader at the start of the next
            // header.
            raReader.skipBytes(entry.getExtraLength());
            if (extLen > 0) {
                raReader.skipBytes(extLen);
            }

            // The position is saved because the local header lies elsewhere in the file. Its extra
            // length can differ from the central one, which is why both are stored.
            long currPos = raReader.getFilePointer();
            // extra field length inside the local file header
            raReader.seek(entry.getLocalHeaderOffset() + 28L);
            int entryExtraDataSize = archive.getIO().readShort(raReader);
            entry.setLocalExtraLength(entryExtraDataSize);
            raReader.seek(currPos);
            entries.add(entry);
        }

        centralDirectory.setEntries(entries);
        archive.setCentralDirectory(centralDirectory);
    }

    public ArchiveFile open(String filename) throws IOException {
        RandomAccessFile raReader = null;
        ArchiveFile archive;
        try {
            raReader = new RandomAccessFile(filename, NativeDecoder.decode(new byte[]{}, 59));
            if (raReader.length() < 22L) {
                throw new IOException(StringDecryptor.decryptString(new byte[]{}, 31));
            }

            archive = new ArchiveFile(filename);
            this.readEndRecord(raReader, archive);
            // With zero entries readEntries is skipped, so no CentralDirectory is set here.
            if (archive.getEndRecord().getEntryCount() != 0) {
                this.readEntries(raReader, archive);
            }
        } finally {
            if (raReader != null) {
                // Close failures are swallowed so they cannot replace an exception thrown while
                // parsing.
                try {
                    raReader.close();
                } catch (IOException e) {}
            }

        }

        return archive;
    }

    private void readEndRecord(RandomAccessFile raReader, ArchiveFile archive) throws IOException {
        long startOfEndOfCentralDirectory = this.findEndOfCentralDirectory(raReader, archive);
        // After the 4-byte signature, the 6 skipped bytes cover the two disk numbers and the
        // per-disk count, so the value read is the total entry count. The next 4 skipped bytes are
        // the directory size.
        raReader.seek(startOfEndOfCentralDirectory + 4L);
        EndRecord endOfCentralDirectory = new EndRecord();
        raReader.skipBytes(6);
        endOfCentralDirectory.setEntryCount(archive.getIO().readShort(raReader));
        raReader.skipBytes(4);
        endOfCentralDirectory.setDirectoryOffset((long) archive.getIO().readInt(raReader));
        archive.setEndRecord(endOfCentralDirectory);
    }

    private String decodeName(byte[] nameBytes) {
        return new String(nameBytes, Charset.forName(NativeDecoder.decode(new byte[]{}, 45)));
    }
}
