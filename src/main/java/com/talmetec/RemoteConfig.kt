package com.talmetec

import app.analytics.model.ConfigStore

/** The remote config's values by key, as the promo, notice and ad code read them ("" when absent). */
object RemoteConfig {
    @JvmStatic
    fun fetchConfigJson(key: String): String = ConfigStore.lookupString(key)

    @JvmStatic
    fun getConfigValue(key: String): String = ConfigStore.lookupString(key)

    @JvmStatic
    fun fetchConfig(key: String): String = ConfigStore.lookupString(key)
}
