/*
 * Configures AutoSize each time ActivityHost starts: it installs AdaptListener as the adapt
 * callback and registers activity classes that are excluded from adaptation.
 */
package app.adapt

import me.jessyan.autosize.AutoSizeConfig

object AdParamChecker {

    fun init() {
        setAdaptListener()
        registerCancelAdaptActivities()
    }

    private fun registerCancelAdaptActivities() {
        getItemValue().forEach { it?.let { AutoSizeConfig.getInstance().externalAdaptManager.addCancelAdaptOfActivity(it) } }
    }

    private fun setAdaptListener() {
        AutoSizeConfig.getInstance().setOnAdaptListener(AdaptListener())
    }

    private fun getItemResultLive() : List<String> {
        return listOf()
    }

    /**
     * Any name that Class.forName cannot load becomes null, and registerCancelAdaptActivities
     * skips those nulls.
     */
    private fun getItemValue(): List<Class<*>?> {
        return getItemResultLive().map {
            try {
                Class.forName(it)
            } catch (e: Exception) {
                null
            }
        }
    }
}
