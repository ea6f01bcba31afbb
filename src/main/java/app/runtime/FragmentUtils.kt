/*
 * Gives access to the Application stored by AdParamChecker.init and creates or shows fragments;
 * createFragment gets its fragment from a Bootstrap callback.
 */
package app.runtime

import app.common.text.StringDecryptor
import android.app.Application
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import activity.result.fragment.AdLogger
import app.binding.mapperTwo.FragmentNavigator
import app.bootstrap.Bootstrap

/** The screens' fragment helpers. */
object FragmentUtils {

fun replaceFragment(manager: FragmentManager, containerId: Int, newFragment: Fragment?) {
    // A fragment already in the container wins over newFragment; if both are null nothing is
    // shown.
    var targetFragment = manager.findFragmentById(containerId)
    if (targetFragment == null) {
        targetFragment = newFragment
    }
    if (targetFragment != null) {
        FragmentNavigator.show(manager, targetFragment, containerId)
    }
}

@JvmStatic
fun getApplication(): Application {
    return AdParamChecker.application
}

fun createFragment(context: Context, type: String): Fragment? {
    return try {
        var fragment: Fragment? = null
        // The loaded fragment is handed back through the callback
        Bootstrap.getInstance(type).start(context) { result: AdLogger ->
            fragment = result.fragment
        }
        // Stays null unless start invoked the callback before returning.
        fragment
    } catch (e: Exception) {
        // Any exception from Bootstrap is logged and turned into a null result.
        Logger2.logWarning(StringDecryptor.decrypt(byteArrayOf(), 239) + e.message)
        null
    }
}
}
