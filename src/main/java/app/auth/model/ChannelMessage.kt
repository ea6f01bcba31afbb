package app.auth.model

import android.os.Parcelable
import app.common.text.StringDecryptor
import com.Oo.o.Oo.NativeDecoder
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Data model holding a text and the channel it belongs to.
 */
@Parcelize
data class ChannelMessage(
    @SerializedName("text") val text: String,
    @SerializedName("channel") val channel: String
) : Parcelable {

    /**
     * Returns a string representation of this channel message.
     */
    override fun toString(): String =
        NativeDecoder.decodeString(byteArrayOf(), 108) + text +
                StringDecryptor.decryptString(byteArrayOf(), 56) + channel +
                StringDecryptor.decryptString(byteArrayOf(), 59)
}
