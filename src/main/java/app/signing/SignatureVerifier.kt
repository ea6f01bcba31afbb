/*
 * Computes hex digests of an installed package's signing certificates under one of three algorithm
 * names, which are decoded when the object initializes. Each getSignatureHash method passes its
 * name to getSignatureHashes. That method reads the signatures through getPackageSignatures,
 * formats each one with hexDigestWithColons, and stores the list in the shared resultCache. The
 * calling method then returns only the first entry.
 */
package app.signing

import android.content.Context
import android.content.pm.Signature
import app.common.text.StringDecryptor
import com.Oo.o.Oo.NativeDecoder
import java.security.MessageDigest
import java.util.Locale

object SignatureVerifier {
    /**
     * getSignatureHashes matches the caller's algorithm against these names by string equality,
     * and the matching name is handed to MessageDigest.getInstance.
     */
    private val hashAlgorithmOne: String = NativeDecoder.decodeString(byteArrayOf(), 132)
    private val hashAlgorithmTwo: String = StringDecryptor.decryptString(byteArrayOf(), 56)
    private val hashAlgorithmThree: String = NativeDecoder.decodeString(byteArrayOf(), 237)

    // Looked up by package name, stored by algorithm
    private val resultCache: HashMap<String, ArrayList<String>> = HashMap<String, ArrayList<String>>()

    /**
     * Digests the certificate's encoded bytes and writes each digest byte as two uppercase hex
     * digits followed by a separator string. If getInstance or digesting throws, the trace is
     * printed and the initial fallback string is returned.
     */
    private fun hexDigestWithColons(signature: Signature, algorithm: String): String {
        val signatureBytes = signature.toByteArray()
        var signatureDigest: String = StringDecryptor.decryptString(byteArrayOf(), 204)
        try {
            val messageDigest = MessageDigest.getInstance(algorithm)
            if (messageDigest != null) {
                val digestBytes = messageDigest.digest(signatureBytes)
                val hexSb = StringBuilder()
                for (digestByte in digestBytes) {
                    // Masking with 0xff maps the signed byte to 0..255, and OR-ing 0x100 forces
                    // three hex digits so a leading zero survives the substring. For example, byte
                    // -1 gives 0x1ff, "1ff", "ff", "FF", and byte 10 gives 0x10a, "10a", "0a",
                    // "0A".
                    val hexPart = Integer.toHexString(digestByte.toInt() and 0xff or 0x0100)
                        .substring(1, 3).uppercase(Locale.getDefault())
                    hexSb.append(hexPart).append(StringDecryptor.decryptString(byteArrayOf(), 77))
                }
                // Drop the trailing separator
                signatureDigest = hexSb.substring(0, hexSb.length - 1).toString()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return signatureDigest
    }

    private fun hexDigest(signature: Signature, algorithm: String): String {
        val signatureBytes = signature.toByteArray()
        var signatureDigest: String = NativeDecoder.decodeString(byteArrayOf(), 217)
        try {
            val messageDigest = MessageDigest.getInstance(algorithm)
            if (messageDigest != null) {
                val digestBytes = messageDigest.digest(signatureBytes)
                val hexSb = StringBuilder()
                for (digestByte in digestBytes) {
                    hexSb.append(Integer.toHexString(digestByte.toInt() and 0xff or 0x0100).substring(1, 3))
                }
                signatureDigest = hexSb.toString()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return signatureDigest
    }

    /**
     * Returns null instead of throwing when the lookup fails, for example for a package that is
     * not installed, so the digest list ends up empty.
     */
    private fun getPackageSignatures(context: Context, packageName: String): Array<Signature>? {
        return try {
            // 64 = PackageManager.GET_SIGNATURES
            val packageInfo = context.packageManager.getPackageInfo(packageName, 64)
            packageInfo.signatures
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Exposes the decoded name so callers can pass it to getSignatureHashes.
     */
    fun getHashAlgorithmOne(): String {
        return hashAlgorithmOne
    }

    /**
     * Only the first signature's digest is returned, and a null or empty list yields an empty
     * string.
     */
    fun getSignatureHashOne(context: Context, packageName: String): String {
        val hashes = getSignatureHashes(context, packageName, hashAlgorithmOne)
        return if (hashes != null && hashes.size != 0) hashes[0] else ""
    }

    /**
     * Returns null when context or algorithm is null. Otherwise it returns one entry per
     * signature, in PackageManager's order, or an empty list when no signatures could be read. A
     * cached list comes back as the same mutable instance.
     */
    fun getSignatureHashes(context: Context?, packageName: String, algorithm: String?): ArrayList<String>? {
        if (context != null && algorithm != null) {
            if (resultCache[packageName] != null) return resultCache[packageName]
            val digests = ArrayList<String>()
            try {
                val signatures = getPackageSignatures(context, packageName)
                if (signatures != null) {
                    for (signature in signatures) {
                        // This placeholder stays in the list when algorithm equals none of the
                        // three names.
                        var digestString: String = StringDecryptor.decryptString(byteArrayOf(), 170)
                        if (hashAlgorithmOne == algorithm) {
                            digestString = hexDigestWithColons(signature, hashAlgorithmOne)
                        } else if (hashAlgorithmTwo == algorithm) {
                            digestString = hexDigestWithColons(signature, hashAlgorithmTwo)
                        } else if (hashAlgorithmThree == algorithm) {
                            digestString = hexDigestWithColons(signature, hashAlgorithmThree)
                        }
                        digests.add(digestString)
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            resultCache[algorithm] = digests
            return digests
        }
        return null
    }

    fun getHashAlgorithmTwo(): String {
        return hashAlgorithmTwo
    }

    /**
     * Same first-entry rule, using the second algorithm name.
     */
    fun getSignatureHashTwo(context: Context, packageName: String): String {
        val hashes = getSignatureHashes(context, packageName, hashAlgorithmTwo)
        return if (hashes != null && hashes.size != 0) hashes[0] else ""
    }

    fun getHashAlgorithmThree(): String {
        return hashAlgorithmThree
    }

    /**
     * Same rule, using the third name.
     */
    fun getSignatureHashThree(context: Context, packageName: String): String {
        val hashes = getSignatureHashes(context, packageName, hashAlgorithmThree)
        return if (hashes != null && hashes.size != 0) hashes[0] else ""
    }
}
