/*
 * Keeps one shared Application; reading context before init throws
 * UninitializedPropertyAccessException.
 */
package app.ads.lifecycle

import android.app.Application

object AppContextHolder {
    lateinit var context: Application

    fun init(application: Application) {
        context = application
    }
}
