package app.router

import android.app.Application
import android.net.Uri
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.core.RouteRegister
import com.alibaba.android.arouter.launcher.ARouter
import com.didi.drouter.api.DRouter

/**
 * The app's router: every Router name of the code stands for this one, which hands each path on to ARouter.
 * [Initializer.init] starts ARouter (and DRouter, which app.bootstrap.Bootstrap hands on to) after registering the
 * route tables (ARouter's own and the ones its compiler writes for the app), which a build without ARouter's register
 * plugin does not load by itself. The table is taken by name, so that the router works while some of its pages are left out of the build.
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
            RouteRegister.register(*ROUTE_TABLES.toTypedArray())
            ARouter.init(application)
            DRouter.init(application)
        }
    }

    companion object {
        // ARouter's own tables, the app's route table and the main tabs' own (which loads while pages of the app's
        // table are left out).
        private val ROUTE_TABLES = listOf(
            "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter\$\$Providers\$\$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$app",
            "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$main",
            // The app root's groups whose pages are all in the build, by themselves while the root is out.
            "com.alibaba.android.arouter.routes.ARouter\$\$Group\$\$base",
            "com.alibaba.android.arouter.routes.ARouter\$\$Group\$\$splash",
            "com.alibaba.android.arouter.routes.ARouter\$\$Group\$\$proxy"
        )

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
