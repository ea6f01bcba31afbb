/*
 * Identifies where an app icon should come from: an installed package name, an ApplicationInfo, or
 * an APK file path. Each companion factory sets only its one field and leaves the others at their
 * empty string or null defaults. Equality and hashing combine all three fields.
 */
package app.icon.model

import android.content.pm.ApplicationInfo
import app.common.text.StringDecryptor
import com.Oo.o.Oo.NativeDecoder

/**
 * The private constructor means instances come only from the three factories below.
 */
class AppIconModel private constructor() {
    @Transient
    var packageName = ""
    @Transient
    var applicationInfo: ApplicationInfo? = null
    @Transient
    var filePath = ""
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes rather than using an is-check, so only AppIconModel
        // instances can ever be equal.
        if (other?.javaClass != AppIconModel::class.java) return false
        other as AppIconModel
        if (packageName != other.packageName) return false
        if (applicationInfo != other.applicationInfo) return false
        if (filePath != other.filePath) return false
        return true
    }

    override fun hashCode(): Int {
        var result = packageName.hashCode()
        // A null ApplicationInfo contributes 0. For example, fromPackageName("a") gives 31*97 =
        // 3007, then 31*3007 + "".hashCode() = 93217.
        result = 31 * result + (applicationInfo?.hashCode() ?: 0)
        result = 31 * result + filePath.hashCode()
        return result
    }

    override fun toString(): String {
        return StringBuilder()
            .append(NativeDecoder.decodeString(byteArrayOf(), 233)).append(packageName)
            .append(NativeDecoder.decodeString(byteArrayOf(), 51)).append(applicationInfo?.packageName)
            .append(NativeDecoder.decodeString(byteArrayOf(), 56)).append(filePath)
            .append(StringDecryptor.decryptString(byteArrayOf(), 92))
            .toString()
    }

    companion object {
        @JvmStatic
        fun fromPackageName(pkgName: String): AppIconModel {
            return AppIconModel().apply {
                packageName = pkgName
            }
        }

        @JvmStatic
        fun fromApplicationInfo(applicationInfo: ApplicationInfo): AppIconModel {
            return AppIconModel().apply {
                this.applicationInfo = applicationInfo
            }
        }

        @JvmStatic
        fun fromFilePath(filePath: String): AppIconModel {
            return AppIconModel().apply {
                this.filePath = filePath
            }
        }
    }
}
