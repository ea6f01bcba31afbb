package app.attribution

import com.tencent.mmkv.MMKV

/** The attribution server's answer code for this device, once it has answered with one. */
object AttributionFlags {
    private const val KEY_CODE = "attribution_code"

    fun markAttributed(code: Int) {
        MMKV.defaultMMKV().encode(KEY_CODE, code)
    }
}
