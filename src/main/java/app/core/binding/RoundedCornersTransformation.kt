/*
 * Clips an image for Glide so each of its four corners gets its own radius, given in dp. The
 * constructor converts the radii to pixels and builds a signature. transform paints the source
 * through a shader onto a pooled bitmap of the same size, ignoring outWidth and outHeight. equals,
 * hashCode and updateDiskCacheKey let Glide tell configurations apart.
 */
package app.core.binding

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import app.common.text.StringDecryptor
import java.security.MessageDigest
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

/**
 * Rounded Corners Transformation
 */
class RoundedCornersTransformation(context: Context, topLeft: Float = 0F, bottomLeft: Float = 0F, topRight: Float = 0F, bottomRight: Float = 0F) : BitmapTransformation() {

    /**
     * In the init block the radius names refer to the constructor parameters, so this string holds
     * the dp values from before pixel conversion.
     */
    private val signature: String
    private val topLeft: Float
    private val topRight: Float
    private val bottomLeft: Float
    private val bottomRight: Float

    /**
     * Encoded once so each disk-cache key update reuses the same bytes.
     */
    private val idBytes: ByteArray

    init {
        signature = "${StringDecryptor.decrypt(byteArrayOf(), 28)}$topLeft$topRight$bottomLeft$bottomRight"

        // The radii are stored as whole pixels: 8 dp at density 2.75 becomes 22 px.
        this.topLeft = dpToPx(context, topLeft).toFloat()
        this.topRight = dpToPx(context, topRight).toFloat()
        this.bottomLeft = dpToPx(context, bottomLeft).toFloat()
        this.bottomRight = dpToPx(context, bottomRight).toFloat()

        idBytes = signature.toByteArray(Key.CHARSET)
    }

    public override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height

        val drawable = pool.get(width, height, Bitmap.Config.ARGB_8888)
        drawable.setHasAlpha(true)

        val canvas = Canvas(drawable)

        val paint = Paint().apply {
            isAntiAlias = true
            // CLAMP paints each source pixel at its own coordinates, because the rect below
            // matches the source size exactly.
            shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }

        val rect = RectF(0F, 0F, width.toFloat(), height.toFloat())

        // addRoundRect takes x,y pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so each value appears twice for circular corners.
        val radius = floatArrayOf(this.topLeft, this.topLeft, this.topRight, this.topRight, this.bottomRight, this.bottomRight, this.bottomLeft, this.bottomLeft)

        val path = Path().apply {
            addRoundRect(rect, radius, Path.Direction.CW)
        }

        // Finally, draw the rounded corners Bitmap:
        canvas.drawPath(path, paint)

        return drawable
    }

    /**
     * Compares pixel radii, not signatures, so dp inputs that round to the same pixels are equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is RoundedCornersTransformation &&
            topLeft == other.topLeft &&
            topRight == other.topRight &&
            bottomLeft == other.bottomLeft &&
            bottomRight == other.bottomRight
    }

    override fun hashCode(): Int {
        return signature.hashCode() + topLeft.hashCode() + topRight.hashCode() + bottomLeft.hashCode() + bottomRight.hashCode()
    }

    /**
     * Encode this transformation.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(idBytes)
    }

    /**
     * Convert the dp to px
     */
    fun dpToPx(context: Context, dp: Float): Int {
        val density = context.resources.displayMetrics.density

        // Adding 0.5 before truncation rounds non-negative values to the nearest pixel: 3 dp at
        // density 1.5 gives 4.5 + 0.5 = 5.
        return (dp * density + 0.5F).toInt()
    }
}
