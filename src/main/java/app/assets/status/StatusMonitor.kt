package app.assets.status

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The running state and status text the debug panel shows; no file tells what sets them, so it holds them
 * for whoever reports them.
 */
object StatusMonitor {
    private val running = MutableLiveData(false)
    var status: String = ""

    fun runningState(): LiveData<Boolean> = running

    fun setRunning(value: Boolean) = running.postValue(value)

    fun statusText(): String = status
}
