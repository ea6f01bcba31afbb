/*
 * Holds the pager's current position in LiveData and prepares pager items. It can drop items that
 * have swiping disabled. It also creates and stores a fragment for each enabled item and logs the
 * pass. A failure to create a fragment is caught for that item alone, so one bad item does not
 * stop the rest.
 */
package app.databinding4

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.text.StringDecryptor
import app.logging.Logger2
import app.ui.pager.PagerItem
import com.Oo.o.Oo.NativeDecoder

object FragmentDispatcher {
    private val tag = StringDecryptor.decryptString(byteArrayOf(), 12)
    private val liveData: MutableLiveData<Int> = MutableLiveData()

    fun filterEnabled(list: List<PagerItem>): List<PagerItem> {
        // This works on a copy, so the caller's list is left unchanged and the remaining items
        // keep their order.
        val mutableList = list.toMutableList()
        mutableList.iterator().apply {
            while (hasNext()) {
                val item = next()
                if (item.isSwipeEnabled().not()) {
                    remove()
                }
            }
        }
        return mutableList
    }


    fun getLiveData(): LiveData<Int> = liveData

    fun setPosition(p: Int) {
        // Assigning value must happen on the main thread, and observers receive only the latest
        // position.
        liveData.value = p
    }


    fun dispatchFragments(list: List<PagerItem>) {
        Logger2.logDebugLegacy(
            StringDecryptor.decryptString(byteArrayOf(), 135),
            NativeDecoder.decodeString(byteArrayOf(), 209)
        )

        list.forEach { item ->
            if (!item.isSwipeEnabled()) {
                Logger2.logDebugLegacy(
                    StringDecryptor.decryptString(byteArrayOf(), 123),
                    NativeDecoder.decodeString(byteArrayOf(), 215) + item.getTitle() +
                            NativeDecoder.decodeString(byteArrayOf(), 240)
                )
                // Only this item is skipped, and any fragment it already holds is left as it was.
                return@forEach
            }
            item.setFragment(try {
                item.createFragment()
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            })
        }
        Logger2.logDebugLegacy(
            NativeDecoder.decodeString(byteArrayOf(), 34),
            StringDecryptor.decryptString(byteArrayOf(), 37)
        )
    }
}
