/*
 * Implements ModelLoader as a loader that turns down every request. Each of its six overrides
 * writes one message pair through PreloadSettings.logMessage and then returns false. No bitmap is
 * decoded, no ImageView is touched and no callback is called, so false is the only result a caller
 * gets.
 */
package app.image.loader2

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import app.common.text.StringDecryptor
import app.image.preload.settings.PreloadSettings
import app.network.model2.ApiResponse
import app.network.model2.Consumer
import com.Oo.o.Oo.NativeDecoder

class BitmapLoader : ModelLoader {
    companion object {
        @JvmField
        val tag: String = StringDecryptor.decryptString(byteArrayOf(), 103)
    }

    /**
     * The callback is never invoked, so a caller waiting on it receives neither a Bitmap nor a
     * null response.
     */
    override fun loadBitmap(
        context: Context,
        model: Any,
        targetWidth: Int,
        targetHeight: Int,
        callback: Consumer<ApiResponse<Bitmap>?>
    ): Boolean {
        PreloadSettings.logMessage(NativeDecoder.decodeString(byteArrayOf(), 15), StringDecryptor.decryptString(byteArrayOf(), 218))
        return false
    }

    /**
     * The expression body takes false, runs the log call inside also, and then returns that same
     * false.
     */
    override fun loadInto(view: ImageView, model: Any, state: Int, currentOffset: Int, initialOffset: Int, spread: Int) = false.also {
        PreloadSettings.logMessage(StringDecryptor.decryptString(byteArrayOf(), 70), NativeDecoder.decodeString(byteArrayOf(), 98))
    }

    /**
     * Like loadBitmap, this ignores the context, the model and the size, and leaves the callback
     * uncalled.
     */
    override fun preloadBitmap(
        context: Context,
        model: Any,
        targetWidth: Int,
        targetHeight: Int,
        callback: Consumer<ApiResponse<Bitmap>?>
    ): Boolean {
        PreloadSettings.logMessage(NativeDecoder.decodeString(byteArrayOf(), 142), StringDecryptor.decryptString(byteArrayOf(), 236))
        return false
    }

    /**
     * All seven parameters go unused, and the log call is the only side effect.
     */
    override fun loadIntoSized(
        view: ImageView,
        data: Any,
        eventTimestamp: Int,
        dataLength: Int,
        additionalData: Int,
        flags: Int,
        extra: Int
    ) = false.also {
        PreloadSettings.logMessage(NativeDecoder.decodeString(byteArrayOf(), 215), NativeDecoder.decodeString(byteArrayOf(), 111))
    }

    /**
     * maxSize goes unused like the other sizes, and the callback is never reached.
     */
    override fun loadBitmapSized(
        context: Context,
        model: Any,
        targetWidth: Int,
        targetHeight: Int,
        maxSize: Int,
        callback: Consumer<ApiResponse<Bitmap>?>
    ): Boolean {
        PreloadSettings.logMessage(NativeDecoder.decodeString(byteArrayOf(), 14), NativeDecoder.decodeString(byteArrayOf(), 226))
        return false
    }

    /**
     * Nothing is set on the view, so the view keeps whatever it showed before.
     */
    override fun loadIntoView(
        view: ImageView,
        model: Any,
        targetWidth: Int,
        targetHeight: Int,
        flags: Int,
        extra: Int
    ) = false.also {
        PreloadSettings.logMessage(NativeDecoder.decodeString(byteArrayOf(), 152), NativeDecoder.decodeString(byteArrayOf(), 240))
    }
}
