/*
 * Shows a message overlay with an animated icon, plus a lock flag that, while set, blocks new
 * messages and hiding so the current message stays up.
 */
package app.ui.message

import android.app.Activity
import android.text.TextUtils
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import app.ui.base4.LayoutOverlay
import com.rkwh.ztztzs.R

class ToastView(activity: Activity): LayoutOverlay(activity, R.layout.ymb) {

    private val tvMsg: TextView = getOverlayView().findViewById(R.id.hbh)
    private val iconTip: ImageView = getOverlayView().findViewById(R.id.y_9)
    private var isLocked = false;
    private val anim: Animation = AnimationUtils.loadAnimation(activity, R.anim.sgb)


    /**
     * Null or empty text is ignored. When the overlay is already shown, only the text changes, so
     * the icon animation is not restarted.
     */
    fun showMessage(msg: String?) {
        if (isLocked || TextUtils.isEmpty(msg)) {
            return
        }
        if (!isShown()) {
            iconTip.startAnimation(anim)
            super.show()
        }
        tvMsg.text = msg
    }

    fun setLocked(locked: Boolean) {
        isLocked = locked
    }

    fun isLocked(): Boolean = isLocked

    override fun hide() {
        if (isLocked) {
            return
        }
        iconTip.clearAnimation()
        super.hide()
    }

    /**
     * Unlike showMessage, this ignores the lock and only replaces the text of a visible overlay.
     * It never shows a hidden one.
     */
    fun update(msg: String) {
        if (isShown()) {
            tvMsg.text = msg
        }
    }
}
