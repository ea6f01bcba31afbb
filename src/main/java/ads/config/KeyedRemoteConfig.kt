package ads.config

import app.analytics.model.ConfigStore

/** A config whose items are named by [keys2]; loading reads each item's value from the remote config. */
abstract class KeyedRemoteConfig : AbstractAdConfig() {
    open val keys2: MutableList<String>
        get() = keys.toMutableList()

    override fun loadConfig() {
        values.clear()
        for (key in keys2) {
            values[key] = ConfigStore.lookupString(key)
        }
    }

    fun getItemValue(): List<String> = keys2

    fun getConfigMap(): Map<String, String> = configMap
}
