// Stand-in for the ad SDK's internal EndRecord (not in the sources): only the members its callers use.
package com.bytedance.pangle.util.zip.model;

public class EndRecord {
    public void setDirectoryOffset(long l) {}
    public void setEntryCount(Object object) {}
}
