// Stand-in for the plugin host's internal zip central-directory model (not in the sources).
package com.bytedance.pangle.util.zip.model;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class CentralDirectory {
    private List<ArchiveEntry> entries;

    public List<ArchiveEntry> getEntries() {
        return entries;
    }

    public void setEntries(List<ArchiveEntry> entries) {
        this.entries = entries;
    }

    public void removeEntries(Set<String> names) {
        if (entries == null || names == null || names.isEmpty()) {
            return;
        }
        for (Iterator<ArchiveEntry> it = entries.iterator(); it.hasNext(); ) {
            if (names.contains(it.next().getName())) {
                it.remove();
            }
        }
    }
}
