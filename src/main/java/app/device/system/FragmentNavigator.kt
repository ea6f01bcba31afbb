/*
 * Wraps FragmentManager transactions that show, add or remove a fragment. Each call logs its
 * arguments first and commits with state loss allowed, so calls made after the activity saves its
 * state do not throw. add and addByRoute both end in show with no animations, and addByRoute first
 * resolves the fragment through the router.
 */
package app.device.system

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.common.text.StringDecryptor
import app.logging.Logger2
import app.router.Router
import com.Oo.o.Oo.NativeDecoder

object FragmentNavigator {
    @JvmField
    val TAG = NativeDecoder.decodeString(byteArrayOf(-32, -46, 97, 69, 0, 0, 5, 45, -70, 112, 22, -64), 67)

    fun remove(fragmentManager: FragmentManager, fragment: Fragment) {
        Logger2.logDebugLegacy(StringDecryptor.decryptString(byteArrayOf(-69, 11, 6, -15, -17, -69, 5, -12, -13, -9, -20, -64), 12),
                NativeDecoder.decodeString(byteArrayOf(19, 19, 37, -2, 2, 28, 30, 32, -17), 99) + fragment)
        val ft = fragmentManager.beginTransaction()
        // When the fragment is not added, the begun transaction is never committed, so nothing
        // happens.
        if (fragment.isAdded) {
            ft.remove(fragment)
            ft.commitAllowingStateLoss()
        }
    }

    fun add(fragmentManager: FragmentManager, fragment: Fragment, containerId: Int, tag: String = "") {
        Logger2.logDebugLegacy(StringDecryptor.decryptString(byteArrayOf(-44, -17, -46, -62, 4, 11, 24, -65, 9, -60, 106, 80), 178),
                StringDecryptor.decryptString(byteArrayOf(112, 15, 15, -76, -22, 62, 3, -96, 9, 7), 207) + fragment + NativeDecoder.decodeString(byteArrayOf(-8, -36, -19, -69, 50, 9, 9, 4, 32, 1, 17, 16, 22, -53, 43), 120) + containerId)
        show(fragmentManager, fragment, containerId, tag, 0, 0)
    }

    fun addByRoute(fragmentManager: FragmentManager, router: String, containerId: Int) {
        val fragmentService = Router.getInstance().build(router).navigation() as? Fragment
        // Anything the route yields that is not a Fragment is silently ignored.
        if (fragmentService != null) {
            add(fragmentManager, fragmentService, containerId)
        }
    }

    fun show(fragmentManager: FragmentManager, fragment: Fragment, containerId: Int, tag: String = "", animinId: Int = 0, animoutId: Int = 0) {
        Logger2.logDebugLegacy(StringDecryptor.decryptString(byteArrayOf(-63, -34, -117, -91, -95, -93, -15, 44, 118, 87, 90, -64), 226),
                StringDecryptor.decryptString(byteArrayOf(-100, -77, 57, -36, -105, -40, -78, -93), 2) + fragment + StringDecryptor.decryptString(byteArrayOf(10, -111, -61, -110, 13, -37, -119, -6, -67, -26, -23), 189) + containerId)
        val transaction = fragmentManager.beginTransaction()
        // Animations only apply to operations added after this call.
        if (animinId != 0 && animoutId != 0) {
            transaction.setCustomAnimations(animinId, animoutId)
        }
        // An already added fragment is only made visible again, and containerId and tag are not
        // used in that case.
        if (fragment.isAdded) {
            transaction.show(fragment)
        } else {
            if (tag.isEmpty()) {
                // replace removes every fragment currently in the container before adding this
                // one.
                transaction.replace(containerId, fragment)
            } else {
                transaction.replace(containerId, fragment, tag)
            }
        }
        // Changes committed this way may be lost if the activity's saved state is later restored.
        transaction.commitAllowingStateLoss()
    }
}
