/*
 * Wraps FragmentManager transactions that place a fragment into a container, show it again, or
 * remove it, and commits each one with commitAllowingStateLoss so it can run after the host has
 * saved its state, at the risk of the change being lost on restore. replaceFragment forwards to
 * showFragment with both animation ids set to zero, so it never animates. Every public method
 * first writes a log entry through ActivityTabLoader.logLevel.
 */
package app.crypto

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.common.text.StringDecryptor
import com.Oo.o.Oo.NativeDecoder

object ActivityHost {
    val TAG: String = StringDecryptor.decryptString(byteArrayOf(), 204)

    fun replaceFragment(
        fragmentManager: FragmentManager,
        fragment: Fragment,
        containerId: Int,
        tag: String = "",
    ) {
        ActivityTabLoader.logLevel.log(
            message = StringDecryptor.decryptString(byteArrayOf(), 95),
            payload = StringDecryptor.decryptString(byteArrayOf(), 111) + fragment + StringDecryptor.decryptString(byteArrayOf(), 198) + containerId,
        )
        showFragment(
            fragmentManager = fragmentManager,
            fragment = fragment,
            containerId = containerId,
            tag = tag,
            downEnterAnimId = 0,
            downExitAnimId = 0,
        )
    }

    /**
     * Performs exactly one operation. A fragment that is already added is only shown again and
     * stays in its current container. Otherwise it replaces whatever is in containerId, and
     * registers tag only when tag is non-empty. Animations are set only when both ids are
     * non-zero, so a pair such as (anim, 0) is ignored.
     */
    fun showFragment(
        fragmentManager: FragmentManager,
        fragment: Fragment,
        containerId: Int,
        tag: String = "",
        downEnterAnimId: Int = 0,
        downExitAnimId: Int = 0,
    ) {
        ActivityTabLoader.logLevel.log(
            message = StringDecryptor.decryptString(byteArrayOf(), 101),
            payload = NativeDecoder.decodeString(byteArrayOf(), 144) + fragment + StringDecryptor.decryptString(byteArrayOf(), 140) + containerId,
        )
        val fragmentTransaction = fragmentManager.beginTransaction()
        // Animations only apply to operations added after they are set
        if (downEnterAnimId != 0 && downExitAnimId != 0) {
            fragmentTransaction.setCustomAnimations(downEnterAnimId, downExitAnimId)
        }
        if (fragment.isAdded) {
            fragmentTransaction.show(fragment)
        } else if (tag.isEmpty()) {
            fragmentTransaction.replace(containerId, fragment)
        } else {
            fragmentTransaction.replace(containerId, fragment, tag)
        }
        fragmentTransaction.commitAllowingStateLoss()
    }

    fun removeFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        ActivityTabLoader.logLevel.log(
            message = StringDecryptor.decryptString(byteArrayOf(), 131),
            payload = StringDecryptor.decryptString(byteArrayOf(), 148) + fragment,
        )
        val fragmentTransaction = fragmentManager.beginTransaction()
        // The transaction is committed only when there is something to remove. For a fragment that
        // was never added, the transaction is left uncommitted and nothing happens.
        if (fragment.isAdded) {
            fragmentTransaction.remove(fragment)
            fragmentTransaction.commitAllowingStateLoss()
        }
    }
}
