package app.event.listener

import com.alibaba.android.arouter.facade.template.IProvider

/** A routed service that takes one event object (e.g. the web page's scroll callback payload). */
interface ObjectListener : IProvider {
    fun onEvent(event: Any)
}
