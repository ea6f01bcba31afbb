package app.timesync

/** The sensor config the debug panel counts; a plain holder (no file tells where it comes from). */
class AdaptHelper private constructor() {
    class SensorConfig(private val sensors: List<String>) {
        fun sensors() = sensors
    }

    var sensorConfig: SensorConfig? = null

    fun sensorConfig(): SensorConfig? = sensorConfig

    companion object {
        private val instance = AdaptHelper()

        @JvmStatic
        fun getInstance(): AdaptHelper = instance
    }
}
