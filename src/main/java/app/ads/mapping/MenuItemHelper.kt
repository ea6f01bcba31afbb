/*
 * Stateless helpers around ad requests: they route a request state to the matching request
 * callback, strip aspect-ratio frames out of a container, build readable descriptions of a request
 * and its AdMob payload, check a type string against the current request configuration, copy tag,
 * priority and headers between an AdRequest and a TaskRequest, and turn ad type constants into
 * labels. The methods do not call each other and need no set-up; the list checks read the
 * configuration afresh on every call.
 */
package app.ads.mapping

import android.view.View
import android.view.ViewGroup
import app.common.text.StringDecryptor
import app.config.store.ConfigStore
import app.debug.monitor.RequestConfig
import app.logging.android.AppLogger
import app.task.model.TaskRequest
import app.widget.ratio.AspectRatioFrameLayout
import ad.overlay.container.AdRequest
import ads.nativeview.banner.AdRequestState
import com.Oo.o.Oo.NativeDecoder
import java.util.Locale

/**
 * 广告请求相关的工具方法
 */
object MenuItemHelper {

    /**
     * Decoded once, when the object is first initialized.
     */
    @JvmField
    val TAG: String = NativeDecoder.decodeString(byteArrayOf(), 116)

    /**
     * 记录动作类型后，按类型调用请求对应的处理方法
     */
    fun dispatchAction(request: AdRequest, actionType: AdRequestState) {
        // The log line is written before the switch, so states that have no callback are logged
        // too.
        ConfigStore.log(StringDecryptor.decryptString(byteArrayOf(), 112),
            StringDecryptor.decryptString(byteArrayOf(), 115) + (actionType))
        // Only three states reach a callback; every other state is ignored without error.
        when (actionType) {
            AdRequestState.AppHolder -> request.onLoaded()
            AdRequestState.createdAt -> request.onShown()
            AdRequestState.AdEvent -> request.onClosed()
            else -> {
            }
        }
    }

    /**
     * 遍历所有子View，找到并移除AspectRatioFrameLayout类型的布局
     */
    fun removeMarkedChildren(container: ViewGroup) {
        // The list is created only once the first match is found, so a container with no matching
        // child allocates nothing.
        var target: MutableList<View>? = null // 待移除的视图列表
        val count = container.childCount
        var i = 0
        // Matches are only collected here and removed in a second pass, because removing during
        // this indexed loop would shift later children down and skip some of them.
        while (i < count) {
            val child = container.getChildAt(i)
            if (child is AspectRatioFrameLayout) {
                if (target == null) {
                    target = ArrayList<View>()
                }
                target.add(child)
            }
            i++
        }
        if (target != null && !target.isEmpty()) {
            for (v in target) {
                container.removeView(v)
            }
        }
    }


    /**
     * 仅对 TYPE_ADMOB 类型拼接其附带信息的描述，否则返回空串
     */
    fun describeEntry(request: AdRequest?, t: Int): String {
        // Any type other than AdMob returns an empty string, as do a null request and a request
        // without payload.
        if (t != AdRequest.TYPE_ADMOB) {
            return ""
        }
        val adMobInfo = if (request == null) null else request.getPayload()
        if (adMobInfo == null) {
            return ""
        }

        // Each payload field is added with its own prefix and suffix only when it is non-null and
        // non-empty; adExtra gets a prefix only.
        val sb = StringBuilder()
        sb.append(StringDecryptor.decryptString(byteArrayOf(), 54))

        // 只拼接非空字段
        if (adMobInfo.adId != null && !adMobInfo.adId.isEmpty()) {
            sb.append(NativeDecoder.decodeString(byteArrayOf(), 73)).append(adMobInfo.adId)
                .append(StringDecryptor.decryptString(byteArrayOf(), 214))
        }

        if (adMobInfo.adType != null && !adMobInfo.adType.isEmpty()) {
            sb.append(StringDecryptor.decryptString(byteArrayOf(), 199))
                .append(adMobInfo.adType)
                .append(NativeDecoder.decodeString(byteArrayOf(), 104))
        }

        if (adMobInfo.adTitle != null && !adMobInfo.adTitle.isEmpty()) {
            sb.append(NativeDecoder.decodeString(byteArrayOf(), 1)).append(adMobInfo.adTitle)
                .append(NativeDecoder.decodeString(byteArrayOf(), 17))
        }

        if (adMobInfo.adExtra != null && !adMobInfo.adExtra.isEmpty()) {
            sb.append(StringDecryptor.decryptString(byteArrayOf(), 31)).append(adMobInfo.adExtra)
        }
        // The closing text is always appended, so a payload whose fields are all empty still
        // yields the opening and closing text.
        sb.append(StringDecryptor.decryptString(byteArrayOf(), 143))

        return sb.toString()
    }


