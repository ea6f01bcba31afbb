package app.binding.mapper5

import android.app.Application

object AppInitializer {

    fun initServices(application: Application) {
        loadServices(AppInitService::class.java)?.forEach {
            it.initApp(application)
        }
    }
}
