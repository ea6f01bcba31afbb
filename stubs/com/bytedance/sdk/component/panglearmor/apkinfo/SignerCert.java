// Stand-in for the ad SDK's internal SignerCert (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.panglearmor.apkinfo;

public class SignerCert {
    public SignerCert() {}
    public SignerCert(String string, byte[] bs) {}
    public byte[] getEncoded() { return null; }
    public Object getSubject() { return null; }
}
