/*
 * Stores the Application, runs every registered ApplicationInitializer with it, then sets up MMKV
 * and activity tracking. init must run before application is read.
 */
package app.runtime

import android.app.Application
import app.binding.mapperTwo.ActivityTracker
import app.databinding.router.api.MmkvInitializer
import app.host.ServiceLocator
import app.init.ApplicationInitializer

object AdParamChecker {

    lateinit var application: Application

    /**
     * Gates the output of every Logger2 method; false by default.
     */
    var logEnabled: Boolean = false

    fun init(application: Application) {

        AdParamChecker.application = application

        notifyModules(application);

        MmkvInitializer.init(application);
        ActivityTracker.instance.register(application);
    }

    private fun notifyModules(application: Application) {
        for (module in ServiceLocator.instance.getAll(ApplicationInitializer::class.java)) {
            module.initialize(application);
        }
    }


}
