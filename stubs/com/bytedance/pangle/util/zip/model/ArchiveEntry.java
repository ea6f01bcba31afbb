// Stand-in for the plugin host's internal zip entry model (not in the sources): one central-directory entry.
package com.bytedance.pangle.util.zip.model;

public class ArchiveEntry {
    /** Bytes of a local file header before its extra-field length. */
    private static final int FIXED_HEADER_SIZE = 28;

    private String name;
    private int nameLength;
    private int extraLength;
    private int localExtraLength;
    private int compressionMethod;
    private long crc;
    private long compressedSize;
    private long uncompressedSize;
    private long localHeaderOffset;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNameLength() {
        return nameLength;
    }

    public void setNameLength(int nameLength) {
        this.nameLength = nameLength;
    }

    public int getExtraLength() {
        return extraLength;
    }

    public void setExtraLength(int extraLength) {
        this.extraLength = extraLength;
    }

    public int getLocalExtraLength() {
        return localExtraLength;
    }

    public void setLocalExtraLength(int localExtraLength) {
        this.localExtraLength = localExtraLength;
    }

    public int getCompressionMethod() {
        return compressionMethod;
    }

    public void setCompressionMethod(int compressionMethod) {
        this.compressionMethod = compressionMethod;
    }

    public long getCrc() {
        return crc;
    }

    public void setCrc(long crc) {
        this.crc = crc;
    }

    public long getCompressedSize() {
        return compressedSize;
    }

    public void setCompressedSize(long compressedSize) {
        this.compressedSize = compressedSize;
    }

    public long getUncompressedSize() {
        return uncompressedSize;
    }

    public void setUncompressedSize(long uncompressedSize) {
        this.uncompressedSize = uncompressedSize;
    }

    public long getLocalHeaderOffset() {
        return localHeaderOffset;
    }

    public void setLocalHeaderOffset(long localHeaderOffset) {
        this.localHeaderOffset = localHeaderOffset;
    }

    public int getFixedHeaderSize() {
        return FIXED_HEADER_SIZE;
    }

    public int getLocalHeaderSize() {
        return FIXED_HEADER_SIZE + 2 + nameLength + localExtraLength;
    }

    public long getDataSize() {
        return compressedSize;
    }

    public long getTotalSize() {
        return getLocalHeaderSize() + compressedSize;
    }
}
