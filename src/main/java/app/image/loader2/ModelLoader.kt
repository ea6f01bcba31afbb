package app.image.loader2

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import app.network.model2.ApiResponse
import app.network.model2.Consumer

/** An image loader: bitmaps handed to a callback, or images loaded into views. */
interface ModelLoader {
    fun loadBitmap(context: Context, model: Any, width: Int, height: Int, callback: Consumer<ApiResponse<Bitmap>?>): Boolean

    fun preloadBitmap(context: Context, model: Any, width: Int, height: Int, callback: Consumer<ApiResponse<Bitmap>?>): Boolean

    fun loadBitmapSized(context: Context, model: Any, width: Int, height: Int, resolutionDp: Int, callback: Consumer<ApiResponse<Bitmap>?>): Boolean

    fun loadInto(dest: ImageView, model: Any, width: Int, height: Int, xPosition: Int, yPosition: Int): Boolean

    fun loadIntoView(dest: ImageView, model: Any, width: Int, height: Int, xPosition: Int, yPosition: Int): Boolean

    fun loadIntoSized(dest: ImageView, model: Any, width: Int, height: Int, xPosition: Int, yPosition: Int, resolution: Int): Boolean
}
