// Stand-in for the ad SDK's internal CentralDirectory (not in the sources): only the members its callers use.
package com.bytedance.pangle.util.zip.model;

import java.util.List;

public class CentralDirectory {
    public void setEntries(List<ArchiveEntry> list) {}
}
