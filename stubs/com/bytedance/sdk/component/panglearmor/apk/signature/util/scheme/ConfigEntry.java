// Stand-in for the ad SDK's internal ConfigEntry (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.panglearmor.apk.signature.util.scheme;

import com.bytedance.sdk.component.panglearmor.apk.data.DataSource;
import com.bytedance.sdk.component.panglearmor.apk.signature.model.ZipSections;
import java.nio.ByteBuffer;

public class ConfigEntry {
    public static ByteBuffer getLengthPrefixedSlice(ByteBuffer byteBuffer) { return null; }
    public static byte[] readLengthPrefixedByteArray(ByteBuffer byteBuffer) { return null; }
    public static ConfigEntry.SignatureInfo findSignature(DataSource dataSource, ZipSections zipSections, int i) { return null; }

    public static class SignatureInfo {
        public ByteBuffer signatureBlock;
    }
}
