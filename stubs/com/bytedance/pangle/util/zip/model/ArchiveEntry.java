// Stand-in for the ad SDK's internal ArchiveEntry (not in the sources): only the members its callers use.
package com.bytedance.pangle.util.zip.model;

public class ArchiveEntry {
    public long getLocalHeaderOffset() { return 0; }
    public long getName() { return 0; }
    public long getLocalExtraLength() { return 0; }
    public void setLocalExtraLength(int i) {}
    public long getFixedHeaderSize() { return 0; }
    public long getNameLength() { return 0; }
    public long getDataSize() { return 0; }
    public long getTotalSize() { return 0; }
    public void setLocalHeaderOffset(int i) {}
    public int getCompressionMethod() { return 0; }
    public int getExtraLength() { return 0; }
    public void setCrc(long l) {}
    public void setCompressedSize(long l) {}
    public void setUncompressedSize(long l) {}
    public void setNameLength(int i) {}
    public void setLocalHeaderOffset(long l) {}
    public void setName(String string) {}
    public void setCompressionMethod(Object object) {}
    public void setExtraLength(Object object) {}
    public Object getLocalHeaderSize() { return null; }
    public Object getCrc() { return null; }
    public Object getCompressedSize() { return null; }
    public Object getUncompressedSize() { return null; }
}
