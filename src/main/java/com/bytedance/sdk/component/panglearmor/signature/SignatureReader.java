package com.bytedance.sdk.component.panglearmor.signature;

import com.bytedance.component.sdk.annotation.DungeonFlag;
import com.bytedance.sdk.component.panglearmor.apk.data.DataSource;
import com.bytedance.sdk.component.panglearmor.apkinfo.SignerCert;
import com.bytedance.sdk.component.panglearmor.apk.signature.model.ZipSections;
import com.bytedance.sdk.component.panglearmor.apk.signature.util.scheme.ConfigEntry;

import java.io.ByteArrayInputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import app.common.text.StringDecryptor;

public class SignatureReader {

	@DungeonFlag
    private static SignerCert parseCertificate(ByteBuffer byteBuffer) throws Exception {
        ByteBuffer encodedCertificate = ConfigEntry.getLengthPrefixedSlice(byteBuffer);
        byte[] bytes = new byte[encodedCertificate.remaining()];
        encodedCertificate.get(bytes);
        ((Buffer) encodedCertificate).flip();
        ((Buffer) encodedCertificate).position(0);
        ConfigEntry.getLengthPrefixedSlice(encodedCertificate);
        byte[] certBytes = ConfigEntry.readLengthPrefixedByteArray(ConfigEntry.getLengthPrefixedSlice(encodedCertificate));
        X509Certificate x509Certificate;
        try {
            x509Certificate = (X509Certificate)CertificateFactory.getInstance((StringDecryptor.decryptString(new byte[]{}, 217))).generateCertificate(new ByteArrayInputStream(certBytes));
        } catch (Exception unused) {
            return null;
        }
        return new SignerCert(String.valueOf(x509Certificate.getSubjectDN()), certBytes);
    }

    /**
     * Reads the certificates of the signature block with the id 1896449818.
     *
     * @param source the data source to read from
     * @param zipSections the ZIP sections of the data source
     * @return The cert list, or null if it cannot be parsed
     * @throws Exception if the signature block cannot be read
     */
    public static List<SignerCert> readCertificatesFromSource(DataSource source, ZipSections zipSections) throws Exception {
        return readCertificatesFromBuffer(ConfigEntry.findSignature(source, zipSections, 1896449818).signatureBlock);
    }


    /**
     * Parses the certificates in the certificate data.
     *
     * @param byteBuffer The buffer of certificate data
     *
     * @return The cert list, or null if it is empty or cannot be parsed
     */
    public static List<SignerCert> readCertificatesFromBuffer(ByteBuffer byteBuffer) {
        ByteBuffer certificates;
        try {
            certificates = ConfigEntry.getLengthPrefixedSlice(byteBuffer);
            if (certificates.hasRemaining()) {
                ArrayList certList = new ArrayList();
                while (certificates.hasRemaining()) {
                    certList.add(parseCertificate(ConfigEntry.getLengthPrefixedSlice(certificates)));
                }
                return certList;
            } else {
                return null;
            }
        } catch (Exception unused) {
            return null;
        }
    }
}
