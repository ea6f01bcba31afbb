/*
 * Builds a SpannableString with text set once by setTextIfEmpty. Keyword calls then mark the
 * text's first occurrence of each keyword with a style, color or size span, and each returns the
 * same builder for chaining. Keyword calls made before any text is set mark nothing, because no
 * non-empty keyword occurs in the empty start text.
 */
package app.binding.mapperTwo

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

class SpanBuilder {
    /**
     * It is only replaced while empty, so spans already applied are never discarded.
     */
    var spannable = SpannableString("")
        private set

    /**
     * Only the first occurrence of each keyword is passed to action. Empty keywords are skipped
     * because indexOf would match them at 0.
     */
    fun forEachMatch(action: (start: Int, end: Int) -> Unit, vararg keywords: String) {
        for (keyword in keywords) {
            if (keyword.isNotEmpty()) {
                // With text "a b a" and keyword "a", start is 0 and end is 1, and the second "a"
                // stays unstyled.
                val start = spannable.indexOf(keyword)
                if (start >= 0) action(start, start + keyword.length)
            }
        }
    }

    fun applyStyle(style: Int, vararg keywords: String): SpanBuilder {
        forEachMatch({ start, end ->
            spannable.setSpan(StyleSpan(style), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }, *keywords)
        return this
    }

    fun applyColor(color: Int, vararg keywords: String): SpanBuilder {
        forEachMatch({ start, end ->
            spannable.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }, *keywords)
        return this
    }

    fun applySize(sizePx: Int, vararg keywords: String): SpanBuilder {
        forEachMatch({ start, end ->
            spannable.setSpan(AbsoluteSizeSpan(sizePx, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }, *keywords)
        return this
    }

    fun setTextIfEmpty(text: String): SpanBuilder {
        // Once text exists, later calls are ignored, even with different text.
        if (spannable.isEmpty()) {
            spannable = SpannableString(text)
        }
        return this
    }
}
