/*
 * Renames controller calls: reload runs start, dismiss runs stop, showIn runs bindActivity and
 * hide runs release.
 */
package app.menu.fragment.host

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.host.AppController

/**
 * Forwards each call to [AppController].
 */
object FragmentHostFacade {

    fun getLabel() = AppController.instance.getVersionName()

    fun reload() {
        AppController.instance.start()
    }

    fun dismiss() {
        AppController.instance.stop()
    }

    fun showIn(activity: FragmentActivity) {
        // The cast throws ClassCastException if the activity is not an AppCompatActivity.
        AppController.instance.bindActivity(activity as AppCompatActivity)
    }

    fun hide() {
        AppController.instance.release()
    }

}
