/*
 * Lets Glide load an AppIconModel as a Drawable icon read through PackageManager. Glide gets the
 * loader from Factory. buildLoadData then picks one IconFetcher subclass by which model field is
 * set, and wraps it in LoadData keyed on the model itself, so cached results follow the model's
 * equals and hashCode. Every loadData path reports exactly one result, onDataReady or
 * onLoadFailed, and returns right after a failure. All fetchers report DataSource.LOCAL and hold
 * nothing to cancel or release.
 */
package app.icon.model

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.res.Resources
import android.graphics.drawable.Drawable
import app.common.text.StringDecryptor
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import com.Oo.o.Oo.NativeDecoder

class ApplicationIconLoader(context: Context) :
    ModelLoader<AppIconModel, Drawable> {
    /**
     * Holding the application context keeps this long-lived loader from retaining an Activity
     * passed in as context.
     */
    private val appContext: Context = context.applicationContext
    override fun buildLoadData(
        appIconModel: AppIconModel,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<Drawable> {
        // Checks run in a fixed order: applicationInfo first, then a non-empty filePath, else the
        // package name. For example, fromFilePath("/x.apk") has null info and a non-empty path, so
        // it goes to ArchiveIconFetcher. A model with nothing set falls to PackageNameIconFetcher,
        // which fails on the empty name.
        return if (appIconModel.applicationInfo != null) {
            ModelLoader.LoadData(
                ObjectKey(appIconModel),
                IconFetcher.ApplicationInfoIconFetcher(appContext, appIconModel)
            )
        } else if (appIconModel.filePath.isNotEmpty()) {
            ModelLoader.LoadData(
                ObjectKey(appIconModel),
                IconFetcher.ArchiveIconFetcher(appContext, appIconModel)
            )
        } else {
            ModelLoader.LoadData(
                ObjectKey(appIconModel),
                IconFetcher.PackageNameIconFetcher(appContext, appIconModel)
            )
        }
    }

    /**
     * Accepts every model, so unusable ones surface as load failures from the fetchers rather than
     * being skipped by Glide.
     */
    override fun handles(appIconModel: AppIconModel): Boolean {
        return true
    }

    // Loads the icon of the installed package named by the model; subclasses load it from other sources.
    sealed class IconFetcher(
        val context: Context,
        val model: AppIconModel,
    ) : DataFetcher<Drawable> {
        /**
         * This default is what PackageNameIconFetcher runs. The other two subclasses replace it.
         */
        override fun loadData(
            priority: Priority,
            callback: DataFetcher.DataCallback<in Drawable>
        ) {
            val pkgName = model.packageName
            // An empty name is reported as a failure at once, without querying PackageManager.
            if (pkgName.isEmpty()) {
                callback.onLoadFailed(Resources.NotFoundException(NativeDecoder.decodeString(byteArrayOf(), 51)))
                return
            }
            val pm = context.packageManager
            val icon: Drawable = try {
                // getApplicationInfo throws NameNotFoundException for a package that is not
                // installed. The catch passes that to the callback instead of letting it escape.
                val ai: ApplicationInfo = pm.getApplicationInfo(pkgName, 0)
                pm.getApplicationIcon(ai)
            } catch (e: Exception) {
                callback.onLoadFailed(e)
                return
            }
            callback.onDataReady(icon)
        }

        override fun cleanup() {}
        override fun cancel() {}
        override fun getDataClass(): Class<Drawable> {
            return Drawable::class.java
        }

        override fun getDataSource(): DataSource {
            return DataSource.LOCAL
        }

        /**
         * Has no body, so it relies entirely on the inherited package-name lookup.
         */
        class PackageNameIconFetcher constructor(
            context: Context,
            model: AppIconModel
        ) : IconFetcher(context, model)

        class ApplicationInfoIconFetcher constructor(
            context: Context,
            model: AppIconModel
        ) : IconFetcher(context, model) {
            override fun loadData(
                priority: Priority,
                callback: DataFetcher.DataCallback<in Drawable>
            ) {
                val pm = context.packageManager
                val info = model.applicationInfo
                val icon: Drawable?
                icon = if (info != null) {
                    try {
                        pm.getApplicationIcon(info)
                    } catch (e: Exception) {
                        callback.onLoadFailed(e)
                        return
                    }
                } else {
                    null
                }
                // The null branch cannot be reached through buildLoadData, which picks this
                // fetcher only when applicationInfo is set.
                if (icon != null) {
                    callback.onDataReady(icon)
                } else {
                    callback.onLoadFailed(RuntimeException(StringDecryptor.decryptString(byteArrayOf(), 2)))
                }
            }
        }

        class ArchiveIconFetcher constructor(
            context: Context,
            model: AppIconModel
        ) : IconFetcher(context, model) {
            override fun loadData(
                priority: Priority,
                callback: DataFetcher.DataCallback<in Drawable>
            ) {
                val filePath = model.filePath
                val pm = context.packageManager
                val info: PackageInfo?
                info = try {
                    pm.getPackageArchiveInfo(filePath, 0)
                } catch (e: Exception) {
                    callback.onLoadFailed(e)
                    return
                }
                val ai = info?.applicationInfo
                if (ai == null) {
                    callback.onLoadFailed(RuntimeException(StringDecryptor.decryptString(byteArrayOf(), 142) + filePath))
                    return
                }
                // Resources of an uninstalled archive are read from the file itself.
                ai.sourceDir = filePath
                ai.publicSourceDir = filePath
                val icon: Drawable
                // Runs only after both source paths point at the archive, so the icon comes from
                // the file's own resources.
                icon = try {
                    pm.getApplicationIcon(ai)
                } catch (e: Exception) {
                    callback.onLoadFailed(e)
                    return
                }
                callback.onDataReady(icon)
            }
        }
    }

    /**
     * Each build call returns a new loader over the same stored context.
     */
    class Factory constructor(private val appContext: Context) :
        ModelLoaderFactory<AppIconModel, Drawable> {
        override fun build(factories: MultiModelLoaderFactory): ModelLoader<AppIconModel, Drawable> {
            return ApplicationIconLoader(appContext)
        }

        /**
         * There is nothing to release, because loaders keep no shared resources.
         */
        override fun teardown() {}
    }
}
