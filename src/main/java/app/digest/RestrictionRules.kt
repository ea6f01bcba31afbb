package app.digest

import android.content.Context
import app.lifecycle3.AppBootstrap
import app.ui.base.BaseApplication

/**
 * Whether the promo SDK must wait: until the user has agreed to the terms (the app component's agreement, set at
 * attach from the host), it is started from the SDK provider's init (AppBootstrap.onAppStart), not from
 * AppBootstrap.initialize at Application.onCreate.
 */
object RestrictionRules {
    @JvmStatic
    fun isRestricted(context: Context, deviceId: String?): Boolean {
        val component = (context.applicationContext as? BaseApplication)?.appComponent as? AppBootstrap
        return component?.isAgreed() != true
    }
}
