/*
 * Extension helpers for views. They show and hide the soft keyboard through InputMethodManager,
 * toggle visibility, and detach a view from its parent. A global layout listener scrolls a root
 * view so a focused view stays above the keyboard. Other helpers act on a holder's adapter
 * position only when it is valid and rewrite layout params in place.
 */
package app.ui.view.utils

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import app.common.text.StringDecryptor
import com.Oo.o.Oo.NativeDecoder

fun View.hideKeyboard() {
    // The service name comes from NativeDecoder. The cast to InputMethodManager fails if the
    // lookup returns null or another type.
    val imm = context.getSystemService(NativeDecoder.decodeString(byteArrayOf(), 243)) as InputMethodManager
    imm.hideSoftInputFromWindow(this.windowToken, 0)
}

fun View.removeFromParent(): Boolean {
    val viewParent: android.view.ViewParent? = parent
    // Returns false when there is no parent or the parent is not a ViewGroup.
    return if (viewParent != null && viewParent is ViewGroup) {
        (viewParent as ViewGroup).removeView(this)
        true
    } else {
        false
    }
}

fun View.showKeyboard() {
    val systemService: Any? = context.getSystemService(NativeDecoder.decodeString(byteArrayOf(), 151))
    // A null service raises a NullPointerException whose message comes from StringDecryptor.
    if (systemService == null) {
        throw NullPointerException(StringDecryptor.decryptString(byteArrayOf(), 185))
    } else {
        (systemService as InputMethodManager).showSoftInput(this, 0)
    }
}

fun View.hide() {
    // GONE also gives up the view's layout space, unlike INVISIBLE.
    visibility = View.GONE
}

// The keyboard counts as shown when it hides more than a quarter of the root view's height.
private fun isKeyBoardShowing(rootView: View, viewFocus: View, onShown: (() -> Unit)? = null, onHidden: (() -> Unit)? = null) {
    val r = Rect()
    rootView.getWindowVisibleDisplayFrame(r)
    val screenHeight = rootView.rootView.height
    // Example: screen height 2000 with a frame bottom of 1200 gives 800, which is more than 500,
    // so the keyboard counts as shown.
    val keypadHeight: Int = screenHeight - r.bottom
    if (keypadHeight > screenHeight / 4) {
        val location = IntArray(2)
        viewFocus.getLocationInWindow(location)
        // Scrolls by how far the focused view's bottom sits below the visible frame. Example: top
        // 1100, height 200, frame bottom 1200 scroll by 100.
        rootView.scrollTo(0, location[1] + viewFocus.height - r.bottom)
        if (onShown != null) {
            onShown()
        }
    } else {
        if (onHidden != null) {
            onHidden()
        }
        // Restores the unscrolled position once the keyboard is gone.
        rootView.scrollTo(0, 0)
    }
}

fun View.observeKeyboardLayout(view: View, onShown: (() -> Unit)? = null, onHidden: (() -> Unit)? = null) {
    // Runs after every layout pass and is never removed, so onShown or onHidden can fire many
    // times without the keyboard changing.
    viewTreeObserver.addOnGlobalLayoutListener { isKeyBoardShowing(this, view, onShown, onHidden) }
}

/**
 * The callback runs only for a valid position, but the raw position, including NO_POSITION, is
 * always returned.
 */
inline fun RecyclerView.ViewHolder.onAdapterPosition(callback: (Int) -> Unit) = adapterPosition.let {
    if (it != RecyclerView.NO_POSITION) {
        callback(it)
    }
    it
}

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * When layoutParams is null, the callback is skipped and null is returned. Otherwise the returned
 * params are assigned and a layout is requested.
 */
inline fun View.modifyLayoutParams(callback: (ViewGroup.LayoutParams) -> ViewGroup.LayoutParams) = layoutParams?.let { layoutParams ->
    callback(layoutParams).also {
        this.layoutParams = it
        requestLayout()
    }
}
