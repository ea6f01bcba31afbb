/*
 * Builds one map from every ConfigProvider's config on first access and serves typed lookups from
 * it.
 */
package app.config

import com.Oo.o.Oo.NativeDecoder
import app.host.ServiceLocator
import app.runtime.Logger2

object AppConfig {

    private val configs = HashMap<String, Any>();

    init {
        loadConfigs()
    }

    private fun loadConfigs() {

        for (module in ServiceLocator.instance.getAll(ConfigProvider::class.java)) {
            // Later providers overwrite earlier ones on duplicate keys.
            configs.putAll(module.getConfig());
        }

        Logger2.logDebug(NativeDecoder.decode(byteArrayOf(), 30) + configs)
    }

    fun <T> getConfigValue(key: String): T {
        return (configs[key]) as T;
    }
}
