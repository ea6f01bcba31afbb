package app.image.loader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import app.image.loader2.ModelLoader
import app.network.model2.ApiResponse
import app.network.model2.Consumer2
import com.rkwh.ztztzs.R
import oOoooO0.ooO0O000.o0O0oo.oOOooo.oOOooo.oOoooO0.o0oo0oOo

/**
 * 图片加载器。
 */
internal class ImageLoader : ModelLoader {

    override fun preloadCropped(context: Context, model: Any, width: Int, height: Int, consumer: Consumer2<ApiResponse<Bitmap>>): Boolean {
        loadBitmap(context, model, consumer) { builder, _ ->
            if (width > 0 && height > 0) {
                builder.override(width, height)
            }
            builder.oOooOO00()
        }
        return true
    }

    override fun preloadSized(context: Context, model: Any, width: Int, height: Int, consumer: Consumer2<ApiResponse<Bitmap>>): Boolean {
        loadBitmap(context, model, consumer) { builder, _ ->
            if (width > 0 && height > 0) {
                builder.override(width, height)
            }
            builder.ooOOooOo()
        }
        return true
    }

    override fun preloadSizedRounded(context: Context, model: Any, radius: Int, width: Int, height: Int, consumer: Consumer2<ApiResponse<Bitmap>>): Boolean {
        loadBitmap(context, model, consumer) { builder, _ ->
            if (width > 0 && height > 0) {
                builder.override(width, height)
            }
            builder.oOoooO0()
            builder.oOOOo0O(o0oo0oOo(radius))
        }
        return true
    }

    override fun preloadWithBounds(view: ImageView, model: Any, placeholder: Int, error: Int, width: Int, height: Int): Boolean {
        loadDrawable(view, model) { builder, _ ->
            applyOptions(builder, width, height, placeholder, error)
            builder.ooOOooOo()
        }
        return true
    }

    override fun preloadWithOptions(view: ImageView, model: Any, radius: Int, placeholder: Int, error: Int, width: Int, height: Int): Boolean {
        loadDrawable(view, model) { builder, _ ->
            applyOptions(builder, width, height, placeholder, error)
            builder.oOoooO0()
            builder.oOOOo0O(o0oo0oOo(radius))
        }
        return true
    }

    override fun preloadWithTarget(view: ImageView, model: Any, placeholder: Int, error: Int, width: Int, height: Int): Boolean {
        loadDrawable(view, model) { builder, _ ->
            applyOptions(builder, width, height, placeholder, error)
            builder.oOooOO00()
        }
        return true
    }

    private fun loadBitmap(context: Context, model: Any, consumer: Consumer2<ApiResponse<Bitmap>>, block: (RequestBuilder<Bitmap>, RequestBuilder<Bitmap>) -> Unit) {
        val request = Glide.with(context).asBitmap().load(model)
        block(request, request)
        request.into(BitmapTarget(consumer))
    }

    private fun loadDrawable(view: ImageView, model: Any, block: (RequestBuilder<Drawable>, RequestBuilder<Drawable>) -> Unit) {
        val request = Glide.with(view.context).load(model)
        block(request, request)
        request.o0o0O()
        request.into(view)
    }

    private fun <T> applyOptions(builder: RequestBuilder<T>, width: Int, height: Int, placeholder: Int, error: Int) {
        if (width > 0 && height > 0) {
            builder.override(width, height)
        }
        if (placeholder != 0) {
            builder.oOoOO0o(placeholder)
        } else {
            builder.oOoOO0o(R.mipmap.are)
        }
        if (error != 0) {
            builder.o0o000OO(error)
        } else {
            builder.o0o000OO(R.mipmap.are)
        }
    }
}
