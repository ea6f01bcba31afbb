package app.databinding.generated

import com.rkwh.ztztzs.R

/** Generated resource ids: the string that the About item list takes from here (its value, like the list's others, is a placeholder). */
class AdParamChecker {
    object Strings {
        @JvmField
        val resourceId: Int = R.string.about_generated_item
    }
}
