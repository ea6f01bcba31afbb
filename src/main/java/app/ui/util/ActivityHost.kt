package app.ui.util

import android.os.SystemClock
import android.view.View

/** View helpers of the screens: show, hide, and a click listener that lets through one tap in half a second. */
object ActivityHost {
    private const val SAFE_CLICK_INTERVAL_MS = 500L

    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    fun hide(view: View) {
        view.visibility = View.GONE
    }

    fun setSafeClickListener(view: View, block: (View) -> Unit) {
        var lastClick = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - lastClick >= SAFE_CLICK_INTERVAL_MS) {
                lastClick = now
                block(it)
            }
        }
    }
}

fun View.setSafeClickListener(block: (View) -> Unit) = ActivityHost.setSafeClickListener(this, block)
