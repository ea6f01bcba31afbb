package app.binding.mapper5

import android.app.Application

/** A service the app start hands the Application to (found through the service loader). */
interface AppInitializer2 {
    fun initApp(application: Application)
}
