/*
 * Finds the ZIP end-of-central-directory record and, from it, a block stored directly before the
 * central directory. readEocd checks that the central directory starts and ends at or before the
 * record and packs the figures into ZipSections. findSigningBlock takes those sections, checks a
 * 24-byte footer that ends at the central directory and a matching size field at the block's
 * start, and returns the block as an offset plus a slice of the source.
 */
package com.bytedance.sdk.component.panglearmor.apk;

import android.util.Pair;

import com.bytedance.sdk.component.panglearmor.apk.data.DataSource;
import com.bytedance.sdk.component.panglearmor.apk.signature.model.ZipFormatException;
import com.bytedance.sdk.component.panglearmor.apk.signature.model.ZipSections;
import com.bytedance.sdk.component.panglearmor.apk.signature.util.zip.ZipUtils;
import com.Oo.o.Oo.NativeDecoder;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import app.common.text.StringDecryptor;

public class SigningBlockLocator {

    public static ZipSections readEocd(DataSource source) throws IOException, ZipFormatException {
        Pair eocd = ZipUtils.findEocd(source);
        if (eocd == null) {
            throw new ZipFormatException((NativeDecoder.decodeString(new byte[]{}, 162)));
        }
        ByteBuffer eocdBuffer = (ByteBuffer) eocd.first;
        long eocdOffset = ((Long) eocd.second).longValue();
        // ZIP record fields are little-endian, and the ZipUtils getters below read from this
        // buffer after the order is set.
        eocdBuffer.order(ByteOrder.LITTLE_ENDIAN);
        long centralDirOffset = ZipUtils.getCentralDirectoryOffset(eocdBuffer);
        // Both bounds checks reject a central directory that would start or end past the record;
        // for example, offset 500 with size 200 against a record at 600 ends at 700 and fails the
        // second check.
        if (centralDirOffset > eocdOffset) {
            throw new ZipFormatException(new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 31)).append(centralDirOffset).append(NativeDecoder.decodeString(new byte[]{}, 133)).append(eocdOffset).toString());
        }
        long centralDirSize = ZipUtils.getCentralDirectorySize(eocdBuffer);
        long centralDirEnd = centralDirOffset + centralDirSize;
        if (centralDirEnd > eocdOffset) {
            throw new ZipFormatException(new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 211)).append(centralDirEnd).append(NativeDecoder.decodeString(new byte[]{}, 2)).append(eocdOffset).toString());
        }
        int recordCount = ZipUtils.getCentralDirectoryRecordCount(eocdBuffer);
        return new ZipSections(centralDirOffset, centralDirSize, recordCount, eocdOffset, eocdBuffer);
    }

	public static SigningBlock findSigningBlock(DataSource source, ZipSections zipSections) throws IOException, Exception {
        long centralDirOffset = zipSections.getCentralDirectoryOffset();
        long centralDirEnd = zipSections.getCentralDirectorySizeBytes() + centralDirOffset;
        long eocdOffset = zipSections.getEocdOffset();
        // The block is only looked for when nothing sits between the central directory and the
        // record, and the directory must also start at least 32 bytes into the source.
        if (centralDirEnd != eocdOffset) {
            throw new Exception((StringDecryptor.decryptString(new byte[]{}, 154)) + centralDirEnd + (NativeDecoder.decodeString(new byte[]{}, 171)) + eocdOffset);
        } else if (centralDirOffset < 32) {
            throw new Exception((NativeDecoder.decodeString(new byte[]{}, 48)).concat(String.valueOf(centralDirOffset)));
        } else {
            // The footer holds the block size followed by the 16-byte block magic
            ByteBuffer footer = source.getByteBuffer(centralDirOffset - 24, 24);
            footer.order(ByteOrder.LITTLE_ENDIAN);
            if (footer.getLong(8) == 2334950737559900225L && footer.getLong(16) == 3617552046287187010L) {
                long footerBlockSize = footer.getLong(0);
                // The size must be at least the footer buffer's capacity and at most 2147483639,
                // so that the 8-byte header plus the size, at most 2147483647, fits the int cast
                // below.
                if (footerBlockSize < footer.capacity() || footerBlockSize > 2147483639) {
                    throw new Exception((NativeDecoder.decodeString(new byte[]{}, 251)).concat(String.valueOf(footerBlockSize)));
                }
                // The size field excludes the leading 8-byte size field itself: with size 4096 and
                // the central directory at 100000, totalSize is 4104 and the block starts at
                // 95896.
                long totalSize = (int) (8 + footerBlockSize);
                long blockOffset = centralDirOffset - totalSize;
                if (blockOffset < 0) {
                    throw new Exception((NativeDecoder.decodeString(new byte[]{}, 81)).concat(String.valueOf(blockOffset)));
                }
                ByteBuffer header = source.getByteBuffer(blockOffset, 8);
                header.order(ByteOrder.LITTLE_ENDIAN);
                long headerBlockSize = header.getLong(0);
                // The size at the block start must equal the footer's size, and the returned slice
                // spans both size fields and ends exactly at the central directory.
                if (headerBlockSize == footerBlockSize) {
                    return new SigningBlock(blockOffset, source.slice(blockOffset, totalSize));
                }
                throw new Exception((StringDecryptor.decryptString(new byte[]{}, 135)) + headerBlockSize + (StringDecryptor.decryptString(new byte[]{}, 187)) + footerBlockSize);
            }
            throw new Exception(NativeDecoder.decodeString(new byte[]{}, 96));
        }
    }


    /**
     * Holds where the block starts in the source and a DataSource covering only the block's bytes.
     */
    public static class SigningBlock {

        private final DataSource buffer;
        private final long offset;

        public SigningBlock(long offset, DataSource source) {
            this.offset = offset;
            this.buffer = source;
        }

        public DataSource getBuffer() {
            return this.buffer;
        }

        public long getOffset() {
            return this.offset;
        }
    }
}
