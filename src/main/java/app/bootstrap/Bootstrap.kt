/*
 * Wraps DRouter for two jobs: a page request built from a key, and service lookups by type.
 * findAll and getCallback both build a new ServiceLoader and wrap it in Services.
 */
package app.bootstrap

import activity.result.fragment.LaunchRequest
import android.app.Application
import com.didi.drouter.api.DRouter
import com.didi.drouter.service.ServiceLoader

/** The app's DRouter facade: page requests by their key, and the services registered for a type. */
object Bootstrap {

    @JvmStatic
    fun getInstance(key: String): LaunchRequest = LaunchRequest(DRouter.build(key))

    @JvmStatic
    fun getContext(): Application = DRouter.getContext()

    @JvmStatic
    fun <T> findAll(type: Class<T>): Services<T> = Services(DRouter.build(type))

    /**
     * This does the same as findAll and gives a fresh loader for the type.
     */
    @JvmStatic
    fun <T> getCallback(type: Class<T>): Services<T> = Services(DRouter.build(type))

    class Services<T>(private val loader: ServiceLoader<T>) {
        // Returns this same wrapper so the alias can chain into results.
        fun setTag(alias: String): Services<T> = apply { loader.setAlias(alias) }

        // This is a getter, so each read asks the loader again.
        val results: List<T> get() = loader.getAllService()

        fun items(): List<T> = results
    }
}
