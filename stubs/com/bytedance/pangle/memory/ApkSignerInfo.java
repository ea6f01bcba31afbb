// Stand-in for the plug-in framework's ApkSignerInfo (not in the sources): the signers found in a verified APK.
package com.bytedance.pangle.memory;

import android.content.pm.Signature;

public class ApkSignerInfo {
    public final Signature[] signatures;
    public final int schemeVersion;
    public final Signature[] pastSigningCertificates;
    public final int[] pastSigningCertificatesFlags;

    public ApkSignerInfo(Signature[] signatures, int schemeVersion) {
        this(signatures, schemeVersion, null, null);
    }

    public ApkSignerInfo(Signature[] signatures, int schemeVersion, Signature[] pastSigningCertificates,
                         int[] pastSigningCertificatesFlags) {
        this.signatures = signatures;
        this.schemeVersion = schemeVersion;
        this.pastSigningCertificates = pastSigningCertificates;
        this.pastSigningCertificatesFlags = pastSigningCertificatesFlags;
    }
}
