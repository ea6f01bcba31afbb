package app.binding.mapper5

import android.app.Application

/** A service the app start hands the Application to (found through the service loader). */
interface AppInitService {
    fun initApp(application: Application)
}
