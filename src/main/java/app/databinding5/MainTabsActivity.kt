package app.databinding5

import com.alibaba.android.arouter.facade.annotation.Route
import app.device.system.FragmentNavigator
import com.garrilio.OpenContainerActivity
import com.rkwh.ztztzs.App

/** The page of the main tabs (App.MAIN_TABS): shows FragmentProvider's fragment, the tab pager or the single page. */
@Route(path = App.MAIN_TABS)
class MainTabsActivity : OpenContainerActivity() {

    override fun setupContent() {
        FragmentNavigator.show(
            fragmentManager = supportFragmentManager,
            fragment = FragmentProvider.INSTANCE.resolveFragment(),
            containerId = getContainerId()
        )
    }
}
