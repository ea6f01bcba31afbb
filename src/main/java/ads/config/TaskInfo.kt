/*
 * Holds one task record that Gson fills by SerializedName; model keeps its decoded default when
 * the JSON omits it.
 */
package ads.config

import app.common.text.StringDecryptor
import com.Oo.o.Oo.NativeDecoder
import com.google.gson.annotations.SerializedName

class TaskInfo {

    companion object {
        /**
         * These constants are decoded once, when TaskInfo is initialized.
         */
        @JvmField
        val CONST_A = NativeDecoder.decodeString(byteArrayOf(98), 249)
        @JvmField
        val CONST_B = StringDecryptor.decryptString(byteArrayOf(), 208)
        @JvmField
        val CONST_C = NativeDecoder.decodeString(byteArrayOf(60), 23)
    }
    
    @SerializedName(value = "dpId")
    var dpId: String = ""
    @SerializedName(value = "url")
    var url: String = ""
    @SerializedName(value = "taskid")
    var taskId: String = ""
    @SerializedName(value = "model")
    var model: String = NativeDecoder.decodeString(byteArrayOf(70), 99)
}
