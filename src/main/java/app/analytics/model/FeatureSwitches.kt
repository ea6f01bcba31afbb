/*
 * Holds feature switches that Gson fills from the serialized names, most of them as strings. Each
 * is* check compares a stored string with the result of a decode call, so a switch is on only on
 * an exact match. The defaults also come from decode calls, except permissionTimeoutInit, which is
 * null, and maxPerSdk, which is 28.
 */
package app.analytics.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor. Gson can use it,
 * which lets fields missing from the JSON keep these defaults.
 */
data class FeatureSwitches(
    @SerializedName("showPrivacy")
    var showPrivacy: String? = com.Oo.o.Oo.NativeDecoder.decodeString(byteArrayOf(), 25),

    @SerializedName("showWallpaper")
    var showWallpaper: String? = com.Oo.o.Oo.NativeDecoder.decodeString(byteArrayOf(), 60),

    @SerializedName("showPermission")
    var showPermission: String? = app.common.text.StringDecryptor.decryptString(byteArrayOf(), 60),

    @SerializedName("a")
    var aSetting: String? = app.common.text.StringDecryptor.decryptString(byteArrayOf(), 14),

    @SerializedName("b")
    var bSetting: String? = com.Oo.o.Oo.NativeDecoder.decodeString(byteArrayOf(), 253),

    @SerializedName("permissionCtr")
    var permissionCtr: String = com.Oo.o.Oo.NativeDecoder.decodeString(byteArrayOf(), 236),

    @SerializedName("permissionTimeoutInit")
    var permissionTimeoutInit: String? = null,

    @SerializedName("maxPerSdk")
    var maxPerSdk: Int = 28,

    @SerializedName("showWidget")
    var showWidget: String? = com.Oo.o.Oo.NativeDecoder.decodeString(byteArrayOf(), 220),

    @SerializedName("nqdt")
    var nqdtSetting: String? = app.common.text.StringDecryptor.decryptString(byteArrayOf(), 116)
) {
    /**
     * The == comparison is exact and case-sensitive, so any other spelling counts as off.
     */
    fun isShowPermission(): Boolean {
        return showPermission == com.Oo.o.Oo.NativeDecoder.decodeString(byteArrayOf(), 207)
    }

    fun isShowWallpaper(): Boolean {
        return showWallpaper == com.Oo.o.Oo.NativeDecoder.decodeString(byteArrayOf(), 190)
    }

    fun isShowPrivacy(): Boolean {
        return showPrivacy == com.Oo.o.Oo.NativeDecoder.decodeString(byteArrayOf(), 172)
    }

    fun isASettingOn(): Boolean {
        return aSetting == com.Oo.o.Oo.NativeDecoder.decodeString(byteArrayOf(), 146)
    }

    // Only a subset of the fields is printed
    override fun toString(): String {
        // The output leaves out bSetting, permissionCtr, permissionTimeoutInit, maxPerSdk and
        // showWidget.
        return com.Oo.o.Oo.NativeDecoder.decodeString(byteArrayOf(), 11) + showPrivacy +
            com.Oo.o.Oo.NativeDecoder.decodeString(byteArrayOf(), 41) + showWallpaper +
            app.common.text.StringDecryptor.decryptString(byteArrayOf(), 183) + showPermission +
            com.Oo.o.Oo.NativeDecoder.decodeString(byteArrayOf(), 79) + aSetting +
            app.common.text.StringDecryptor.decryptString(byteArrayOf(), 203) + nqdtSetting + ")"
    }
}
