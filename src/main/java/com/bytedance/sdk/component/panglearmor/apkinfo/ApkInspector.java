/*
 * Builds a JSON summary of an APK file from its signing block and its zip entries. describeApk
 * first fills a certificate list through readSigningCerts, then walks the archive entries once,
 * routing each by decoded name prefixes and suffixes into name lists, a running byte total or a
 * per-segment size map, and falls back to certificate files inside the archive when no signer
 * certificate was read. It then turns the lists into JSON arrays with putStringList, groups two of
 * them by suffix with categorizeEntries, and hashes the certificates in buildCertsJson. Any
 * exception while walking the archive or writing the result ends that stage and returns the JSON
 * built so far.
 */
package com.bytedance.sdk.component.panglearmor.apkinfo;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.component.sdk.annotation.DungeonFlag;
import com.bytedance.sdk.component.panglearmor.apk.signing.block.ApkParser;
import com.bytedance.sdk.component.panglearmor.signature.SignatureReader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class ApkInspector {

    /**
     * Null certificates are skipped in one place, so the two lists stay paired by index: the n-th
     * digest and the n-th subject come from the same certificate. An empty list writes neither
     * key, leaving an empty object that describeApk then omits.
     */
    private static JSONObject buildCertsJson(List<SignerCert> certs) {
        List<String> digestList = new ArrayList<>();
        List<String> subjectList = new ArrayList<>();
        JSONObject certsJson = new JSONObject();
        for (SignerCert signerCertificate : certs) {
            if (signerCertificate != null) {
                digestList.add(digestToHex(signerCertificate.getEncoded()));
                subjectList.add(String.valueOf(signerCertificate.getSubject()));
            }
        }
        putStringList(certsJson, NativeDecoder.decodeString(new byte[] {},198), digestList, false);
        putStringList(certsJson, NativeDecoder.decodeString(new byte[] {},22), subjectList, false);
        return certsJson;
    }

    /**
     * Hashes the bytes with the algorithm named by a decoded string and writes each digest byte as
     * two uppercase hex digits followed by a decoded separator, then drops the last character.
     * Returns null for null input or when the algorithm is unavailable.
     */
    @DungeonFlag
    private static String digestToHex(byte[] source) {
        if (source != null) {
            try {
                byte[] digest = MessageDigest.getInstance(StringDecryptor.decryptString(new byte[] {},173)).digest(source);
                StringBuilder hexStr = new StringBuilder();
                for (byte b2 : digest) {
                    // OR-ing with 0x100 forces three hex digits so the substring always keeps a
                    // leading zero; for example 0x0A becomes 0x10A, "10a", then "0a", then "0A".
                    hexStr.append(Integer.toHexString((b2 & 0xFF) | 0x100).substring(1, 3).toUpperCase());
                    hexStr.append(StringDecryptor.decryptString(new byte[] {},57));
                }
                return hexStr.substring(0, hexStr.length() - 1);
            } catch (NoSuchAlgorithmException unused) { }
        }
        return null;
    }

    /**
     * Writes nothing when json is null or the list is null or empty, which lets callers test
     * json.length() to see whether any key was added. With createOrigin, the list size is also
     * stored under the key plus a decoded suffix; JSON errors are swallowed.
     */
    public static void putStringList(JSONObject json, String key, List<String> stringList, boolean createOrigin) {
        if (json != null && stringList != null && !stringList.isEmpty()) {
            try {
                if (createOrigin) {
                    json.put(key + NativeDecoder.decodeString(new byte[] {},108), stringList.size());
                }
                json.put(key, JsonArrays.toJsonArray(stringList));
            } catch (JSONException unused) {
            }
        }
    }

    /**
     * Returns null for null or empty input. Each name goes into at most one of three lists: the
     * first decoded suffix is tested before the second, and for those two the name is cut at the
     * last occurrence of a decoded marker. Every non-empty list is stored with its count.
     */
    private static JSONObject categorizeEntries(List<String> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        JSONObject result = new JSONObject();
        List<String> secondSuffixNames = new ArrayList<>();
        List<String> firstSuffixNames = new ArrayList<>();
        List<String> otherNames = new ArrayList<>();
        for (String entryName : list) {
            if (entryName.endsWith(StringDecryptor.decryptString(new byte[] {},217))) {
                firstSuffixNames.add(entryName.substring(0, entryName.lastIndexOf(NativeDecoder.decodeString(new byte[] {},154))));
            } else if (entryName.endsWith(StringDecryptor.decryptString(new byte[] {},7))) {
                secondSuffixNames.add(entryName.substring(0, entryName.lastIndexOf(StringDecryptor.decryptString(new byte[] {},86))));
            } else {
                otherNames.add(entryName);
            }
        }
        putStringList(result, StringDecryptor.decryptString(new byte[] {},71), secondSuffixNames, true);
        putStringList(result, StringDecryptor.decryptString(new byte[] {},232), firstSuffixNames, true);
        putStringList(result, StringDecryptor.decryptString(new byte[] {},104), otherNames, true);
        return result;
    }

    /**
     * Trusts the given size unless it is -1, the value ZipEntry.getSize reports when the size is
     * unknown; only then is the stream read to its end.
     */
    public static long countBytes(long size, InputStream inputStream) throws IOException {
        if (size != -1) {
            return size;
        }
        // Size unknown: read the stream to the end and count
        long total = 0;
        byte[] buffer = new byte[8192];
        while (true) {
            int read = inputStream.read(buffer);
            if (read == -1) {
                break;
            }
            // Reads may return fewer bytes than the buffer holds; for example reads of 8192, 8192
            // and 3616 sum to 20000.
            total += read;
        }
        return total;
    }

    /**
     * Appends whatever certificates SignatureReader extracts from the signing block to the
     * caller's list. Every error is swallowed, so on failure the list is left as it was and
     * describeApk falls back to certificate entries in the archive.
     */
    private static void readSigningCerts(File file, List<SignerCert> signerCerts) {
        try {
            RandomAccessFile randomAccessFile = new RandomAccessFile(file, StringDecryptor.decryptString(new byte[] {},159));
            try {
                // The signing block is searched across the whole file, from offset 0 to its full
                // length.
                SigningBlock signingBlock = SigningBlockParser.parse(randomAccessFile, 0L, randomAccessFile.length());
                signerCerts.addAll(SignatureReader.readCertificatesFromSource(signingBlock, ApkParser.extractSigningBlock(signingBlock)));
            } catch (Throwable error) {
                try {
                    // On the error path a failed close is attached to the original error as
                    // suppressed, and both are then discarded by the return.
                    randomAccessFile.close();
                } catch (Throwable closeError) {
                    error.addSuppressed(closeError);
                }
                return;
            }
            randomAccessFile.close();
        } catch (Throwable ignored) {
        }
    }

    /**
     * Collects entry names, sizes and certificates from the APK into one JSON object. The zip file
     * is closed after the scan whether or not it failed, and the method returns the object rather
     * than null in every case.
     */
    @DungeonFlag
    public static JSONObject describeApk(File file) {
        ZipFile zipFile = null;
        JSONObject result = new JSONObject();
        List<String> dirNames = new ArrayList<>();
        List<String> nestedNames = new ArrayList<>();
        List<String> flatNames = new ArrayList<>();
        List<String> shortPrefixNames = new ArrayList<>();
        List<String> longPrefixNames = new ArrayList<>();
        List<String> midPrefixNames = new ArrayList<>();
        List<SignerCert> certs = new ArrayList<>();
        long matchedSize = 0;
        JSONObject segmentSizes = new JSONObject();
        // Certificates from the signing block come first; the certificate-file branch below parses
        // archive entries only while this list is still empty.
        readSigningCerts(file, certs);
        try {
            zipFile = new ZipFile(file);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                if (entry == null) {
                    continue;
                }
                String name = entry.getName();
                // An entry is skipped only when its name is empty and it is a directory.
                if (TextUtils.isEmpty(name) && entry.isDirectory()) {
                    continue;
                }
                // The branches below take segments of this split by index, each behind a check on
                // name length or segment count.
                String[] split = name.split(StringDecryptor.decryptString(new byte[] {},48));
                long size = entry.getSize();
                // The branches are tested in order and the first matching prefix wins, so each
                // entry lands in at most one list or total.
                if (name.startsWith(NativeDecoder.decodeString(new byte[] {},48)) && name.length() > 13) {
                    nestedNames.add(split[2]);
                } else if (name.startsWith(NativeDecoder.decodeString(new byte[] {},87)) && split.length == 2) {
                    flatNames.add(split[1]);
                } else if (name.startsWith(NativeDecoder.decodeString(new byte[] {},82)) && name.endsWith(NativeDecoder.decodeString(new byte[] {},45))) {
                    // These entries add only their size to the running total; countBytes reads the
                    // entry data only when the declared size is -1.
                    matchedSize += countBytes(size, zipFile.getInputStream(entry));
                } else if (name.startsWith(NativeDecoder.decodeString(new byte[] {},192)) && split.length >= 2) {
                    dirNames.add(split[1]);
                    // Sum entry sizes per fifth path segment, for at most ten segments
                    if (name.startsWith(StringDecryptor.decryptString(new byte[] {},212)) && split.length >= 6 && segmentSizes.length() < 10) {
                        // The first entry for a segment name creates its key and later ones add to
                        // it; an empty segment never creates a key. The limit is checked before
                        // either step, so once ten keys exist even known keys stop growing.
                        if (!TextUtils.isEmpty(split[4]) && !segmentSizes.has(split[4])) {
                            segmentSizes.put(split[4], countBytes(size, zipFile.getInputStream(entry)));
                        } else if (segmentSizes.has(split[4])) {
                            segmentSizes.put(split[4], segmentSizes.getLong(split[4]) + countBytes(size, zipFile.getInputStream(entry)));
                        }
                    }
                } else if (name.startsWith(NativeDecoder.decodeString(new byte[] {},141)) && name.length() > 12) {
                    shortPrefixNames.add(split[2]);
                } else if (name.startsWith(StringDecryptor.decryptString(new byte[] {},185)) && name.length() > 16) {
                    longPrefixNames.add(split[2]);
                } else if (name.startsWith(StringDecryptor.decryptString(new byte[] {},135)) && name.length() > 14) {
                    midPrefixNames.add(split[2]);
                } else if ((name.startsWith(NativeDecoder.decodeString(new byte[] {},52)) && name.endsWith(StringDecryptor.decryptString(new byte[] {},233))) || name.endsWith(NativeDecoder.decodeString(new byte[] {},21)) || name.endsWith(StringDecryptor.decryptString(new byte[] {},83))) {
                    // Once archive certificates have been added, later matching entries are
                    // skipped too. Certificates that are not X.509 are ignored, and a parse error
                    // drops only this entry.
                    if (certs.isEmpty()) {
                        try {
                            CertificateFactory instance = CertificateFactory.getInstance(NativeDecoder.decodeString(new byte[] {},189));
                            if (instance != null) {
                                for (Certificate certificate : instance.generateCertificates(zipFile.getInputStream(entry))) {
                                    if (certificate instanceof X509Certificate) {
                                        certs.add(new SignerCert(String.valueOf(((X509Certificate) certificate).getSubjectDN()), ((X509Certificate) certificate).getEncoded()));
                                    }
                                }
                            }
                        } catch (CertificateException unused) {
                        }
                    }
                }
            }
            // The file length and the matched byte total are written whenever the entry walk
            // finishes, even when they are zero.
            result.put(NativeDecoder.decodeString(new byte[] {},15), file.length());
            result.put(NativeDecoder.decodeString(new byte[] {},27), matchedSize);
            if (segmentSizes.length() > 0) {
                result.put(NativeDecoder.decodeString(new byte[] {},114), segmentSizes);
            }
            putStringList(result, NativeDecoder.decodeString(new byte[] {},119), dirNames, false);
            // The three prefix lists share one nested object, added only when at least one of them
            // was non-empty.
            JSONObject groupedJson = new JSONObject();
            putStringList(groupedJson, NativeDecoder.decodeString(new byte[] {},248), shortPrefixNames, false);
            putStringList(groupedJson, StringDecryptor.decryptString(new byte[] {},52), longPrefixNames, false);
            putStringList(groupedJson, StringDecryptor.decryptString(new byte[] {},213), midPrefixNames, false);
            if (groupedJson.length() > 0) {
                result.put(StringDecryptor.decryptString(new byte[] {},251), groupedJson);
            }
            // Nested and flat names are each grouped by suffix and included only when grouping
            // produced a key.
            JSONObject categorized = categorizeEntries(nestedNames);
            if (categorized != null && categorized.length() > 0) {
                result.put(NativeDecoder.decodeString(new byte[] {},208), categorized);
            }
            JSONObject categorized2 = categorizeEntries(flatNames);
            if (categorized2 != null && categorized2.length() > 0) {
                result.put(NativeDecoder.decodeString(new byte[] {},127), categorized2);
            }
            JSONObject certJson = buildCertsJson(certs);
            if (certJson.length() > 0) {
                result.put(NativeDecoder.decodeString(new byte[] {},34), certJson);
            }
        } catch (Throwable ignored) {
        }
        // A failure while closing is ignored, so the collected result is still returned.
        if (zipFile != null) {
            try {
                zipFile.close();
            } catch (IOException e) {
            }
        }
        return result;
    }
}
