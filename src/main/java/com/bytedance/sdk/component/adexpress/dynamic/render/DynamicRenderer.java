/*
 * Turns an ad's template JSON into a native view tree and reports a single success or failure to
 * the caller's RenderCallback. render() arms a timeout and, on the chosen thread, calls renderAd,
 * which validates the template and asks the TemplateProvider to load it. The provider's
 * onNodeReady callback cancels the timeout, sorts the node tree, rewrites it into parent-relative
 * coordinates and has the DynamicRootView build the views. Failures go to the root view with a
 * code that depends on whether the provider is a TemplateLoader; the root view has this object as
 * its RenderListener, and onRenderFinished passes on only the first result.
 */
package com.bytedance.sdk.component.adexpress.dynamic.render;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.adexpress.ClickMeta;
import com.bytedance.sdk.component.adexpress.dynamic.base.CacheRequest;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicRootView;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.ReleasableView;
import com.bytedance.sdk.component.adexpress.dynamic.layout.TemplateProvider;
import com.bytedance.sdk.component.adexpress.dynamic.layout.TemplateLoader;
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicAdModel;
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicNode;
import com.bytedance.sdk.component.adexpress.template.validate.TemplateValidator;
import com.bytedance.sdk.component.adexpress.theme.ThemeStatusBroadcastReceiver;
import com.bytedance.sdk.component.adexpress.timeout.DynamicClickListener;
import com.bytedance.sdk.component.adexpress.timeout.ExpressListener;
import com.bytedance.sdk.component.adexpress.timeout.ExpressRenderer;
import com.bytedance.sdk.component.adexpress.timeout.RenderCallback;
import com.bytedance.sdk.component.adexpress.timeout.RenderListener;
import com.bytedance.sdk.component.adexpress.timeout.RenderResult;
import com.bytedance.sdk.component.adexpress.util.TaskExecutor;
import com.bytedance.sdk.component.utils.HandlerUtils;
import com.bytedance.sdk.component.utils.Logger2;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 负责渲染流程，包括布局的矫正和view的构建。
 */
public class DynamicRenderer implements ExpressRenderer, RenderListener {


    /**
     * Supplies the DynamicNode tree; whether it is a TemplateLoader selects the render type and
     * every error code below.
     */
    private TemplateProvider viewFactory;
    private DynamicRootView rootView;
    private RenderCallback renderCallback;
    /**
     * One-shot guard: once onRenderFinished sets it, it is never reset, so later results are
     * dropped.
     */
    private AtomicBoolean rendering = new AtomicBoolean(false);
    private DynamicClickListener clickListener;
    /**
     * When true, the render starts on the worker handler and views are built on whatever thread
     * delivers the node; otherwise both are moved to the main thread. It is volatile because those
     * threads read it.
     */
    private volatile boolean delayed = false;
    /**
     * Pending timeout armed by render(); it is cancelled once the node tree arrives.
     */
    private ScheduledFuture<?> timeoutTask;
    private ExpressListener adModel;
    private Context context;

    public DynamicRenderer(Context context, ThemeStatusBroadcastReceiver broadcastReceiver, boolean canInteract, TemplateProvider viewFactory, ExpressListener adModel, CacheRequest request) {
        this.context = context;
        this.rootView = new DynamicRootView(context, broadcastReceiver, canInteract, adModel, request);
        this.viewFactory = viewFactory;
        this.adModel = adModel;
        // Lets the root view's render results and click events come back to this renderer.
        rootView.setRenderListener(this);
        this.adModel = adModel;
    }

    /**
     * cancel(false) does not interrupt a timeout already running. The reference is cleared only
     * when a cancel happened, and any Throwable is only logged.
     */
    private void cancelScheduledTask() {

        try {
            if (timeoutTask != null && !timeoutTask.isCancelled()) {
                timeoutTask.cancel(false);
                timeoutTask = null;
            }
        } catch (Throwable e) {
            Logger2.logThrowable(e);
        }
    }

    /**
     * 对外提供view的方法。使用完成后调用release()释放资源
     */
    public DynamicRootView getView() {
        return getRootView();
    }

    public void pauseRender() {
        rootView.pause();
    }

    public void resumeRender() {
        rootView.resume();
    }

    public DynamicRootView getRootView() {
        return rootView;
    }

