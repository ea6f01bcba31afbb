// Stand-in for the ad SDK's internal ZipSections (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.panglearmor.apk.signature.model;

import java.nio.ByteBuffer;

public class ZipSections {
    public ZipSections() {}
    public ZipSections(long l, long l2, int i, long l3, ByteBuffer byteBuffer) {}
    public long getCentralDirectoryOffset() { return 0; }
    public long getCentralDirectorySizeBytes() { return 0; }
    public long getEocdOffset() { return 0; }
}
