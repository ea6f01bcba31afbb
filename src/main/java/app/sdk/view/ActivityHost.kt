package app.sdk.view

import android.content.Context
import android.graphics.Rect

/** A display cutout probe: whether the screen has a cutout, and the area it takes. */
interface ActivityHost {
    fun isVisible(context: Context): Boolean

    fun getVisibleRect(context: Context): Rect
}
