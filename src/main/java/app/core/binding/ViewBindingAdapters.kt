/*
 * Connects data-binding XML attributes to view state: selection and activation flags, visibility
 * (optionally animated), text colours, backgrounds, RecyclerView setup and image loading. The two
 * URL adapters get a CachedRequestManager from RequestManagerFactory for the view, pick a Glide
 * transformation or shape, and load into the ImageView. If the manager can't be obtained, they log
 * and leave the view unchanged. Every function is @JvmStatic so generated binding code can call it
 * as a static method.
 */
package app.core.binding

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.cache.ThemeColors as ColorResources
import app.image.request.CachedRequestManager
import app.image.request.RequestManagerFactory
import app.logging.Logger2
import com.bumptech.glide.load.resource.bitmap.CircleCrop as o0oo0OO0_2
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as o0oo0oOo
import com.bumptech.glide.load.resource.bitmap.FitCenter as oOOooo
import com.bumptech.glide.load.resource.bitmap.CenterCrop as ooO0O000_2
import com.bumptech.glide.load.resource.bitmap.CenterInside as ooOOOooo
import com.Oo.o.Oo.NativeDecoder

object ViewBindingAdapters {
    @BindingAdapter("isSelected")
    @JvmStatic
    fun setSelected(view: View, selected: Boolean) {
        view.isSelected = selected
    }

    @BindingAdapter("isActive")
    @JvmStatic
    fun setActivated(view: View, active: Boolean) {
        view.isActivated = active
    }

    @BindingAdapter(value = ["url", "circle", "corners", "leftTopCorners", "leftBottomCorners", "rightBottomCorners", "rightTopCorners", "defResId", "errResId", "thumbnail"], requireAll = false)
    @JvmStatic
    fun setImageUrl(
        view: ImageView,
        url: String?,
        circle: Boolean = false,
        corners: Int = 0,
        leftTopCorners: Int = 0,
        leftBottomCorners: Int = 0,
        rightBottomCorners: Int = 0,
        rightTopCorners: Int = 0,
        @DrawableRes defResId: Int = 0,
        @DrawableRes errResId: Int = defResId,
        thumbnail: Float = 1.0f
    ) {
        val context = view.context
        // A destroyed Activity can't host a new image request, so the call returns early and
        // leaves the current image in place.
        if (context is Activity && context.isDestroyed) return

        // 뷰의 scaleType에 따라 적절한 변환 선택
        val scaleType = when (view.scaleType) {
            ImageView.ScaleType.FIT_CENTER -> oOOooo()
            ImageView.ScaleType.CENTER_INSIDE -> ooOOOooo()
            else -> ooO0O000_2()
        }

        val requestManager: CachedRequestManager
        // Any Throwable from the factory is caught and logged with its message, and the binding
        // gives up without loading.
        try {
            requestManager = RequestManagerFactory.with(view)
        } catch (e: Throwable) {
            Logger2.logDebug(NativeDecoder.decodeString(byteArrayOf(), 100) + e.message)
            return
        }

        var requestBuilder = requestManager.load(url)
        // Only the first matching branch applies, in priority order. With circle=true and
        // corners=8 the image is only circle-cropped. The scaleType transformation is used only
        // when no shape option is set.
        requestBuilder = when {
            circle -> requestBuilder.transform(o0oo0OO0_2())//원형 이미지
            corners > 0 -> requestBuilder.transform(o0oo0oOo(corners))//전체 동일
            // Any single non-zero corner is enough. For example, leftTopCorners=12 gives
            // RoundedCornersTransformation(context, 12f, 0f, 0f, 0f). The constructor takes
            // rightTop before rightBottom, which is not the parameter order above.
            leftTopCorners > 0 || leftBottomCorners > 0 || rightTopCorners > 0 || rightBottomCorners > 0 -> requestBuilder.transform(
                RoundedCornersTransformation(
                    view.context,
                    leftTopCorners.toFloat(),
                    leftBottomCorners.toFloat(),
                    rightTopCorners.toFloat(),
                    rightBottomCorners.toFloat()
                )//모서리 중 어느곳
            )
            else -> requestBuilder.transform(scaleType)
        }
        // errResId defaults to defResId, so a failed load shows the placeholder unless a separate
        // error drawable is bound.
        requestBuilder.placeholder(defResId).error(errResId).into(view)
    }

