package androidx.media

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.lorlebex.NetImageView

/** The media view of a native ad whose network gives none (in no file of the sources): an image view that loads the ad's image by its url. */
object MediaViewSupport {
    fun createView(context: Context, url: String, mediaType: Int, owner: LifecycleOwner?): View {
        val view = NetImageView(context)
        view.setImageType(mediaType)
        view.setImageUrl(url)
        return view
    }
}
