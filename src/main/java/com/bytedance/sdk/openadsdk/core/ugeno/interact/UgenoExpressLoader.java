/*
 * Builds a template-driven view tree from JSON on the main thread and forwards its events. load
 * moves the work onto the main looper when it is called from another thread. loadTemplate then
 * renders the tree, registers this object as touch and render listener, and applies the extra
 * data. It reports success or failure both to the PageStayReporter and to the caller's listener.
 * Level-1 component events go to the RenderCallback and touches go to the TouchListener; both are
 * set through setters and may be absent.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.interact;

import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.adsdk.ugeno.action.ActionData;
import com.bytedance.adsdk.ugeno.model.ActionHandler;
import com.bytedance.adsdk.ugeno.model.ComponentNode;
import com.bytedance.adsdk.ugeno.model.NodeTreeBuilder;
import com.bytedance.adsdk.ugeno.model.TouchListener;
import com.bytedance.adsdk.ugeno.view.BaseView;
import com.bytedance.sdk.openadsdk.core.MainHandler;
import com.bytedance.sdk.openadsdk.core.event.PageStayReporter;
import com.bytedance.sdk.openadsdk.core.ugeno.widget.ExpressUGTemplateListener;

import org.json.JSONObject;

public class UgenoExpressLoader implements TouchListener, ActionHandler {
    private Context context;
    private PageStayReporter reporter;
    private String templateName;
    private int loadType;
    private BaseView<View> rootView;
    private RenderCallback renderCallback;
    private TouchListener touchListener;

    public UgenoExpressLoader(Context context, PageStayReporter reporter,String templateName, int loadType) {
        this.context = context;
        this.reporter = reporter;
        this.templateName = templateName;
        this.loadType = loadType;
    }

    /**
     * Failure is detected only by a null root from renderFromData. In that case an error code of
     * -1 is reported, the listener gets onTemplateFailed with an empty message, and no listeners
     * are attached to the builder.
     */
    private void loadTemplate(JSONObject data, JSONObject ext, ExpressUGTemplateListener expressUGTemplateListener) {
        NodeTreeBuilder builder = new NodeTreeBuilder(context);
        rootView = builder.renderFromData(data);
        if (rootView == null) {
            if (reporter != null) {
                reporter.reportError(-1, NativeDecoder.decodeString(new byte[]{}, 169));
            }
            if (expressUGTemplateListener != null) {
                expressUGTemplateListener.onTemplateFailed(-1, "");
            }
            return;
        }
        // Listeners are attached only after a successful render, and before refresh(ext) applies
        // the extra data.
        builder.setTouchListener(this);
        builder.setRenderListener(this);
        builder.refresh(ext);
        if (reporter != null) {
            reporter.reportFinish(0L);
        }
        if (expressUGTemplateListener != null) {
            expressUGTemplateListener.onTemplateLoaded(rootView);
        }
    }

    public void load(final JSONObject data, final JSONObject ext, final ExpressUGTemplateListener expressUGTemplateListener) {
        // On the main thread the template renders synchronously, so the listener fires before load
        // returns. From any other thread the work is posted and the listener fires later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loadTemplate(data, ext, expressUGTemplateListener);
        } else {
            MainHandler.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    loadTemplate(data, ext, expressUGTemplateListener);
                }
            });
        }
    }

    public void setRenderCallback(RenderCallback callback) {
        this.renderCallback = callback;
    }

    public void setTouchListener(TouchListener listener) {
        this.touchListener = listener;
    }

    @Override
    public void onEvent(ComponentNode componentNode, ActionHandler.EventSource source, ActionHandler.EventCallback eventCallback) {
        if (componentNode == null){
            return;
        }
        // Only events from nodes at level 1 are forwarded. Null nodes and every other level are
        // dropped, as are all events when no RenderCallback is set.
        if (componentNode.getLevel() != 1){
            return;
        }
        if (this.renderCallback != null){
            this.renderCallback.onAction(componentNode);
        }
    }

    @Override
    public void handleAction(BaseView baseView, String action, ActionData.Info info) {

    }

    @Override
    public void onTouch(BaseView view, MotionEvent motionEvent) {
        // Touches are passed through unchanged; with no listener set they are discarded.
        if (touchListener != null){
            touchListener.onTouch(view, motionEvent);
        }
    }

    /**
     * Receives the level-1 node whose event was raised.
     */
    public interface RenderCallback {
        void onAction(ComponentNode root);
    }
}