    @BindingAdapter(value = ["imageFromUrl", "circleCrop", "placeHolder"], requireAll = false)
    @JvmStatic
    fun setImageFromUrl(view: ImageView, url: String?, circleCrop: Boolean? = false, placeHolder: Drawable?) {
        // With a null or empty URL no request is made, and the view shows placeHolder directly. If
        // placeHolder is also null, the image is cleared.
        if (url == null || url.isEmpty()) {
            view.setImageDrawable(placeHolder)
            return
        }

        val requestManager: CachedRequestManager
        try {
            requestManager = RequestManagerFactory.with(view)
        } catch (e: Throwable) {
            Logger2.logDebug(NativeDecoder.decodeString(byteArrayOf(), 64) + e.message)
            return
        }

        var requestBuilder = requestManager.load(url)

        // The same drawable is used for both loading and failure. With no placeholder, neither is
        // set on the request.
        if (placeHolder != null) {
            requestBuilder = requestBuilder.placeholder(placeHolder).error(placeHolder)
        }

        when {
            // circleCrop is nullable, so it is compared to true explicitly. Both null and false
            // take the default shape.
            circleCrop == true -> {
                requestBuilder.asCircle().into(view)
            }
            else -> {
                requestBuilder.asDefault().into(view)
            }
        }
    }

    @BindingAdapter(value = ["enable", "enableBackground", "disEnableBackground"], requireAll = false)
    @JvmStatic
    fun setEnableBackground(v: View, enable: Boolean, @DrawableRes enableDrawable: Int = 0, @DrawableRes disEnableDrawable: Int = 0) {
        // Each state's resource defaults to 0, and setBackgroundResource(0) removes the background
        // for a state with no drawable bound.
        if (enable)
            v.setBackgroundResource(enableDrawable)
        else
            v.setBackgroundResource(disEnableDrawable)
    }

    @BindingAdapter("isAnimGone")
    @JvmStatic
    fun setAnimGone(view: View, gone: Boolean) {
        val visibility = if (gone) View.GONE else View.VISIBLE
        // The transition starts only when visibility actually changes, so rebinding the same value
        // does not animate the parent.
        if (view.visibility != visibility) {
            (view.parent as? ViewGroup)?.let {
                // beginDelayedTransition must run before the visibility change so the parent's
                // layout change gets animated. A view with no ViewGroup parent just changes
                // without animation.
                TransitionManager.beginDelayedTransition(it)
            }
            view.visibility = visibility
        }
    }

    @BindingAdapter("isGone")
    @JvmStatic
    fun setGone(view: View, gone: Boolean) {
        view.visibility = if (gone) View.GONE else View.VISIBLE
    }

    @BindingAdapter("isDataHintColor")
    @JvmStatic
    fun setHintColor(view: TextView, isDataHintColor: Boolean) {
        if (isDataHintColor)
            view.setTextColor(ColorResources.getTertiaryColor(view.context))
        else
            view.setTextColor(Color.parseColor(NativeDecoder.decodeString(byteArrayOf(), 164)))
    }

    @BindingAdapter("isDataTextColor")
    @JvmStatic
    fun setDataTextColor(view: TextView, isDataTextColor: Boolean) {
        // True uses the theme primary colour and false the tertiary colour, both resolved from the
        // view's context on each bind.
        if (isDataTextColor)
            view.setTextColor(ColorResources.getPrimaryColor(view.context))
        else
            view.setTextColor(ColorResources.getTertiaryColor(view.context))
    }

    /**
     * Both adapters handle "android:src", and data binding chooses between them by the bound
     * value's type: an Int resource id or a Bitmap.
     */
    @BindingAdapter("android:src")
    @JvmStatic
    fun setImageResourceId(view: ImageView, resId: Int) {
        view.setImageResource(resId)
    }

    @BindingAdapter("android:src")
    @JvmStatic
    fun setImageBitmap(view: ImageView, bitmap: Bitmap) {
        view.setImageBitmap(bitmap)
    }

    @BindingAdapter(value = ["bindVerticalLayout", "stackFromEnd"], requireAll = false)
    @JvmStatic
    fun setLayoutManager(view: RecyclerView, adapter: RecyclerView.Adapter<*>?, stackFromEnd: Boolean = false) {
        // A null adapter leaves the RecyclerView's existing layout manager, animator and adapter
        // untouched.
        if (adapter == null) return
        val layoutManager = LinearLayoutManager(view.context)
        // With stackFromEnd=true, items fill from the bottom of the list. Each rebind installs a
        // new vertical LinearLayoutManager and DefaultItemAnimator.
        layoutManager.stackFromEnd = stackFromEnd
        layoutManager.orientation = RecyclerView.VERTICAL
        view.layoutManager = layoutManager
        view.itemAnimator = DefaultItemAnimator()
        view.adapter = adapter
        view.overScrollMode = View.OVER_SCROLL_NEVER
    }
}
