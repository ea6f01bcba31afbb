package app.module.service.api.router

import android.content.Context
import app.router.Router
import com.alibaba.android.arouter.facade.template.IProvider

/** The app's routed services, looked up through the router by their interface. */
object RouterServices {

    /** Opens a page (by its target name) for the modules that cannot reach it themselves. */
    interface NavigationProvider : IProvider {
        fun navigate(context: Context, target: String)
    }

    /** The signed-in state of the account module (fast start when signed in). */
    interface ModuleProvider : IProvider {
        fun isLoggedIn(): Boolean
    }

    @JvmStatic
    fun getModuleProvider(): ModuleProvider? = Router.getInstance().navigation(ModuleProvider::class.java)

    @JvmStatic
    fun getNavigationProvider(): NavigationProvider? = Router.getInstance().navigation(NavigationProvider::class.java)
}