    /**
     * Recurses depth-first and converts each node's top and right from absolute to parent-relative
     * values, also shifting right and bottom between a node and its children when a marked
     * grandchild asks for it.
     */
    private void adjustLayout(DynamicNode node) {

        if (node == null) return;
        List<DynamicNode> array = node.getChildren();
        float arg = 0;
        if (array != null && array.size() > 0) {
            for (DynamicNode item : array) {
                float right = 0;
                // A grandchild scan happens only for children whose right fits within the node's
                // right minus that child's bottom.
                if (item.getRight() <= (node.getRight() - item.getBottom())) {
                    List<DynamicNode> innerArray = item.getChildren();
                    if (innerArray != null && innerArray.size() > 0) {
                        for (DynamicNode innerItem : innerArray) {
                            if (innerItem.getStyle().getType().equals(NativeDecoder.decodeString(new byte[]{}, 36))) {
                                right = innerItem.getStyle().getConfigCode();
                                // When several grandchildren match, the last one sets right and
                                // arg.
                                arg = -right + node.getRight() - item.getRight() + item.getStyle().getConfig().getPadding();
                            }
                        }
                    }
                }
                // The child is converted while this node still holds absolute coordinates, so the
                // subtraction inside the recursion uses the right parent values.
                adjustLayout(item);
                // Example: a config code of -20 raises the child's bottom by 20, lowers its right
                // by 20, and raises each grandchild's right by 20. Values above -15, including the
                // default 0, change nothing.
                if (right <= -15) {
                    item.setBottom(item.getBottom() - right);
                    item.setRight(item.getRight() + right);
                    for (DynamicNode childItem : item.getChildren()) {
                        childItem.setRight(childItem.getRight() - right);
                    }
                }

            }
        }

        // The root keeps its absolute values; only nodes with a parent are converted.
        DynamicNode parent = node.getParent();
        if (parent == null) {
            return;
        }
        //纠正自己
        float top = node.getTop();
        // Example: a node top of 120 under a parent top of 100 becomes 20.
        float curTop = top - parent.getTop();

        float right = node.getRight();
        float curRight = right - parent.getRight();

        node.setTop(curTop);
        node.setRight(curRight);

        // The arg from the last matching child moves this node's right down and bottom up by that
        // amount, and pushes each child's right up by it.
        if (arg > 0) {
            node.setRight(node.getRight() - arg);
            node.setBottom(node.getBottom() + arg);
            for (DynamicNode childItem : node.getChildren()) {
                childItem.setRight(childItem.getRight() + arg);
            }
        }

    }

    @Override
    public View getExpressView() {
        return getView();
    }

    @Override
    public int getRenderType() {
        // Type 3 for a TemplateLoader and 2 otherwise; both the tracker and buildViews receive it.
        return viewFactory instanceof TemplateLoader ? 3 : 2;
    }

