package app.device.info.util

import android.os.Build

/**
 * The device maker checks the system-property reader picks its key by: the four ROM families
 * (Xiaomi, Huawei, OPPO, vivo), read from the maker's name.
 */
object DeviceChecks {

    private fun madeBy(vararg names: String): Boolean = names.any { Build.MANUFACTURER.equals(it, ignoreCase = true) }

    @JvmStatic
    fun isFirstVariant(): Boolean = madeBy("Xiaomi", "Redmi")

    @JvmStatic
    fun isSecondVariant(): Boolean = madeBy("HUAWEI", "HONOR")

    @JvmStatic
    fun isThirdVariant(): Boolean = madeBy("OPPO", "realme", "OnePlus")

    @JvmStatic
    fun isFourthVariant(): Boolean = madeBy("vivo")
}
