// Stand-in for the ad SDK's internal ZipUtils (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.panglearmor.apk.signature.util.zip;

import android.util.Pair;
import com.bytedance.sdk.component.panglearmor.apk.data.DataSource;
import java.nio.ByteBuffer;

public class ZipUtils {
    public static Pair findEocd(DataSource dataSource) { return null; }
    public static long getCentralDirectoryOffset(ByteBuffer byteBuffer) { return 0; }
    public static long getCentralDirectorySize(ByteBuffer byteBuffer) { return 0; }
    public static int getCentralDirectoryRecordCount(ByteBuffer byteBuffer) { return 0; }
}
