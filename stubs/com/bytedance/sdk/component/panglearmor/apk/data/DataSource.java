// Stand-in for the ad SDK's internal DataSource (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.panglearmor.apk.data;

import java.nio.ByteBuffer;

public class DataSource {
    public ByteBuffer getByteBuffer(long l, int i) { return null; }
    public DataSource slice(long l, long l2) { return null; }
}
