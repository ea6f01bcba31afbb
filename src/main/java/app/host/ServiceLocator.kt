/*
 * On first use, builds one map from each module interface to all instances found for it, then
 * answers lookups from that map. load first creates each named registry by reflection and copies
 * every value from its getMap id arrays. It then creates each named implementation and files it
 * under each interface its class declares directly. A class that fails to load or construct is
 * logged and skipped, so a missing one yields fewer results rather than an error.
 */
package app.host

import android.util.SparseArray
import app.logging.Logger2

/**
 * Finds the implementations of the app's module interfaces: the three generated registries (each a map of
 * interface -> id -> instance) and the @ServiceImpl classes that no registry lists, all by class name.
 */
object ServiceLocator {
    @JvmField
    val instance: ServiceLocator = this

    private val REGISTRIES = listOf(
        "com.app.registry.ServiceRegistry",
        "com.miterel.paychannel.ChannelRegistry",
        "com.drarefen.registry.ModuleRegistry"
    )

    private val SERVICE_IMPLS = listOf(
        "app.analytics.facade.SdkServiceImpl",
        "app.pay.order.PayServiceImpl",
        "app.attribution.service.SolarAttributionService"
    )

    /**
     * lazy runs load once, on the first get or getAll, with Kotlin's default synchronized
     * initialisation.
     */
    private val services: Map<Class<*>, List<Any>> by lazy { load() }

    private fun load(): Map<Class<*>, List<Any>> {
        val found = LinkedHashMap<Class<*>, MutableList<Any>>()
        for (name in REGISTRIES) {
            try {
                val registry = Class.forName(name).getDeclaredConstructor().newInstance()
                @Suppress("UNCHECKED_CAST")
                val map = registry.javaClass.getMethod("getMap").invoke(registry) as Map<Class<*>, SparseArray<Any>>
                for ((type, byId) in map) {
                    val list = found.getOrPut(type) { ArrayList() }
                    // Ids are dropped. Order comes from SparseArray's ascending keys, so id 0
                    // comes first, with registries in REGISTRIES order.
                    for (i in 0 until byId.size()) list.add(byId.valueAt(i))
                }
            } catch (e: Exception) {
                Logger2.logWarningWithCause("ServiceLocator", name, e)
            }
        }
        for (name in SERVICE_IMPLS) {
            try {
                val impl = Class.forName(name).getDeclaredConstructor().newInstance()
                // Only directly declared interfaces are indexed; interfaces inherited from
                // superclasses or superinterfaces are not.
                for (type in impl.javaClass.interfaces) found.getOrPut(type) { ArrayList() }.add(impl)
            } catch (e: Exception) {
                Logger2.logWarningWithCause("ServiceLocator", name, e)
            }
        }
        return found
    }

    fun <T> getAll(type: Class<T>): List<T> = services[type].orEmpty().map { type.cast(it)!! }

    /**
     * The first match wins, so registry entries come before SERVICE_IMPLS entries.
     */
    fun <T> get(type: Class<T>): T? = getAll(type).firstOrNull()
}
