package app.ui.bind.api

import com.alibaba.android.arouter.facade.template.IProvider

/** A service a feature module registers with the router; the ready-state check starts its controller once. */
interface ActionDispatcher : IProvider {
    val controller: Controller?

    interface Controller {
        fun start()
    }
}
