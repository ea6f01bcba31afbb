package app.image.loader

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.transition.Transition
import app.common.text.StringDecryptor
import app.network.model2.ApiResponse
import app.network.model2.Consumer2
import oOoooO0.ooO0O000.o0O0oo.oO0OO00.oO00OOO0.oooO0OoO_2

internal class BitmapTarget(private val consumer: Consumer2<ApiResponse<Bitmap>>) : oooO0OoO_2<Bitmap>() {
    override fun oOOO0O0(drawable: Drawable?) {
        super.oOOO0O0(drawable)
        consumer.accept(ApiResponse.FACTORY.error(message = StringDecryptor.decrypt(byteArrayOf(), 157)))
    }

    override fun oo0o0O00(resource: Bitmap, transition: Transition<in Bitmap>?) {
        consumer.accept(ApiResponse.FACTORY.success(resource))
    }

    override fun oOoooO0(placeholder: Drawable?) {
    }
}
