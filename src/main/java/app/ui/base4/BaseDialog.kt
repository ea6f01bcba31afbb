package app.ui.base4

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window

/** Base of the app's dialogs: a window without title whose content the subclass makes. */
abstract class BaseDialog(context: Context) : Dialog(context) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(createContentView())
    }

    abstract fun createContentView(): View
}
