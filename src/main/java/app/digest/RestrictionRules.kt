package app.digest

import android.content.Context
import app.lifecycle3.AppBootstrap
import app.ui.base.BaseApplication

/**
 * Whether the promo SDK must wait: until the user has agreed to the terms (the app component's agreement, set at
 * attach from the host), it starts only from the app start that follows the agreement, not at Application.onCreate.
 */
object RestrictionRules {
    @JvmStatic
    fun isRestricted(context: Context, deviceId: String?): Boolean {
        val component = (context.applicationContext as? BaseApplication)?.appComponent as? AppBootstrap
        return component?.isAgreed() != true
    }
}
