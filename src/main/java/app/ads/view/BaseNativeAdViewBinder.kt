/*
 * Renders a native ad's creative into a layout supplied by a subclass, and tracks which child
 * views should receive interaction. createView first clears the tracked list and gets the root
 * from getRoot. Then, for each non-null component view, it stores that view's id in the item's
 * extras under a decoded key, fills the view from the item and adds it to the list. registerView
 * later passes that list to the item's childViews consumer, so it must run after createView.
 * setView holds the root only softly, so getView can return null after memory pressure.
 */
package app.ads.view

import app.common.text.StringDecryptor
import ads.banner.model.ActivityHost
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.image.loader2.ImagePreloader
import app.network.model2.Consumer
import com.Oo.o.Oo.NativeDecoder
import java.lang.ref.SoftReference

/**
 * 原生广告视图绑定器基类
 *
 * 实现 [AdViewProvider] 接口，提供广告创意的渲染逻辑。
 * 子类通过重写各视图 getter 提供广告视图中的各组件，
 * 本类负责在 [createView] 中将创意数据填充到这些视图上。
 *
 * ## 使用流程
 *
 * 1. [createView]：通过 [getRoot] 获取根视图，填充创意数据
 * 2. [registerView]：将容器和需要交互的子视图交给创意的注册回调
 * 3. [setView]：将根视图缓存到 [SoftReference] 中
 * 4. [showConsumer]：等待视图完成布局后回调
 *
 * @see AdViewProvider 广告视图提供者接口
 */
abstract class BaseNativeAdViewBinder : AdViewProvider {

    /** 软引用缓存的根视图 */
    private var viewRef: SoftReference<View>? = null

    /** 需要注册的交互视图列表 */
    private val registerViews = mutableListOf<View>()

    /** 创建广告根视图 */
    abstract fun getRoot(context: Context, parent: ViewGroup, item: ActivityHost): View

    open val layoutId: Int = 0
    open val mediaContainer: ViewGroup? = null
    open val titleView: TextView? = null
    open val descView: TextView? = null
    open val actionButtonView: TextView? = null
    open val iconView: ImageView? = null
    open val logoView: ImageView? = null
    open val markView: View? = null
    open val closeView: View? = null

    override fun createView(context: Context, parent: ViewGroup, item: ActivityHost): View {
        // Clearing first stops views from an earlier createView call from being registered again
        // for this item.
        registerViews.clear()
        // The root is created before any component getter is read, so overrides that depend on the
        // inflated layout can rely on this order.
        val view = getRoot(context, parent, item)
        item.putExtra(NativeDecoder.decodeString(byteArrayOf(), 89), layoutId)

        mediaContainer?.let { container ->
            registerViews.add(container)
            item.putExtra(NativeDecoder.decodeString(byteArrayOf(), 134), container.id)
            // The creative view is detached from its current parent before addView, because
            // addView throws IllegalStateException if the child already has a parent; clearing the
            // container leaves this creative as its only child.
            container.removeAllViews()
            (item.view.parent as? ViewGroup)?.removeAllViews()
            container.addView(item.view)
        }

        titleView?.let {
            registerViews.add(it)
            item.putExtra(NativeDecoder.decodeString(byteArrayOf(), 250), it.id)
            it.text = item.title
        }

        descView?.let {
            registerViews.add(it)
            item.putExtra(StringDecryptor.decryptString(byteArrayOf(), 83), it.id)
            it.text = item.label
        }

        actionButtonView?.let {
            registerViews.add(it)
            item.putExtra(StringDecryptor.decryptString(byteArrayOf(), 53), it.id)
            it.text = item.description
        }

        iconView?.let {
            registerViews.add(it)
            item.putExtra(NativeDecoder.decodeString(byteArrayOf(), 115), it.id)

            // The icon is not set directly: the preloader fills the ImageView from the item's
            // caption, sized to that view.
            ImagePreloader.getInstance().preloadSized(it, item.caption)
        }

        logoView?.let {
            registerViews.add(it)
            item.putExtra(NativeDecoder.decodeString(byteArrayOf(), 43), it.id)
            val bitmap = item.image
            // A recycled bitmap cannot be drawn, so a null or recycled image leaves the logo's
            // visibility and content unchanged.
            if (bitmap != null && !bitmap.isRecycled) {
                it.visibility = View.VISIBLE
                it.setImageBitmap(bitmap)
            }
        }

        markView?.let {
            registerViews.add(it)
            item.putExtra(StringDecryptor.decryptString(byteArrayOf(), 142), it.id)
            // The mark shows only when extraText equals the decoded value; in every other case it
            // is GONE and takes no layout space.
            if (item.extraText == StringDecryptor.decryptString(byteArrayOf(), 38)) {
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }

        // Clicks on the close view go to the item's click listener, and are ignored when that
        // listener is null.
        closeView?.setOnClickListener { item.clickListener?.onClick(it) }

        return view
    }

    override fun getView(): View? {
        return viewRef?.get()
    }

    override fun registerView(context: Context, parent: ViewGroup, item: ActivityHost) {
        // When childViews is null, nothing is registered.
        item.childViews?.accept(parent, registerViews)
    }

    override fun setView(view: View) {
        viewRef = SoftReference(view)
    }

    override fun showConsumer(viewGroup: ViewGroup, consumer: Consumer<Boolean>) {
        // If layout is already done and none is pending, the consumer is called at once instead of
        // waiting for another layout pass.
        if (ViewCompat.isLaidOut(viewGroup) && !viewGroup.isLayoutRequested) {
            consumer.accept(true)
            return
        }
        viewGroup.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                // The listener removes itself, so the consumer runs once per call; it is only ever
                // given true.
                v.removeOnLayoutChangeListener(this)
                consumer.accept(true)
            }
        })
    }

    companion object {
        private val TAG = StringDecryptor.decryptString(byteArrayOf(), 231)
    }
}
