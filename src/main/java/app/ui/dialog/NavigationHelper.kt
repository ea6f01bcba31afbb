package app.ui.dialog

import androidx.fragment.app.FragmentActivity
import app.debug.monitor.ResourceLoader
import app.network.model2.Consumer
import app.task.model.AdAction

/** Opens the resource a URL names over the activity and hands its states (AdAction) to the callback. */
object NavigationHelper {

    fun startUrl(activity: FragmentActivity, url: String, callback: Consumer<AdAction>) {
        ResourceLoader.getInstance().loadIntoActivity(url, activity, activity) { result ->
            if (result != null) callback.accept(result.key)
        }
    }
}
