/*
 * Provides a shared ModelLoader that forwards every image-loading call to a delegate obtained from
 * getValue(), with createValue supplying a BitmapLoader. Each overridden method fetches that
 * delegate and passes its arguments through unchanged, returning the delegate's Boolean. The
 * defaulted convenience methods remap their parameters onto loadIntoView, loadIntoSized or
 * loadInto. A lazily created companion instance is reached through instance or getInstance().
 */
package app.image.loader2

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import app.network.model2.ApiResponse
import app.network.model2.Consumer
import app.timing.base.LazyValue
import com.Oo.o.Oo.NativeDecoder

public class ImagePreloader : LazyValue<ModelLoader>(), ModelLoader {
  /**
   * Returns a new BitmapLoader; this is the only spot in this class that names the concrete
   * delegate type.
   */
  public override fun createValue(): ModelLoader {
    return BitmapLoader()
  }

  public open override fun loadBitmap(
    context: Context,
    model: Any,
    width: Int,
    height: Int,
    callback: Consumer<ApiResponse<Bitmap>?>,
  ): Boolean {
    // The delegate is fetched on every call, so this class holds no loader field of its own.
    val loader = this.getValue()
    return loader.loadBitmap(context, model, width, height, callback)
  }

  /**
   * For example, preloadSized(v, m, 100, 50, 2) becomes loadIntoView(v, m, 100, 100, 50, 2).
   */
  public fun preloadSized(
    dest: ImageView,
    model: Any,
    width: Int = 0,
    height: Int = 0,
    resolution: Int = 0,
  ): Boolean {
    // The single size is passed as both width and height.
    return loadIntoView(dest, model, width, width, height, resolution)
  }

  /**
   * For example, preloadImage(v, m, 100, 50, 1, 2) becomes loadIntoSized(v, m, 100, 50, 50, 1, 2),
   * so mode lands in yPosition.
   */
  public fun preloadImage(
    dest: ImageView,
    model: Any,
    width: Int = 0,
    height: Int = 0,
    mode: Int = 0,
    resolution: Int = 0,
  ): Boolean {
    // The height is passed twice: as height and as x position.
    return loadIntoSized(dest, model, width, height, height, mode, resolution)
  }

  public open override fun loadInto(
    dest: ImageView,
    model: Any,
    width: Int,
    height: Int,
    xPosition: Int,
    yPosition: Int,
  ): Boolean {
    val loader = this.getValue()
    return loader.loadInto(dest, model, width, height, xPosition, yPosition)
  }

  public open override fun preloadBitmap(
    context: Context,
    model: Any,
    width: Int,
    height: Int,
    callback: Consumer<ApiResponse<Bitmap>?>,
  ): Boolean {
    val loader = this.getValue()
    return loader.preloadBitmap(context, model, width, height, callback)
  }

  /**
   * Same mapping as preloadSized but routed through loadInto: (v, m, 80, 40, 3) becomes
   * loadInto(v, m, 80, 80, 40, 3).
   */
  public fun preloadSizedNoOverride(
    dest: ImageView,
    model: Any,
    width: Int = 0,
    height: Int = 0,
    resolution: Int = 0,
  ): Boolean {
    // The single size is passed as both width and height.
    return loadInto(dest, model, width, width, height, resolution)
  }

  public open override fun loadIntoView(
    dest: ImageView,
    model: Any,
    width: Int,
    height: Int,
    xPosition: Int,
    yPosition: Int,
  ): Boolean {
    val loader = this.getValue()
    return loader.loadIntoView(dest, model, width, height, xPosition, yPosition)
  }

  public open override fun loadIntoSized(
    dest: ImageView,
    model: Any,
    width: Int,
    height: Int,
    xPosition: Int,
    yPosition: Int,
    resolution: Int,
  ): Boolean {
    val loader = this.getValue()
    return loader.loadIntoSized(dest, model, width, height, xPosition, yPosition, resolution)
  }

  public open override fun loadBitmapSized(
    context: Context,
    model: Any,
    width: Int,
    height: Int,
    resolutionDp: Int,
    callback: Consumer<ApiResponse<Bitmap>?>,
  ): Boolean {
    val loader = this.getValue()
    return loader.loadBitmapSized(context, model, width, height, resolutionDp, callback)
  }

  public companion object {
    // Shared instance, created on first access.
    private val instanceLazy: Lazy<ImagePreloader> = lazy { ImagePreloader() }

    @JvmField
    public val TAG: String = NativeDecoder.decode(byteArrayOf(), 202)

    public val instance: ImagePreloader
      /**
       * Without JvmName this getter would also compile to getInstance() and clash with the
       * JvmStatic function below.
       */
      @JvmName("instanceValue") get() = getInstance()

    @JvmStatic
    public fun getInstance(): ImagePreloader {
      return loadInstance()
    }

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still yield one shared
     * ImagePreloader.
     */
    private fun loadInstance(): ImagePreloader {
      return instanceLazy.value
    }
  }
}
