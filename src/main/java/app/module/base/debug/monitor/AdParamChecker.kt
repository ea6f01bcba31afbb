package app.module.base.debug.monitor

import app.cache.repository.CacheRepository

/** Holds the repository the ad module hands in at attach time. */
class AdParamChecker private constructor() {
    private var listener: CacheRepository? = null

    fun setListener(listener: CacheRepository) {
        this.listener = listener
    }

    companion object {
        private val lazyInstance = lazy { AdParamChecker() }

        @JvmStatic
        fun getInstance(): AdParamChecker = lazyInstance.value
    }
}
