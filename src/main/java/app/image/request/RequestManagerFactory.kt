package app.image.request

import android.content.Context
import android.view.View
import com.bumptech.glide.Glide

/** The app's Glide entry (as Glide's annotation processor writes it): its request managers are [CachedRequestManager]s. */
object RequestManagerFactory {

    @JvmStatic
    fun with(context: Context): CachedRequestManager = Glide.with(context) as CachedRequestManager

    @JvmStatic
    fun with(view: View): CachedRequestManager = Glide.with(view) as CachedRequestManager
}
