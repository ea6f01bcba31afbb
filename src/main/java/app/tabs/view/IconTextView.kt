/*
 * Shows an icon and a text label through a data-bound layout. The setters only record values. The
 * layout is inflated once, on the first attach, and every stored value is pushed into it on each
 * attach. A setter called while the view is attached therefore takes effect only at the next
 * attach.
 */
package app.tabs.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.databinding.layout3.ItemBinding
import com.rkwh.ztztzs.R

class IconTextView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {


    private lateinit var binding: ItemBinding

    private var text: CharSequence = ""
    private var textSize: Float = 0F

    @ColorRes
    private var textColorRes: Int = 0

    private var image: Drawable? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The same binding is kept across detach and re-attach, so a second copy of the layout is
        // never inflated into this view.
        if (!::binding.isInitialized)
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fp_, this, true)
        val colorStateList: ColorStateList? = ContextCompat.getColorStateList(context, textColorRes)
        binding.textView.setTextColor(colorStateList)
        // A size of zero or less keeps the layout's own text size. A positive value is passed to
        // TextView, which reads it in sp.
        if (textSize > 0)
            binding.textView.textSize = textSize
        binding.textView.text = text
        binding.imageView.setImageDrawable(image)
        // Copies this view's selected state to the inflated root, but only at attach time.
        binding.root.isSelected = isSelected
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.unbind()
    }


    fun setImageResource(icon: Drawable) {
        image = icon
    }


    fun setText(text: CharSequence) {
        this.text = text
    }

    fun setTextColors(@ColorRes color: Int) {
        textColorRes = color
    }

    fun setTextSize(size: Float) {
        textSize = size
    }


}
