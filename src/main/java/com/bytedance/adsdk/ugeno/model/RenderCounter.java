/*
 * Tracks render progress for a built tree. During inflation, countClickEvents counts attribute
 * pairs whose key matches and whose value has a fixed prefix into totalNodes. computeThreshold
 * then sets pendingCount to ratio times that total. The view callbacks onNodeRendered,
 * onRenderStart and onRenderEnd bump atomic counters and compare them against those two numbers,
 * re-checking inside synchronized blocks before building a RenderEvent.
 */
package com.bytedance.adsdk.ugeno.model;

import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;
import android.text.TextUtils;

import com.bytedance.adsdk.ugeno.view.BaseView;

import java.util.concurrent.atomic.AtomicInteger;


/**
 * 渲染状态计数器
 * <p>
 * 统计节点渲染开始、结束事件的次数，并在达到阈值时构造相应的渲染事件
 * </p>
 */
@SuppressWarnings("all")
public class RenderCounter implements ImageListener {

    /**
     * 开始渲染事件计数器
     */
    private AtomicInteger startCount = new AtomicInteger();

    /**
     * 渲染完成事件计数器
     */
    private AtomicInteger finishCount = new AtomicInteger();

    /**
     * 渲染状态监听器
     */
    private ContentSpec stateListener;

    /**
     * 加载监听器
     */
    private LoadListener loadListener;

    /**
     * 节点渲染计数器
     */
    private AtomicInteger renderCount = new AtomicInteger();

    /**
     * 渲染进度阈值比例
     */
    private float ratio;

    /**
     * 节点总数
     */
    private AtomicInteger totalNodes = new AtomicInteger();

    /**
     * 待处理节点数量
     */
    private AtomicInteger pendingCount = new AtomicInteger();

    /**
     * 节点回调接口
     */
    private NodeCallback callback;

    /**
     * 检查是否有待处理的渲染任务
     *
     * @return 如果存在待处理节点则返回true，否则返回false
     */
    public boolean hasPending() {
        // True only after computeThreshold has produced a value above zero.
        return pendingCount.get() > 0;
    }

    /**
     * 计算并返回渲染阈值
     *
     * @return 根据渲染比例计算出的阈值
     */
    public int computeThreshold() {
        // 根据节点总数和渲染比例计算阈值，并更新待处理计数
        int threshold = (int) (ratio * totalNodes.get());
        // The cast truncates toward zero; for example, ratio 0.5 with 5 counted nodes gives (int)
        // 2.5 = 2.
        pendingCount.set(threshold);
        return threshold;
    }

    /**
     * 键名匹配且取值带指定前缀时，增加节点总数
     *
     * @param dimension 属性名
     * @param event     属性值
     */
    public void countClickEvents(String dimension, String event) {
        // Null or empty keys and values are ignored.
        if (TextUtils.isEmpty(dimension) || TextUtils.isEmpty(event)) {
            return;
        }

        // Either of two attribute names counts, but only when the value starts with the fixed
        // prefix.
        boolean keyMatches = TextUtils.equals(dimension, NativeDecoder.decode(new byte[]{}, 0))
                || TextUtils.equals(dimension, StringDecryptor.decrypt(new byte[]{}, 239));
        if (keyMatches && event.startsWith(NativeDecoder.decode(new byte[]{}, 144))) {
            totalNodes.incrementAndGet();
        }
    }

    /**
     * 节点渲染回调
     *
     * @param node   节点
     * @param string 字符串参数
     */
    @Override
    public void onNodeRendered(BaseView node, String string) {
        // The partial threshold is met once renders exceed total minus pending. With 5 total and 2
        // pending, this happens from the 4th render on, since 4 > 3. The condition is checked
        // again under the lock.
        int currentCount = renderCount.incrementAndGet();
        // 检查是否达到部分完成阈值
        if (currentCount > totalNodes.get() - pendingCount.get()) {
            synchronized (this) {
                if (currentCount > totalNodes.get() - pendingCount.get()
                        && callback != null) {
                    RenderEvent part = new RenderEvent();
                    part.setType(-3);
                    part.setMessage(NativeDecoder.decode(new byte[]{}, 35));
                    part.setNode(node.findRootView(node));
                }
            }
        }
    }

    /**
     * 设置节点回调
     *
     * @param callback 节点回调实例
     */
    public void setCallback(NodeCallback callback) {
        this.callback = callback;
    }

    /**
     * 设置状态监听器
     *
     * @param listener 状态监听器实例
     */
    public void setStateListener(ContentSpec listener) {
        this.stateListener = listener;
    }

    /**
     * 渲染开始回调
     */
    @Override
    public void onRenderStart() {
        // Only the call that brings the count to 1 enters the synchronized block.
        startCount.incrementAndGet();
        // 首次开始渲染时的同步处理
        if (startCount.get() == 1) {
            synchronized (this) {
                startCount.get();
            }
        }
    }

    /**
     * 渲染结束回调
     *
     * @param node   节点
     * @param string 字符串参数
     */
    @Override
    public void onRenderEnd(BaseView node, String string) {
        // Uses equality, so only the call whose count equals pendingCount qualifies; with 2
        // pending, that is the 2nd call. With 0 pending it never matches, because the first count
        // is 1.
        int currentCount = finishCount.incrementAndGet();
        // 检查是否达到最终完成阈值
        if (currentCount == pendingCount.get()) {
            synchronized (this) {
                if (finishCount.get() == pendingCount.get()) {
                    if (loadListener != null) {
                        totalNodes.get();
                    }
                    // 构造完成事件
                    if (callback != null) {
                        RenderEvent part = new RenderEvent();
                        part.setType(0);
                        part.setNode(node.findRootView(node));
                    }
                }
            }
        }
    }
}
