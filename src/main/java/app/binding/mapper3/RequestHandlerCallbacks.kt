package app.binding.mapper3

import app.lifecycle.loader.LoaderEventListener
import app.task.model.TaskRequest

// RequestHandler's event callbacks (in no file): each hands the request to the listener's callback of the same event.

internal fun observeOnClick(listener: LoaderEventListener): suspend (TaskRequest) -> Unit = { listener.onClick(it) }
internal fun observeOnClose(listener: LoaderEventListener): suspend (TaskRequest) -> Unit = { listener.onClose(it) }
internal fun observeOnCloseOnce(listener: LoaderEventListener): suspend (TaskRequest) -> Unit = { listener.onCloseOnce(it) }
internal fun observeOnComplete(listener: LoaderEventListener): suspend (TaskRequest) -> Unit = { listener.onComplete(it) }
internal fun observeOnCompleteOnce(listener: LoaderEventListener): suspend (TaskRequest) -> Unit = { listener.onCompleteOnce(it) }
internal fun observeOnFail(listener: LoaderEventListener): suspend (TaskRequest) -> Unit = { listener.onFail(it) }
internal fun observeOnFailOnce(listener: LoaderEventListener): suspend (TaskRequest) -> Unit = { listener.onFailOnce(it) }
internal fun observeOnLoad(listener: LoaderEventListener): suspend (TaskRequest) -> Unit = { listener.onLoad(it) }
internal fun observeOnLoadOnce(listener: LoaderEventListener): suspend (TaskRequest) -> Unit = { listener.onLoadOnce(it) }
internal fun observeOnOpen(listener: LoaderEventListener): suspend (TaskRequest) -> Unit = { listener.onOpen(it) }
internal fun observeOnReward(listener: LoaderEventListener): suspend (TaskRequest) -> Unit = { listener.onReward(it) }
internal fun observeOnRewardOnce(listener: LoaderEventListener): suspend (TaskRequest) -> Unit = { listener.onRewardOnce(it) }
internal fun observeOnShowOnce(listener: LoaderEventListener): suspend (TaskRequest) -> Unit = { listener.onShowOnce(it) }
internal fun removeOnClick(listener: LoaderEventListener): suspend (TaskRequest) -> Unit = { listener.onClick(it) }
internal fun removeOnClose(listener: LoaderEventListener): suspend (TaskRequest) -> Unit = { listener.onClose(it) }
internal fun removeOnCloseOnce(listener: LoaderEventListener): suspend (TaskRequest) -> Unit = { listener.onCloseOnce(it) }
internal fun removeOnComplete(listener: LoaderEventListener): suspend (TaskRequest) -> Unit = { listener.onComplete(it) }
internal fun removeOnFail(listener: LoaderEventListener): suspend (TaskRequest) -> Unit = { listener.onFail(it) }
internal fun removeOnFailOnce(listener: LoaderEventListener): suspend (TaskRequest) -> Unit = { listener.onFailOnce(it) }
internal fun removeOnLoad(listener: LoaderEventListener): suspend (TaskRequest) -> Unit = { listener.onLoad(it) }
internal fun removeOnLoadOnce(listener: LoaderEventListener): suspend (TaskRequest) -> Unit = { listener.onLoadOnce(it) }
internal fun removeOnOpen(listener: LoaderEventListener): suspend (TaskRequest) -> Unit = { listener.onOpen(it) }
internal fun removeOnReward(listener: LoaderEventListener): suspend (TaskRequest) -> Unit = { listener.onReward(it) }
internal fun removeOnRewardOnce(listener: LoaderEventListener): suspend (TaskRequest) -> Unit = { listener.onRewardOnce(it) }
internal fun removeOnShow(listener: LoaderEventListener): suspend (TaskRequest) -> Unit = { listener.onShow(it) }
internal fun removeOnShowOnce(listener: LoaderEventListener): suspend (TaskRequest) -> Unit = { listener.onShowOnce(it) }
internal fun retryOnClick(listener: LoaderEventListener): suspend (TaskRequest) -> Unit = { listener.onClick(it) }
internal fun retryOnClose(listener: LoaderEventListener): suspend (TaskRequest) -> Unit = { listener.onClose(it) }
internal fun retryOnCloseOnce(listener: LoaderEventListener): suspend (TaskRequest) -> Unit = { listener.onCloseOnce(it) }
internal fun retryOnComplete(listener: LoaderEventListener): suspend (TaskRequest) -> Unit = { listener.onComplete(it) }
internal fun retryOnCompleteOnce(listener: LoaderEventListener): suspend (TaskRequest) -> Unit = { listener.onCompleteOnce(it) }
internal fun retryOnFail(listener: LoaderEventListener): suspend (TaskRequest) -> Unit = { listener.onFail(it) }
internal fun retryOnFailOnce(listener: LoaderEventListener): suspend (TaskRequest) -> Unit = { listener.onFailOnce(it) }
internal fun retryOnLoad(listener: LoaderEventListener): suspend (TaskRequest) -> Unit = { listener.onLoad(it) }
internal fun retryOnLoadOnce(listener: LoaderEventListener): suspend (TaskRequest) -> Unit = { listener.onLoadOnce(it) }
internal fun retryOnOpen(listener: LoaderEventListener): suspend (TaskRequest) -> Unit = { listener.onOpen(it) }
internal fun retryOnReward(listener: LoaderEventListener): suspend (TaskRequest) -> Unit = { listener.onReward(it) }
internal fun retryOnRewardOnce(listener: LoaderEventListener): suspend (TaskRequest) -> Unit = { listener.onRewardOnce(it) }
internal fun retryOnShow(listener: LoaderEventListener): suspend (TaskRequest) -> Unit = { listener.onShow(it) }
internal fun retryOnShowOnce(listener: LoaderEventListener): suspend (TaskRequest) -> Unit = { listener.onShowOnce(it) }
internal fun startOnClick(listener: LoaderEventListener): suspend (TaskRequest) -> Unit = { listener.onClick(it) }
internal fun startOnClose(listener: LoaderEventListener): suspend (TaskRequest) -> Unit = { listener.onClose(it) }
internal fun startOnCloseOnce(listener: LoaderEventListener): suspend (TaskRequest) -> Unit = { listener.onCloseOnce(it) }
internal fun startOnCompleteOnce(listener: LoaderEventListener): suspend (TaskRequest) -> Unit = { listener.onCompleteOnce(it) }
internal fun startOnFail(listener: LoaderEventListener): suspend (TaskRequest) -> Unit = { listener.onFail(it) }
internal fun startOnFailOnce(listener: LoaderEventListener): suspend (TaskRequest) -> Unit = { listener.onFailOnce(it) }
internal fun startOnLoad(listener: LoaderEventListener): suspend (TaskRequest) -> Unit = { listener.onLoad(it) }
internal fun startOnLoadOnce(listener: LoaderEventListener): suspend (TaskRequest) -> Unit = { listener.onLoadOnce(it) }
internal fun startOnOpen(listener: LoaderEventListener): suspend (TaskRequest) -> Unit = { listener.onOpen(it) }
internal fun startOnReward(listener: LoaderEventListener): suspend (TaskRequest) -> Unit = { listener.onReward(it) }
internal fun startOnRewardOnce(listener: LoaderEventListener): suspend (TaskRequest) -> Unit = { listener.onRewardOnce(it) }
internal fun startOnShow(listener: LoaderEventListener): suspend (TaskRequest) -> Unit = { listener.onShow(it) }
internal fun startOnShowOnce(listener: LoaderEventListener): suspend (TaskRequest) -> Unit = { listener.onShowOnce(it) }
