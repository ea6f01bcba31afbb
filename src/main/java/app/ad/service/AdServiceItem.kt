/*
 * Registers with DRouter as an Identifiable service whose tag, id and label are decoded from byte
 * arrays rather than stored as literals.
 */
package app.ad.service

import app.common.text.StringDecryptor
import app.model.typed.Identifiable
import com.didi.drouter.annotation.Service
import com.Oo.o.Oo.NativeDecoder

@Service(function = [Identifiable::class])
class AdServiceItem : Identifiable {

    companion object {
        @JvmField
        val TAG: String = NativeDecoder.decodeString(byteArrayOf(), 75)
    }

    /**
     * The id and label are decoded again on every call, while TAG is decoded once when the
     * companion initializes.
     */
    override fun getId(): Any = StringDecryptor.decryptString(byteArrayOf(), 27)

    override fun getLabel(): String = NativeDecoder.decodeString(byteArrayOf(), 207)
}
