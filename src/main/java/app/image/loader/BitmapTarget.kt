/*
 * Adapts a Glide bitmap load to a Consumer callback, turning a ready bitmap into a success
 * response and a failed load into an error response whose message comes from StringDecryptor.
 */
package app.image.loader

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.transition.Transition
import app.common.text.StringDecryptor
import app.network.model2.ApiResponse
import app.network.model2.Consumer
import com.bumptech.glide.request.target.CustomTarget

internal class BitmapTarget(private val consumer: Consumer<ApiResponse<Bitmap>?>) : CustomTarget<Bitmap>() {
    override fun onLoadFailed(drawable: Drawable?) {
        super.onLoadFailed(drawable)
        // The parent class handles the failure first, then the consumer receives an error response
        // carrying no bitmap.
        consumer.accept(ApiResponse.error(message = StringDecryptor.decrypt(byteArrayOf(), 157)))
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        consumer.accept(ApiResponse.success(resource))
    }

    /**
     * Nothing to release, because this target keeps no reference to the bitmap it delivered.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
