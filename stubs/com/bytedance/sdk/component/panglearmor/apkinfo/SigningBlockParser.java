// Stand-in for the ad SDK's internal SigningBlockParser (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.panglearmor.apkinfo;

import java.io.RandomAccessFile;

public class SigningBlockParser {
    public static SigningBlock parse(RandomAccessFile randomAccessFile, long l, long l2) { return null; }
}
