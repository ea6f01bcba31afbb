package ads.render

import ads.nativeview.banner.ViewOverlayHost
import app.ads.phase.TagLogger
import app.task.model.TaskRequest

/** A loaded ad that can show itself in a host (BaseAdRender implements it; in no file of the sources). */
interface AdListener {
    fun handleAd(task: TaskRequest, host: ViewOverlayHost, logger: TagLogger?): Boolean

    fun close()
}
