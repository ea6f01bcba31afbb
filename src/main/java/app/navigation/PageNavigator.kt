package app.navigation

import android.content.Context
import app.router.Router

/** Opens app pages by their routes. */
object PageNavigator {
    private const val SETTINGS = "/open/fragment/setting"

    /** Opens the settings page (the fragment route of app.databinding6.overlay.ui.settings.SettingFragment). */
    fun openSettingsPage(context: Context) {
        Router.getInstance().build(SETTINGS).navigation(context)
    }
}
