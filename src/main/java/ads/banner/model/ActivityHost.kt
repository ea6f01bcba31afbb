/*
 * Holds one displayable item: a view with its id, texts, type code, optional tags and bitmap, plus
 * fields set after construction, such as page index, position, child view consumer and click
 * listener. Extra values go into a map that is created on the first putExtra and read back with
 * getExtra. Equality and hashing use only the constructor properties, so changing the var fields
 * or extras never alters equals or hashCode.
 */
package ads.banner.model

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import app.common.text.StringDecryptor
import app.network.model2.GroupViewsConsumer
import com.Oo.o.Oo.NativeDecoder

/**
 * Item model holding a view with its texts and image, plus mutable display state and extra values.
 */
data class ActivityHost(
    val id: Int,
    val title: String,
    val label: String,
    val view: View,
    val type: Int,
    val tags: List<String>?,
    val description: String,
    val caption: String,
    val image: Bitmap?
) {
    companion object {
        @JvmField
        val encodedText1: String = NativeDecoder.decodeString(byteArrayOf(), 103)
        @JvmField
        val encodedText2: String = StringDecryptor.decryptString(byteArrayOf(), 124)
        @JvmField
        val encodedText3: String = StringDecryptor.decryptString(byteArrayOf(), 50)
        @JvmField
        val encodedText4: String = StringDecryptor.decryptString(byteArrayOf(), 177)

        @JvmField
        val encodedText5: String = NativeDecoder.decodeString(byteArrayOf(), 51)
        @JvmField
        val encodedText6: String = NativeDecoder.decodeString(byteArrayOf(), 134)
        @JvmField
        val encodedText7: String = NativeDecoder.decodeString(byteArrayOf(), 228)
        @JvmField
        val encodedText8: String = StringDecryptor.decryptString(byteArrayOf(), 234)
        @JvmField
        val encodedText9: String = NativeDecoder.decodeString(byteArrayOf(), 252)

        /**
         * Plain int codes 1 to 4; nothing in this class compares the type property against them.
         */
        const val KIND_FIRST = 1
        const val KIND_SECOND = 2
        const val KIND_THIRD = 3
        const val KIND_FOURTH = 4
    }

    var extraText: String = ""
    var pageIndex = 0
    var position = 0
    var childViews: GroupViewsConsumer<ViewGroup, List<View>>? = null
    var clickListener: View.OnClickListener? = null

    /**
     * Stays null until the first putExtra, so items without extras carry no map.
     */
    private var extras: MutableMap<String, Any>? = null

    /**
     * Returns null both for a missing key and before any extra was stored; callers must cast the
     * Any result.
     */
    fun getExtra(key: String): Any? {
        return extras?.get(key)
    }

    /**
     * A later put with the same key replaces the earlier value.
     */
    fun putExtra(key: String, value: Any) {
        if (extras == null) {
            extras = HashMap()
        }
        extras?.put(key, value)
    }

    /**
     * Checks the nine constructor properties one by one; a null tags or image matches only another
     * null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActivityHost) return false

        return id == other.id &&
                title == other.title &&
                label == other.label &&
                view == other.view &&
                type == other.type &&
                tags == other.tags &&
                description == other.description &&
                caption == other.caption &&
                image == other.image
    }

    /**
     * Folds the same nine properties with the multiply-by-31 step, using 0 for a null tags or
     * image, so equal objects hash alike. With id 5 the first step gives 31 * 5 + title hash, 155
     * plus that hash; Int overflow wraps silently.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + title.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + view.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (tags?.hashCode() ?: 0)
        result = 31 * result + description.hashCode()
        result = 31 * result + caption.hashCode()
        result = 31 * result + (image?.hashCode() ?: 0)
        return result
    }

    /**
     * Concatenates decoded strings between the properties; each property prints through its own
     * toString, and a null tags or image prints as null.
     */
    override fun toString(): String {
        return NativeDecoder.decodeString(byteArrayOf(), 10) + id +
                StringDecryptor.decryptString(byteArrayOf(), 183) + title +
                NativeDecoder.decodeString(byteArrayOf(), 132) + label +
                StringDecryptor.decryptString(byteArrayOf(), 219) + view +
                NativeDecoder.decodeString(byteArrayOf(), 31) + type +
                NativeDecoder.decodeString(byteArrayOf(), 43) + tags +
                StringDecryptor.decryptString(byteArrayOf(), 0) + description +
                NativeDecoder.decodeString(byteArrayOf(), 26) + caption +
                StringDecryptor.decryptString(byteArrayOf(), 110) + image +
                NativeDecoder.decodeString(byteArrayOf(), 153)
    }
}