    /**
     * 将请求的各项数据拼接为可读字符串，请求为空时返回固定文本
     */
    fun describeItem(request: AdRequest?): String {
        // A null request returns fixed text. Otherwise id, type, placement, lower-cased layout
        // tag, status and priority are joined in that order. The layout tag must be non-null here,
        // because the !! throws on null.
        return if (request == null) NativeDecoder.decodeString(byteArrayOf(), 39) else StringBuilder(StringDecryptor.decryptString(byteArrayOf(), 82)).append(request.getId()).append(
            NativeDecoder.decodeString(byteArrayOf(), 143)
        )
            .append(request.type).append(NativeDecoder.decodeString(byteArrayOf(), 144)).append(
                request.getPlacement()
            ).append(
                NativeDecoder.decodeString(byteArrayOf(), 230)
            ).append(
                request.getLayoutTag()!!.lowercase(Locale.getDefault())
            ).append(
                NativeDecoder.decodeString(byteArrayOf(), 253)
            ).append(request.getStatus()).append(StringDecryptor.decryptString(byteArrayOf(), 221))
            .append(request.getPriority()).toString()
    }

    /**
     * 判断类型是否在当前配置的第一列表中，无配置时返回 false
     */
    fun isInFirstList(type: String): Boolean {
        // The second argument picks the list (0, 1, 2 for first, second, third). A missing
        // configuration gives false instead of throwing.
        val itemFilter = RequestConfig.getInstance().currentConfig
        return itemFilter != null && itemFilter.matchesPrimary(type, 0)
    }

    /**
     * 判断类型是否在当前配置的第二列表中，无配置时返回 false
     */
    fun isInSecondList(type: String): Boolean {
        val itemFilter = RequestConfig.getInstance().currentConfig
        return itemFilter != null && itemFilter.matchesPrimary(type, 1)
    }

    /**
     * 判断类型是否在当前配置的第三列表中，无配置时返回 false
     */
    fun isInThirdList(type: String): Boolean {
        val itemFilter = RequestConfig.getInstance().currentConfig
        return itemFilter != null && itemFilter.matchesPrimary(type, 2)
    }

    /**
     * 将请求的标签和优先级写入任务请求，并把任务请求的头信息加到请求上
     */
    fun fillFromItem(request: AdRequest?, task: TaskRequest) {
        // A null request leaves the task unchanged.
        if (request == null) {
            return
        }
        // The tag is lower-cased with the default locale, and a null tag becomes an empty string
        // rather than null.
        task.tag = request.getLayoutTag()?.lowercase(Locale.getDefault()) ?: ""
        task.priority = request.getPriority()

        // Headers are copied from the task onto the request as extras. Null headers are skipped.
        val headers = task.headers
        if (headers != null) {
            for (each in headers.entries) {
                request.putExtra(each.key, each.value)
            }
        }
    }

    /**
     * 将广告类型常量转换为可读名称，并附上其数值
     */
    fun typeName(type: Int): String {
        var name: String
        when (type) {
            AdRequest.TYPE_FACEBOOK -> name = StringDecryptor.decryptString(byteArrayOf(), 26)
            AdRequest.TYPE_ADMOB -> name = StringDecryptor.decryptString(byteArrayOf(), 55)
            AdRequest.TYPE_APPLOVIN -> name = NativeDecoder.decodeString(byteArrayOf(), 22)
            AdRequest.TYPE_UNITY -> name = NativeDecoder.decodeString(byteArrayOf(), 121)
            AdRequest.TYPE_IRONSOURCE -> name = StringDecryptor.decryptString(byteArrayOf(), 132)
            AdRequest.TYPE_PANGLE -> name = NativeDecoder.decodeString(byteArrayOf(), 7)
            AdRequest.TYPE_MINTEGRAL -> name = NativeDecoder.decodeString(byteArrayOf(), 208)
            AdRequest.TYPE_VUNGLE -> name =StringDecryptor.decryptString(byteArrayOf(), 152)
            else -> name = ""
        }
        // Unknown types keep an empty name but still get the value in brackets, so type 99 yields
        // "[99]".
        return name + "[" + type + "]"
    }

}
