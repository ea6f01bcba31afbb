/*
 * Configures Glide for the app. It adds loaders that turn ZipEntryKey models into InputStreams and
 * AppIconModel models into Drawables. On API 23 and below it swaps the URL loader for one backed
 * by OkHttp. It then forwards both option and component setup to the optional companion module, so
 * a module assigned there before Glide starts adds its own settings after these.
 */
package app.image.request

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import app.icon.model.AppIconModel
import app.icon.model.ApplicationIconLoader
import app.icon.model.ZipEntryKey
import app.icon.model.ZipEntryLoader
import java.io.InputStream

class GlideConfig : AppGlideModule() {

    companion object {
        /** Module that options and registrations are passed on to, if set. */
        @JvmStatic
        var module: AppGlideModule? = null
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        module?.applyOptions(context, builder)
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // The icon loader factory receives the application context rather than the context passed
        // in.
        val applicationContext = context.applicationContext
        registry.append(ZipEntryKey::class.java, InputStream::class.java, ZipEntryLoader.ZipEntryLoaderFactory())
        registry.append(AppIconModel::class.java, Drawable::class.java, ApplicationIconLoader.Factory(applicationContext))


        // On API 23 and below, URLs are loaded through OkHttp.
        if (Build.VERSION.SDK_INT <= 23) {
            // Unlike append, replace drops the existing GlideUrl-to-InputStream loaders, so URL
            // loads go through OkHttp only.
            registry.replace(
                GlideUrl::class.java,
                InputStream::class.java,
                OkHttpUrlLoader.Factory(createOkHttpClient())
            )
        }

        // This call runs last, so the delegate's registrations come after these and can override
        // them.
        module?.registerComponents(context, glide, registry)
    }

    private fun createOkHttpClient() = app.async.HttpClients.getClient(followRedirects = true)
}
