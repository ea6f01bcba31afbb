/*
 * Implements ModelLoader on Glide along two paths: bitmap methods build an asBitmap request and
 * deliver the result through BitmapTarget to a consumer, while view methods build a drawable
 * request and load straight into an ImageView. Each public method passes a lambda that sets size,
 * scaling, rounded corners and, for views, placeholder and error images before the private helper
 * starts the request. Every public method returns true as soon as the request is started, not when
 * the image arrives.
 */
package app.image.loader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import app.image.loader2.ModelLoader
import app.network.model2.ApiResponse
import app.network.model2.Consumer
import com.rkwh.ztztzs.R
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * 图片加载器。
 */
internal class ImageLoader : ModelLoader {

    /**
     * Size is overridden only when both dimensions are positive, so width 200 with height 0 leaves
     * Glide to choose the size.
     */
    override fun loadBitmap(context: Context, model: Any, width: Int, height: Int, consumer: Consumer<ApiResponse<Bitmap>?>): Boolean {
        loadBitmap(context, model, consumer) { builder, _ ->
            if (width > 0 && height > 0) {
                builder.override(width, height)
            }
            builder.centerCrop()
        }
        return true
    }

    /**
     * Same request as loadBitmap, but scaled with fitCenter so the whole image fits inside the
     * bounds rather than being cropped.
     */
    override fun preloadBitmap(context: Context, model: Any, width: Int, height: Int, consumer: Consumer<ApiResponse<Bitmap>?>): Boolean {
        loadBitmap(context, model, consumer) { builder, _ ->
            if (width > 0 && height > 0) {
                builder.override(width, height)
            }
            builder.fitCenter()
        }
        return true
    }

    override fun loadBitmapSized(context: Context, model: Any, width: Int, height: Int, radius: Int, consumer: Consumer<ApiResponse<Bitmap>?>): Boolean {
        loadBitmap(context, model, consumer) { builder, _ ->
            if (width > 0 && height > 0) {
                builder.override(width, height)
            }
            builder.centerCrop()
            // Transformations run in order: the bitmap is cropped first, then its corners are
            // rounded by radius pixels.
            builder.transform(CenterCrop(), RoundedCorners(radius))
        }
        return true
    }

    override fun loadIntoView(view: ImageView, model: Any, placeholder: Int, error: Int, width: Int, height: Int): Boolean {
        loadDrawable(view, model) { builder, _ ->
            applyOptions(builder, width, height, placeholder, error)
            builder.fitCenter()
        }
        return true
    }

    override fun loadIntoSized(view: ImageView, model: Any, radius: Int, placeholder: Int, error: Int, width: Int, height: Int): Boolean {
        loadDrawable(view, model) { builder, _ ->
            applyOptions(builder, width, height, placeholder, error)
            builder.centerCrop()
            builder.transform(CenterCrop(), RoundedCorners(radius))
        }
        return true
    }

    override fun loadInto(view: ImageView, model: Any, placeholder: Int, error: Int, width: Int, height: Int): Boolean {
        loadDrawable(view, model) { builder, _ ->
            applyOptions(builder, width, height, placeholder, error)
            builder.centerCrop()
        }
        return true
    }

    /**
     * The builder is passed as both lambda arguments, and block's return value is ignored, so
     * block must configure the builder itself; into() then starts the load.
     */
    private fun loadBitmap(context: Context, model: Any, consumer: Consumer<ApiResponse<Bitmap>?>, block: (RequestBuilder<Bitmap>, RequestBuilder<Bitmap>) -> Unit) {
        val request = Glide.with(context).asBitmap().load(model)
        block(request, request)
        request.into(BitmapTarget(consumer))
    }

    /**
     * Unlike the bitmap path, the result goes directly into the view and no consumer is told about
     * success or failure.
     */
    private fun loadDrawable(view: ImageView, model: Any, block: (RequestBuilder<Drawable>, RequestBuilder<Drawable>) -> Unit) {
        val request = Glide.with(view.context).load(model)
        block(request, request)
        // Set after block so no fade-in is used, whatever block configured.
        request.dontAnimate()
        request.into(view)
    }

    /**
     * A placeholder or error value of 0 is treated as not given and falls back to R.mipmap.are;
     * for example, placeholder 0 with a nonzero error shows R.mipmap.are while loading and the
     * given error image on failure.
     */
    private fun <T> applyOptions(builder: RequestBuilder<T>, width: Int, height: Int, placeholder: Int, error: Int) {
        if (width > 0 && height > 0) {
            builder.override(width, height)
        }
        if (placeholder != 0) {
            builder.placeholder(placeholder)
        } else {
            builder.placeholder(R.mipmap.are)
        }
        if (error != 0) {
            builder.error(error)
        } else {
            builder.error(R.mipmap.are)
        }
    }
}
