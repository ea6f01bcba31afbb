package app.ui.base4

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** A layout shown over an activity's content, added on show and taken off on hide. */
open class LayoutOverlay(private val activity: Activity, layoutRes: Int) {

    private val overlayView: View =
        LayoutInflater.from(activity).inflate(layoutRes, activity.findViewById(android.R.id.content), false)

    fun getOverlayView(): View = overlayView

    fun isShown(): Boolean = overlayView.parent != null

    open fun show() {
        if (!isShown()) {
            activity.findViewById<ViewGroup>(android.R.id.content).addView(overlayView)
        }
    }

    open fun hide() {
        (overlayView.parent as? ViewGroup)?.removeView(overlayView)
    }
}
