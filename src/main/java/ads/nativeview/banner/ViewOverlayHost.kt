/*
 * Mounts an ad View into a parent container taken from a bound AdConfig, and clears that container
 * on release. bindConfig must run first, because the parent, context, activity and lifecycle owner
 * are all read through storeLazy and are null without it. attachView detaches the view from any
 * old parent, removes marked children from the container, then adds the view.
 */
package ads.nativeview.banner

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import ad.overlay.container.ViewHost
import app.debug.monitor.config.AdConfig
import app.ads.mapping.MenuItemHelper
import app.common.text.StringDecryptor
import app.lifecycle.resolve.LifecycleOwnerResolver
import app.logging.android.AppLogger
import app.config.store.ConfigStore
import com.Oo.o.Oo.NativeDecoder

/**
 * 原生广告归一化容器实现（View 广告）。
 *
 * - 将视图挂载到父容器中（[ViewOverlayHost.attachView]）。
 */
class ViewOverlayHost : ViewHost {
	companion object {
		@JvmField
		val TAG = NativeDecoder.decodeString(
			byteArrayOf(
				57, 39, 61, 112, -38, 117, 35, -13,
				6, 0, -46, 55, 104, -115, 17, 0,
				0, 0
			),
			17
		)
	}

	private var attachedView: View? = null
	var storeLazy: AdConfig? = null
		private set

	fun bindConfig(config: AdConfig) {
		storeLazy = config
	}

	/**
	 * Throws when view is null or when no parent is available, appending adsPlat and a closing
	 * bracket to the decoded message.
	 */
	override fun attachView(view: View?, adsPlat: String) {
		if (view == null) {
			throw Exception(NativeDecoder.decodeString(
				byteArrayOf(
					-117, -33, 21, -77, -85, 106, -97, -102,
					21, 0, 70, -116, -30, 89, 2, 0,
					0, 0
				),
				2) + adsPlat + "]")
		}
		val adsLayout = parent ?: throw Exception(NativeDecoder.decodeString(
			byteArrayOf(
				-117, -33, 21, -77, -85, 106, -97, -102,
				21, 0, -23, -48, -70, -98, 3, 0,
				0, 0
			),
			24) + adsPlat + "]")
		// 匹配指定类型时让父容器铺满
		if(adsPlat == StringDecryptor.decryptString(byteArrayOf(89,-14,-20,-67,-30,-60,86,-98,24,0,4,21,108,120,50,0,0,0),164)){
			// Reuses the container's existing layout params when present, otherwise creates new
			// ones, so the container fills its own parent for this platform.
			adsLayout.layoutParams = adsLayout.layoutParams?.apply { width = android.view.ViewGroup.LayoutParams.MATCH_PARENT; height = android.view.ViewGroup.LayoutParams.MATCH_PARENT }
				?: android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT)
		}
		// The view is detached from any current parent first, because addView throws if the child
		// already has one.
		MenuItemHelper.removeMarkedChildren(adsLayout)
		(view.parent as? ViewGroup)?.removeView(view)
		attachedView = view
		adsLayout.addView(view)
	}

	override fun getParent(): ViewGroup? {
		return storeLazy?.parent
	}
	/**
	 * Prefers the config's activity and falls back to the parent's context; getLifecycleOwner
	 * resolves from this value.
	 */
	val context: Context?
		get() = storeLazy?.activity ?: storeLazy?.parent?.context
	override fun getActivity(): Activity? {
		return storeLazy?.activity ?: parent?.context?.let { LifecycleOwnerResolver.findActivity(it) }
	}

	fun release() {
		AppLogger.debug(ConfigStore, NativeDecoder.decodeString(byteArrayOf(), 156), StringDecryptor.decryptString(byteArrayOf(-105, -52, -70, -96, 4, -59, -113, -29, 22, -54, 55, 25, -85, -24, -84, 29, -32, -36, -13, 114), 192))
		parent?.let { MenuItemHelper.removeMarkedChildren(it) }
		// Marked children are removed before close and nulling, while the parent is still
		// reachable through storeLazy.
		storeLazy?.close()
		storeLazy = null
	}
	fun getLifecycleOwner(): LifecycleOwner? {
        return context?.let { LifecycleOwnerResolver.findLifecycleOwner(it) }
    }
}
