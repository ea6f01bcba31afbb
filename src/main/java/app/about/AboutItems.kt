/*
 * Builds a fixed, ordered list of 32 string pairs each time it is called. For every pair, the
 * first string comes from either NativeDecoder.decodeString or StringDecryptor.decryptString,
 * chosen per entry and each given its own index. The second string is a resource looked up through
 * the supplied Context. The object holds no state, so nothing is cached between calls.
 */
package app.about

import android.content.Context
import app.common.text.StringDecryptor
import app.databinding.generated.AdParamChecker
import com.Oo.o.Oo.NativeDecoder
import com.rkwh.ztztzs.R

/**
 * A stateless singleton: callers reach getAboutItems directly, and every call decodes and looks up
 * all entries again.
 */
object AboutItems {
    /**
     * Entries appear in the order they are written below, so reordering them changes the order
     * callers receive. The values are resolved against the Context's current resources, so locale
     * or configuration decides the text. getString throws Resources.NotFoundException if an id has
     * no resource. The returned list is read-only.
     */
    fun getAboutItems(context: Context): List<Pair<String, String>> {
        // Twenty entries take their resource id from R.string. The twentieth instead reads
        // AdParamChecker.Strings.resourceId at call time, so its text follows whatever id that
        // field holds.
        return listOf(
            Pair(
                NativeDecoder.decodeString(byteArrayOf(), 201), context.resources.getString(R.string.xjo)),
            Pair(
                NativeDecoder.decodeString(byteArrayOf(), 217), context.resources.getString(R.string.yji)),
            Pair(
                StringDecryptor.decryptString(byteArrayOf(), 62), context.resources.getString(R.string.yb3)),
            Pair(
                StringDecryptor.decryptString(byteArrayOf(), 150), context.resources.getString(R.string.pzy)),
            Pair(
                NativeDecoder.decodeString(byteArrayOf(), 202), context.resources.getString(R.string.yex)),
            Pair(
                StringDecryptor.decryptString(byteArrayOf(), 191), context.resources.getString(R.string.lxu)),
            Pair(
                NativeDecoder.decodeString(byteArrayOf(), 81), context.resources.getString(R.string.h3y)),
            Pair(
                StringDecryptor.decryptString(byteArrayOf(), 197), context.resources.getString(R.string.ot6)),
            Pair(
                NativeDecoder.decodeString(byteArrayOf(), 174), context.resources.getString(R.string.vhl)),
            Pair(
                StringDecryptor.decryptString(byteArrayOf(), 132), context.resources.getString(R.string.oj9)),
            Pair(
                NativeDecoder.decodeString(byteArrayOf(), 177), context.resources.getString(
                R.string.jv)),
            Pair(
                NativeDecoder.decodeString(byteArrayOf(), 178), context.resources.getString(R.string.sug)),
            Pair(NativeDecoder.decodeString(byteArrayOf(), 7), context.resources.getString(R.string.rha)),
            Pair(
                StringDecryptor.decryptString(byteArrayOf(), 190), context.resources.getString(R.string.c2w)),
            Pair(
                NativeDecoder.decodeString(byteArrayOf(), 91), context.resources.getString(R.string.po6)),
            Pair(
                StringDecryptor.decryptString(byteArrayOf(), 180), context.resources.getString(R.string.z70)),
            Pair(
                StringDecryptor.decryptString(byteArrayOf(), 126), context.resources.getString(R.string.qjb)),
            Pair(
                NativeDecoder.decodeString(byteArrayOf(), 204), context.resources.getString(
                R.string.gkw)),
            Pair(
                StringDecryptor.decryptString(byteArrayOf(), 252), context.resources.getString(R.string.ry5)),
            Pair(
                NativeDecoder.decodeString(byteArrayOf(), 37), context.resources.getString(
                AdParamChecker.Strings.resourceId
            )),
            Pair(
                NativeDecoder.decodeString(byteArrayOf(), 114), context.resources.getString(R.string.lv9)),
            Pair(
                NativeDecoder.decodeString(byteArrayOf(), 160), context.resources.getString(R.string.bfc)),
            Pair(
                StringDecryptor.decryptString(byteArrayOf(), 47), context.resources.getString(R.string.qfg)),
            Pair(NativeDecoder.decodeString(byteArrayOf(), 0), context.resources.getString(R.string.yfo)),
            Pair(
                NativeDecoder.decodeString(byteArrayOf(), 113), context.resources.getString(R.string.njo)),
            Pair(
                StringDecryptor.decryptString(byteArrayOf(), 60), context.resources.getString(R.string.la4)),
            Pair(
                StringDecryptor.decryptString(byteArrayOf(), 138), context.resources.getString(R.string.zag)),
            Pair(
                NativeDecoder.decodeString(byteArrayOf(), 238), context.resources.getString(R.string.cvy)),
            Pair(
                NativeDecoder.decodeString(byteArrayOf(), 35), context.resources.getString(R.string.m6b)),
            Pair(
                StringDecryptor.decryptString(byteArrayOf(), 160), context.resources.getString(R.string.qm3)),
            Pair(
                StringDecryptor.decryptString(byteArrayOf(), 223), context.resources.getString(R.string.ow3)),
            Pair(
                NativeDecoder.decodeString(byteArrayOf(), 136), context.resources.getString(R.string.ief))
        )
    }
}
