// Stand-in for the plugin host's internal zip archive model (not in the sources): the file, its directory and the
// little-endian reader/writer used on it.
package com.bytedance.pangle.util.zip.model;

import com.bytedance.pangle.util.zip.io.ZipIO;

import java.io.File;

public class ArchiveFile {
    private final File file;
    private final ZipIO io = new ZipIO();
    private CentralDirectory centralDirectory;
    private EndRecord endRecord;

    public ArchiveFile(String path) {
        this.file = new File(path);
    }

    public File getFile() {
        return file;
    }

    public ZipIO getIO() {
        return io;
    }

    public CentralDirectory getCentralDirectory() {
        return centralDirectory;
    }

    public void setCentralDirectory(CentralDirectory centralDirectory) {
        this.centralDirectory = centralDirectory;
    }

    public EndRecord getEndRecord() {
        return endRecord;
    }

    public void setEndRecord(EndRecord endRecord) {
        this.endRecord = endRecord;
    }
}
