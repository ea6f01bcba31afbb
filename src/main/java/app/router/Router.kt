package app.router

import android.app.Application
import android.net.Uri
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Root$$app`
import com.didi.drouter.api.DRouter

/**
 * The app's router: every Router name of the code stands for this one, which hands each path on to ARouter.
 * [Initializer.init] starts ARouter (and DRouter, which app.bootstrap.Bootstrap hands on to) and adds the app's route groups (the table its compiler writes), which a
 * build without ARouter's register plugin does not load by itself.
 */
class Router private constructor() {

    fun build(path: String?): Postcard = ARouter.getInstance().build(path)

    fun build(uri: Uri?): Postcard = ARouter.getInstance().build(uri)

    fun inject(target: Any?) = ARouter.getInstance().inject(target)

    fun <T> navigation(service: Class<out T>?): T? = ARouter.getInstance().navigation(service)

    object Initializer {
        @JvmStatic
        fun init(application: Application) {
            ARouter.init(application)
            DRouter.init(application)
            val groups = HashMap<String, Class<out IRouteGroup>>()
            `ARouter$$Root$$app`().loadInto(groups)
            for (group in groups.values) {
                ARouter.getInstance().addRouteGroup(group.newInstance())
            }
        }
    }

    companion object {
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
