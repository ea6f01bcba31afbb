package app.navigation

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.holder.AppManager

/** Opens app pages by their routes. */
object PageNavigator {
    private const val SETTINGS = "/open/fragment/setting"

    /**
     * Opens the settings page (the fragment route of app.databinding6.overlay.ui.settings.SettingFragment): a fragment
     * route gives the fragment, so it is added to the calling activity as AppManager hosts a fragment route.
     */
    fun openSettingsPage(context: Context) {
        AppManager.navigateToFragment(context as FragmentActivity, SETTINGS)
    }
}
