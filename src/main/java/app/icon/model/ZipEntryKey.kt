/*
 * Holds a zip file path and an entry name as a value key; equality and hashing cover both fields,
 * so two keys built from the same pair are interchangeable.
 */
package app.icon.model

import app.common.text.StringDecryptor

/** Identifies a single entry inside a zip archive; used as the model for [ZipEntryLoader]. */
class ZipEntryKey private constructor(val zipPath: String, val entryName: String) {

    /**
     * The constructor is private, so keys are created only through of.
     */
    companion object {
        @JvmStatic
        fun of(zipPath: String, entryName: String): ZipEntryKey = ZipEntryKey(zipPath, entryName)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is ZipEntryKey) return false
        return zipPath == other.zipPath && entryName == other.entryName
    }

    /**
     * Multiplies the path hash by 31 before adding the name hash, so swapping path and name
     * usually yields a different hash.
     */
    override fun hashCode(): Int {
        return zipPath.hashCode() * 31 + entryName.hashCode()
    }

    override fun toString(): String {
        val raw = StringDecryptor.decryptString(byteArrayOf(), 182)
        val separator = StringDecryptor.decryptString(byteArrayOf(), 91)
        return raw + zipPath + separator + entryName
    }
}
