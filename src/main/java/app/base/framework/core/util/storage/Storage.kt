/*
 * Each open call builds a Handle over the MMKV instance whose ID is the given name.
 */
package app.base.framework.core.util.storage

import com.tencent.mmkv.MMKV

/** Named key-value stores over MMKV. */
object Storage {
    class Handle(val name: String) {
        val store: MMKV = MMKV.mmkvWithID(name)
    }

    @JvmStatic
    fun open(name: String): Handle = Handle(name)
}
