/*
 * Registers an Identifiable implementation through the DRouter @Service annotation; its id and
 * label are decrypted strings. The companion also exposes a natively decoded key as a Java static
 * field.
 */
package app.detail.page

import app.common.text.StringDecryptor
import app.model.typed.Identifiable
import com.didi.drouter.annotation.Service
import com.Oo.o.Oo.NativeDecoder

@Service(function = [Identifiable::class])
class PageService : Identifiable {
    override fun getId(): Any {
        return StringDecryptor.decrypt(byteArrayOf(), 140)
    }

    override fun getLabel(): String {
        return StringDecryptor.decrypt(byteArrayOf(), 212)
    }

    companion object {
        @JvmField
        val SERVICE_KEY: String = NativeDecoder.decodeString(byteArrayOf(), 87)
    }
}
