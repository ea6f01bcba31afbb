/*
 * Defines a tab-bar entry that subclasses complete with a position, type, label and the means to
 * build and observe its Fragment. Selectable and removable default to true and the icon defaults
 * to null; logTitle reports label, not title, to EventTracker.
 */
package app.fragment.tab

import android.graphics.drawable.Drawable
import androidx.fragment.app.Fragment
import app.analytics.tracking.EventTracker
import io.reactivex.rxjava3.core.Observable

/**
 * TabItem represents a single tab in the tab bar.
 */
abstract class TabItem {
  abstract val position: Int
  abstract val type: Int
  abstract val label: String
  var title = ""
  open fun canSelect(): Boolean = true
  open fun isRemovable(): Boolean = true
  abstract fun createFragment(): Fragment
  abstract fun observeState(): Observable<Fragment>
  open fun logTitle() {
    EventTracker.reportValue(label)
  }
  var fragment: Fragment? = null
  open val icon: Drawable? get() = null
}
