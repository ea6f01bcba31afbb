/*
 * Image view that starts a sized preload of its URL on the first layout after the URL is set.
 * setImageUrl stores a changed URL, clears the loaded flag and requests layout. onLayout then
 * claims the flag once and picks a target size from its bounds.
 */
package app.widget.ratio

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.common.text.StringDecryptor
import app.crypto.DensityUtils
import app.image.loader2.ImagePreloader
import java.util.concurrent.atomic.AtomicBoolean

class UrlImageView : AppCompatImageView {
    /**
     * Cleared only by setImageUrl for a new URL, so later layouts do not start the same load
     * again.
     */
    private val loaded = AtomicBoolean(false)
    private var imageUrl: String = ""

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val width = right - left
        val height = bottom - top
        // An empty URL never loads, and compareAndSet lets only one layout pass per URL issue the
        // request.
        if (imageUrl.isNotEmpty() && loaded.compareAndSet(false, true))
            // The fallback applies only when both sides are zero or less; one positive side takes
            // the other branch.
            if (width <= 0 && height <= 0) {
                // Not laid out yet: load at a default 360x640 dp size
                val defaultWidth = DensityUtils.dpToPx(360f)
                val defaultHeight = DensityUtils.dpToPx(640f)
                ImagePreloader.instance.preloadSizedNoOverride(this, imageUrl, 0, defaultWidth, defaultHeight)
            } else {
                // Use the larger dimension for a square target size
                val targetSize = maxOf(width, height)
                // Example: bounds of 1080x600 request a 1080x1080 image.
                ImagePreloader.instance.preloadSizedNoOverride(this, imageUrl, 0, targetSize, targetSize)
            }
    }

    fun setImageUrl(url: String) {
        // Setting the same URL again does nothing, so a load already started is not repeated.
        if (url != imageUrl) {
            imageUrl = url
            loaded.set(false)
            requestLayout()
        }
    }

    companion object {
        @JvmField
        val encodedTag: String = StringDecryptor.decode(byteArrayOf(), 187)
    }
}
