// Stand-in for the ad SDK's internal ApkParser (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.panglearmor.apk.signing.block;

import com.bytedance.sdk.component.panglearmor.apk.signature.model.ZipSections;
import com.bytedance.sdk.component.panglearmor.apkinfo.SigningBlock;

public class ApkParser {
    public static ZipSections extractSigningBlock(SigningBlock signingBlock) { return null; }
}