    @Override
    public void render(RenderCallback renderCallback) {
        this.renderCallback = renderCallback;
        int time = adModel.getTimeout();
        // A negative timeout fails at once, using the same code as a timeout, and nothing is
        // scheduled.
        if (time < 0) {
            int code = viewFactory instanceof TemplateLoader ? 127 : 117;
            rootView.notifyRenderFailure(code, NativeDecoder.decodeString(new byte[]{}, 151) + time);
            return;
        }

        // If no node tree arrives within time milliseconds, TimeoutRunnable reports a failure
        // through the root view.
        timeoutTask = TaskExecutor.schedule(new TimeoutRunnable(2),
                time,
                TimeUnit.MILLISECONDS);
        // In delayed mode the render always goes through the worker handler after the render
        // delay.
        if (delayed) {
            HandlerUtils.getWorkerHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    renderAd();
                }
            }, adModel.getRenderDelay());
        } else {
            // Only a call on the main thread with no render delay renders inline; every other case
            // is posted to the main handler.
            if (Looper.getMainLooper() == Looper.myLooper() && adModel.getRenderDelay() <= 0) {
                //如果主线程调用同时没有设置showduration直接渲染
                renderAd();
            } else {
                HandlerUtils.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        renderAd();
                    }
                }, adModel.getRenderDelay());
            }

        }
    }

    private void renderAd() {
        adModel.getTracker().markRenderStart(getRenderType());
        JSONObject rootDesc = adModel.getTemplateJson();
        // An invalid template fails with a message that ends with whether the JSON was null.
        if (!TemplateValidator.isValid(rootDesc)) {
            int code = viewFactory instanceof TemplateLoader ? 123 : 113;
            rootView.notifyRenderFailure(code, NativeDecoder.decodeString(new byte[]{}, 205) + (rootDesc == null));
            return;
        }
        // The callback is set before load so that it is in place before the provider can report a
        // node.
        viewFactory.setCallback(new TemplateCallback() {
            @Override
            public void onNodeReady(final DynamicNode node) {
                cancelScheduledTask();
                adModel.getTracker().markParseEnd(getRenderType());
                // Sorting comes before adjustLayout, so layout works through the children in their
                // new order.
                sortChildren(node);
                adjustLayout(node);
                // In delayed mode views are built on the callback's own thread; otherwise they are
                // posted to the main thread.
                if (delayed) {
                    renderView(node);
                } else {
                    HandlerUtils.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            renderView(node);
                        }
                    });
                }

                // Background colours are set right away on the callback thread, which can be
                // before a posted renderView runs.
                if (rootView != null && node != null) {
                    rootView.setBgColor(node.getName());
                    rootView.setBgMaterialCenterCalcColor(node.getIndexedStrings());
                }
            }
        });

        viewFactory.load(adModel);
    }

    /**
     * 根据节点树构建视图
     */
    private void renderView(DynamicNode rootNode) {
        // A null tree from the provider counts as a parse failure and uses the same codes as an
        // invalid template.
        if (rootNode == null) {

            int code = viewFactory instanceof TemplateLoader ? 123 : 113;
            rootView.notifyRenderFailure(code, NativeDecoder.decodeString(new byte[]{}, 39));
            return;
        }
        adModel.getTracker().markViewRenderStart(getRenderType());
        try {
            // Any exception while building views becomes a failure whose message carries the
            // exception text.
            rootView.buildViews(rootNode, getRenderType());
        } catch (Exception e) {
            int code = viewFactory instanceof TemplateLoader ? 128 : 118;
            rootView.notifyRenderFailure(code, NativeDecoder.decodeString(new byte[]{}, 122) + e.getMessage());
        }
    }

    /**
     * 按照层级信息给树排序
     */
    private void sortChildren(DynamicNode parent) {
        if (parent == null) return;
        List<DynamicNode> children = parent.getChildren();
        if (children != null && children.size() > 0) {
            //首先按照层级关系对象排序
            Collections.sort(children, new Comparator<DynamicNode>() {
                @Override
                public int compare(DynamicNode o1, DynamicNode o2) {

                    // Orders siblings ascending by the option of their style config; a pair where
                    // either config is null compares as equal.
                    DynamicAdModel info1 = o1.getStyle().getConfig();
                    DynamicAdModel info2 = o2.getStyle().getConfig();
                    if (info1 != null && info2 != null) {
                        // Equal options return 1 instead of 0.
                        if (info1.getOption() >= info2.getOption()) {
                            return 1;
                        } else {
                            return -1;
                        }
                    } else {
                        return 0;
                    }

                }
            });
            // Each child's own children are then sorted recursively.
            for (DynamicNode child : children) {
                if (child != null) {
                    sortChildren(child);
                }
            }
        }
    }

    /**
     * Releases depth-first, so children are released before their parent.
     */
    private void releaseViews(View view) {
        if (view == null) return;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View childView = ((ViewGroup) view).getChildAt(i);
                releaseViews(childView);
            }
        }

        if (view instanceof ReleasableView) {
            ((ReleasableView) view).releaseView();
        }

    }

    public void release() {
        releaseViews(getView());
    }

    public void setDelayed(boolean closeCallback) {
        delayed = closeCallback;
    }

    public void setSoundMuted(boolean soundMuted) {
        rootView.setSoundMute(soundMuted);
    }

    public void setClickListener(DynamicClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onRenderFinished(RenderResult renderStallat) {
        // Only the first result passes; timeout, failure and success reports that follow are
        // ignored.
        if (rendering.get()) {
            return;
        }
        rendering.set(true);
        // Success also needs at least one child view under the root; a successful result with an
        // empty root is sent as a failure using the result's own code and message.
        if (renderStallat.isSuccess() && hasRootChildren()) {
            // -1 is MATCH_PARENT, so the root fills its container.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
            rootView.setLayoutParams(params);
            this.renderCallback.onRenderSuccess(getView(), renderStallat);
        } else {
            this.renderCallback.onRenderFail(renderStallat.getErrorCode(), renderStallat.getErrorMsg());
        }
    }

    private boolean hasRootChildren() {
        if (rootView == null) {
            return false;
        }
        if (rootView.getChildCount() == 0) {
            return false;
        }
        return true;
    }

    /**
     * 超时计时器
     */
    public class TimeoutRunnable implements Runnable {
        private int type;

        public TimeoutRunnable(int type) {
            this.type = type;
        }

        @Override
        public void run() {
            // Only type 2 does anything, and render() always schedules type 2.
            if (type == 2) {
                int timeoutCode = viewFactory instanceof TemplateLoader ? 127 : 117;
                // A timeout is reported with a null message.
                rootView.notifyRenderFailure(timeoutCode, null);
            }
        }
    }

    @Override
    public void onClick(final View view, final int type, final ClickMeta meta) {
        // Clicks are dropped when no listener has been set.
        if (clickListener != null) {

            clickListener.handleClick(view, type, meta);
        }
    }

    @Override
    public void onClickWithSource(final View view, final int type, final ClickMeta meta, final int source) {
        if (clickListener != null) {

            clickListener.handleClickWithSource(view, type, meta, source);
        }
    }
}
