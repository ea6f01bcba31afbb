/*
 * Custom FrameLayout that inflates view_toolbar through data binding, attaches it to itself, and
 * exposes setters for the back icon and title text. The title and callback setters return the view
 * so calls can be chained, while the icon setters return nothing.
 */
package com.ui.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.binding.mapperThree.views.ActivityHost
import com.rkwh.ztztzs.R

class ToolbarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    @JvmField
    val binding: ActivityHost = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.view_toolbar, this, true
    )

    @JvmField
    var onBackClick: () -> Unit = {}

    init {
        // The listener reads onBackClick on every click instead of capturing it here, so setting a
        // new callback later takes effect without re-registering.
        binding.backIcon.setOnClickListener {
            onBackClick()
        }
    }

    fun setOnBackClick(action: () -> Unit): ToolbarView {
        onBackClick = action
        return this
    }

    fun setTitle(title: String): ToolbarView {
        binding.titleText.text = title
        return this
    }

    fun setTitleSize(size: Float): ToolbarView {
        binding.titleText.textSize = size
        return this
    }

    fun setBackIcon(iconRes: Int) {
        binding.backIcon.setImageResource(iconRes)
    }

    fun setBackIconColor(color: Int) {
        binding.backIcon.setColorFilter(color)
    }


}
