/*
 * Holds one agreement entry's icon resource id and label; toString joins both between decrypted
 * text pieces.
 */
package app.ui.agreement

import app.common.text.StringDecryptor

// Data class for agreement items
data class AgreementItem(
    val iconRes: Int,
    val label: String
) {

    override fun toString(): String {
        return StringDecryptor.decrypt(byteArrayOf(), 185) + iconRes + StringDecryptor.decrypt(byteArrayOf(), 234) + label + ")"
    }
}
