// Stand-in for the ad SDK's internal ArchiveFile (not in the sources): only the members its callers use.
package com.bytedance.pangle.util.zip.model;

import com.bytedance.pangle.util.zip.io.ZipIO;
import java.io.File;

public class ArchiveFile {
    public ArchiveFile() {}
    public ArchiveFile(String string) {}
    public File getFile() { return null; }
    public ZipIO getIO() { return null; }
    public void setCentralDirectory(CentralDirectory centralDirectory) {}
    public void setEndRecord(EndRecord endRecord) {}
    public Object getCentralDirectory() { return null; }
    public Object getEndRecord() { return null; }
}
