/*
 * Builds the styled, clickable texts for an agreement screen and publishes them through three
 * LiveData fields. refresh runs the three loaders in turn. Each loader wraps a source text in a
 * SpannableStringBuilder, attaches click spans to the first match of given keywords, and assigns
 * the result to its field. ColoredLinkSpan paints a fixed parsed color. HighlightFreeClickSpan
 * paints the theme's primary color and clears the TextView tap highlight before running its
 * action.
 */
package app.ui.agreement

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import app.common.text.StringDecryptor
import app.databinding.cache.ThemeColors
import app.ui.base.AppContext
import app.core.viewmodel.BaseViewModel
import app.binding.dependency.EventTracker
import app.binding.dependency.SdkInitializer
import app.device.system.FeedbackSender
import com.Oo.o.Oo.NativeDecoder
import com.rkwh.ztztzs.R

class AgreementViewModel : BaseViewModel() {

    /**
     * Each field holds the last built text; loaders assign it with setValue, so they must run on
     * the main thread.
     */
    val versionText = MutableLiveData<CharSequence>()
    val contentText = MutableLiveData<CharSequence>()
    val agreementText = MutableLiveData<CharSequence>()

    fun refresh() {
        loadVersionText()
        loadContentText()
        loadAgreementText()
    }

    /**
     * Marks only the first occurrence of keyword, and a missing keyword leaves the text unstyled.
     * For "v1.2 key" and keyword "key", indexOf gives 5 and the span covers 5 to 8. The exclusive
     * flags keep text inserted at either edge out of the span.
     */
    private fun setColoredLink(
        builder: SpannableStringBuilder,
        keyword: String,
        action: () -> Unit
    ) {
        val startIndex = builder.indexOf(keyword)
        if (startIndex == -1) return

        builder.setSpan(
            ColoredLinkSpan(action),
            startIndex,
            startIndex + keyword.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * Uses the same first-match lookup as setColoredLink but attaches a HighlightFreeClickSpan.
     */
    private fun setHighlightLink(
        builder: SpannableStringBuilder,
        keyword: String,
        action: () -> Unit
    ) {
        val startIndex = builder.indexOf(keyword)
        if (startIndex == -1) return

        builder.setSpan(
            HighlightFreeClickSpan(action),
            startIndex,
            startIndex + keyword.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    fun loadVersionText() {
        val rawText = StringDecryptor.decryptString(byteArrayOf(), 43) +
                SdkInitializer.getProcessKey()

        val builder = SpannableStringBuilder(rawText)
        // The click action is empty, so the process key is only styled. Because indexOf takes the
        // first match, the span lands in the prefix if the key string also appears there.
        setColoredLink(builder, SdkInitializer.getProcessKey().toString()) {}

        versionText.value = builder
    }

    fun loadContentText() {
        contentText.value = buildLinkedText(
            AppContext.getText(R.string.e0z)
        )
    }

    fun loadAgreementText() {
        agreementText.value = buildLinkedText(
            AppContext.getText(R.string.a1f)
        )
    }

    /**
     * Both keyword spans go on the same builder. Each click reports an event through
     * EventTracker.onError before starting a share through FeedbackSender.
     */
    fun buildLinkedText(rawText: CharSequence): SpannableStringBuilder {
        val builder = SpannableStringBuilder(rawText)

        setHighlightLink(builder, NativeDecoder.decodeString(byteArrayOf(), 97)) {
            EventTracker.onError(
                NativeDecoder.decodeString(byteArrayOf(), 7)
            )
            FeedbackSender.shareReport()
        }

        setHighlightLink(builder, StringDecryptor.decryptString(byteArrayOf(), 86)) {
            EventTracker.onError(
                NativeDecoder.decodeString(byteArrayOf(), 179)
            )
            FeedbackSender.sharePlainReport()
        }

        return builder
    }

    fun release() {
        // 对外空方法占位
    }

    private class ColoredLinkSpan(
        private val action: () -> Unit
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            action.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            // super applies the link color and underline from the TextView's paint, and the next
            // line then overrides the color.
            super.updateDrawState(ds)
            ds.color = Color.parseColor(NativeDecoder.decodeString(byteArrayOf(), 171))
            ds.isUnderlineText = true
        }
    }

    private class HighlightFreeClickSpan(
        private val action: () -> Unit
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            // Clearing highlightColor before the action keeps the tapped span from showing a
            // selection background; widgets that are not a TextView skip this step.
            if (widget is TextView) {
                widget.highlightColor = Color.TRANSPARENT
            }
            action.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // The color is read from the theme through the application context on every redraw.
            ds.color = ThemeColors.getPrimaryColor(
                AppContext.getApplication()
            )
            ds.isUnderlineText = true
        }
    }
}
