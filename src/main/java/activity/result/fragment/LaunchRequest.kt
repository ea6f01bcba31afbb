package activity.result.fragment

import android.content.Context
import com.didi.drouter.router.Request

/** A page request of the app's router: extras to hand on, then start, which answers through the callback. */
class LaunchRequest(private val request: Request) {

    fun putExtra(key: String, value: String?): LaunchRequest = apply { request.putExtra(key, value) }

    fun putIntExtra(key: String, value: Int?): LaunchRequest = apply { value?.let { request.putExtra(key, it) } }

    fun callback(key: String, value: String?): LaunchRequest = putExtra(key, value)

    fun start(context: Context, callback: ResultCallback) {
        request.start(context) { result -> callback.onEvent(AdLogger(result)) }
    }
}
