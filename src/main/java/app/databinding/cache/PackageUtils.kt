/*
 * Wraps PackageManager lookups for APK archive files and installed apps, turning failed lookups
 * into null, an empty string, false or 0 instead of throwing. The by-package-name lookups for
 * version, icon and label fetch a PackageInfo with flags 0 and hand it to the matching PackageInfo
 * overload. The current-app helpers feed context.packageName into those lookups. The object holds
 * no state, so calls need no particular order.
 */
package app.databinding.cache

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build

object PackageUtils {

    /**
     * 获取apk文件的信息
     * @param filePath apk文件路径
     */
    @Suppress("DEPRECATION")
    fun getArchivePackageInfo(context: Context, filePath: String): PackageInfo? {
        // When FileUtils.isFilePath rejects the path, null is returned and the archive is never
        // parsed.
        if (!FileUtils.isFilePath(filePath)) {
            return null
        }
        return try {
            // The safe call yields null if packageManager is null, and getPackageArchiveInfo
            // itself returns null for a file it cannot parse.
            context.packageManager?.getPackageArchiveInfo(filePath, 0)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * apk文件图标
     */
    fun getAppIcon(context: Context, packageInfo: PackageInfo): Drawable? {
        return try {
            packageInfo.applicationInfo.loadIcon(context.packageManager)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    /**
     * 判断某个App是否启用
     */
    fun isAppEnabled(context: Context, packageName: String) = try {
        // Any exception, including an unknown package name, gives false, and the trailing elvis
        // also turns a null result into false.
        context.packageManager.getApplicationInfo(packageName, 0)?.enabled
    } catch (e: Exception) {
        false
    } ?: false

    /**
     * 获取app版本号
     */
    fun getVersionName(context: Context, packageName: String): String {
        return try {
            val packageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            // Delegates to the PackageInfo overload, which maps a null versionName to an empty
            // string.
            return getVersionName(context, packageInfo)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 获取app版本号
     */
    fun getVersionCode(context: Context, packageName: String): Long {
        return try {
            val packageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            getVersionCode(context, packageInfo)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            // An unknown package gives 0 rather than throwing, so callers cannot tell it apart
            // from a real versionCode of 0.
            0
        }
    }


    /**
     * 获取手机安装的应用
     * @param context Context
     * @param includeSelf 是否包括自己
     * @param includeSystem 是否包含系统预装
     */
    fun getInstalledPackages(
        context: Context,
        includeSelf: Boolean = false,
        includeSystem: Boolean = false
    ): List<PackageInfo> {
        val result = mutableListOf<PackageInfo>()
        // The loop copies matching entries into a new list, keeping the order the system returned
        // them in.
        val packageInfoList = context.packageManager.getInstalledPackages(0)
        for (packageInfo in packageInfoList) {
            // Entries with no applicationInfo are skipped, because the system-flag check below
            // needs its flags.
            val appInfo = packageInfo?.applicationInfo ?: continue
            //是否包括自己
            if (!includeSelf && packageInfo.packageName == context.packageName) {
                continue
            }
            //是否包括系统自带
            if (!includeSystem && (appInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue
            }
            result.add(packageInfo)
        }
        return result
    }

    /**
     * 已安装App的Icon
     */
    fun getAppIconByPackage(context: Context, packageName:String): Drawable? {
        return try {
            val packageManager = context.packageManager
            // An unknown package gives null, and getAppIcon also gives null when loading the icon
            // throws NameNotFoundException.
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            getAppIcon(context, packageInfo)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    /**
     * 版本号
     */
    fun getVersionName(context: Context, packageInfo: PackageInfo): String = packageInfo.versionName ?: ""

    /**
     * 获取当前app的版本号
     */
    fun getCurrentVersionName(context: Context) = getVersionName(context, context.packageName)

    /**
     * 获取应用名称
     */
    fun getAppLabel(context: Context, packageInfo: PackageInfo): CharSequence {
        return try {
            packageInfo.applicationInfo.loadLabel(context.packageManager)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Resolves the installed package by name and delegates to getAppLabel; an unknown package name
     * yields an empty label.
     */
    fun getAppLabelByPackage(context: Context, packageName: String): CharSequence {
        return try {
            val packageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            getAppLabel(context, packageInfo)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 获取当前app版本号
     */
    fun getCurrentVersionCode(context: Context) = getVersionCode(context, context.packageName)

    /**
     * 版本号
     */
    fun getVersionCode(context: Context, packageInfo: PackageInfo): Long {
        // longVersionCode exists only from API 28 and puts versionCodeMajor in the high 32 bits;
        // older devices widen the int versionCode, so 42 becomes 42L.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageInfo.longVersionCode
        } else {
            packageInfo.versionCode.toLong()
        }
    }

    /**
     * 获取当前app的名称
     */
    fun getCurrentAppLabel(context: Context) = getAppLabelByPackage(context, context.packageName)

}
