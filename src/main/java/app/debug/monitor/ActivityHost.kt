package app.debug.monitor

import android.content.Context
import ads.banner.model.OverlayController
import ads.banner.model.Tagged
import app.debug.monitor.config.AdConfig
import app.debug.monitor.session.SessionState
import app.network.model2.ApiResponse
import app.network.model2.Consumer
import app.task.model.TaskRequest

/** What loads, queues and shows the app's resources behind [ResourceLoader] (the members it forwards). */
interface ActivityHost {
    fun enqueue(request: TaskRequest, listener: Consumer<Tagged<TaskRequest>?>): Boolean
    fun countPending(key: String): Int
    fun isCached(key: String): Boolean
    fun pauseAll()
    fun resumeAll()
    fun flush()
    fun createHandle(context: Context, placementId: String): ApiResponse<OverlayController>
    fun clearCache()
    fun remove(key: String)
    fun release()
    fun submitRequest(request: TaskRequest, config: AdConfig, success: Consumer<Tagged<TaskRequest>?>): SessionState?
}
