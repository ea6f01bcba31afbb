// Stand-in for the plugin host's internal zip end-of-central-directory model (not in the sources).
package com.bytedance.pangle.util.zip.model;

public class EndRecord {
    private int entryCount;
    private long directoryOffset;

    public int getEntryCount() {
        return entryCount;
    }

    public void setEntryCount(int entryCount) {
        this.entryCount = entryCount;
    }

    public long getDirectoryOffset() {
        return directoryOffset;
    }

    public void setDirectoryOffset(long directoryOffset) {
        this.directoryOffset = directoryOffset;
    }
}
