package app.ui.bind.settings

import androidx.lifecycle.LiveData
import app.ui.base.AppComponent
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * A settings panel service that a feature module registers with the router; the start attaches the app's
 * component to it when it is there.
 */
interface ConfigValueSource : IProvider {
    val counter: LiveData<Int>

    var title: String

    fun attachPanel(component: AppComponent)
}
