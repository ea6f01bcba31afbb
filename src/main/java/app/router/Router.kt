package app.router

import android.app.Application
import android.net.Uri
import android.util.Log
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot
import com.alibaba.android.arouter.launcher.ARouter
import com.didi.drouter.api.DRouter

/**
 * The app's router: every Router name of the code stands for this one, which hands each path on to ARouter.
 * [Initializer.init] starts ARouter (and DRouter, which app.bootstrap.Bootstrap hands on to) and adds the app's
 * route groups (the table its compiler writes), which a build without ARouter's register plugin does not load by
 * itself. The table is taken by name, so that the router works while some of its pages are left out of the build.
 */
class Router private constructor() {

    // A hidden path (no leading '/') names no page: it is lost on navigation, as ARouter loses an unknown route.
    fun build(path: String?): Postcard =
        if (path.isNullOrEmpty() || path.startsWith("/")) ARouter.getInstance().build(path) else Postcard(path, path)

    fun build(uri: Uri?): Postcard = ARouter.getInstance().build(uri)

    fun inject(target: Any?) = ARouter.getInstance().inject(target)

    fun <T> navigation(service: Class<out T>?): T? = ARouter.getInstance().navigation(service)

    object Initializer {
        @JvmStatic
        fun init(application: Application) {
            ARouter.init(application)
            DRouter.init(application)
            val groups = HashMap<String, Class<out IRouteGroup>>()
            val root = try {
                Class.forName(ROUTE_ROOT).getDeclaredConstructor().newInstance() as IRouteRoot
            } catch (e: ReflectiveOperationException) {
                Log.w(ROUTE_ROOT, "the route table is not in the build")
                return
            }
            root.loadInto(groups)
            for (group in groups.values) {
                ARouter.getInstance().addRouteGroup(group.newInstance())
            }
        }
    }

    companion object {
        private const val ROUTE_ROOT = "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$app"

        private val router = Router()

        @JvmStatic
        fun getInstance(): Router = router

        @JvmStatic
        fun instance(): Router = router

        @JvmStatic
        fun getRouter(): Router = router

        @JvmStatic
        fun getItemValue(): Router = router

        @get:JvmName("instanceValue")
        val instance: Router
            get() = router
    }
}
