package app.host.lifecycle

import android.app.Activity
import android.content.ContextWrapper
import android.view.View

/** The activity a view is shown in, found through its context's wrappers. */
class ViewActivityResolver(private val view: View) : ActivityHost {

    override fun getActivity(): Activity? {
        var context = view.context
        while (context is ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        return null
    }
}
