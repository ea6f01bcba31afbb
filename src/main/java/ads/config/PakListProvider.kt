/*
 * Builds its key list from a JSON string array in ConfigStore, lowercased, and shows each item as
 * name:value text; constructing it calls the inherited loadConfig once the superclass constructor
 * has run.
 */
package ads.config

import app.analytics.model.ConfigStore
import app.common.text.StringDecryptor
import app.text.strings.StringDecoder
import com.Oo.o.Oo.NativeDecoder
import lib.json.util.JsonUtils
import java.util.Locale

class PakListProvider : KeyedRemoteConfig() {
    init {
        this.initialize()
    }

    private fun initialize() {
        this.loadConfig()
    }

    /**
     * Builds a new list on each call; a missing or empty string, or a parse that returns null,
     * gives an empty list, and lowercasing uses the device's default locale.
     */
    override val keys2: MutableList<String>
        get() {
            val jsonStr = ConfigStore.lookupString(StringDecoder.decodeString69())
            val result: MutableList<String> = ArrayList<String>()
            if (!jsonStr.isNullOrEmpty()) {
                val list = JsonUtils.parseList(jsonStr, String::class.java)
                if (list != null) {
                    for (s in list) {
                        result.add(s.lowercase(Locale.getDefault()))
                    }
                }
            }
            return result
        }

    override fun toString(): String {
        return this.getItemValue().joinToString(", ") { key ->
            val map = this.getConfigMap()
            // The display name comes from the config map when it has an entry for the key,
            // otherwise the key itself.
            val name = (if (map[key] != null) map[key] as String? else key)
            // Each value prints as one of two fixed strings, picked by whether it equals a fixed
            // decrypted string.
            val value =
                if (this.getValue(key) == StringDecryptor.decryptString(byteArrayOf(), 235)) NativeDecoder.decodeString(byteArrayOf(0x69), 2) else StringDecryptor.decryptString(byteArrayOf(), 44)
            "$name:$value"
        }
    }
}
