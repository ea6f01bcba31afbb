/*
 * Renders a template model into a container view and turns template events into ad clicks. render
 * looks up the template JSON by id and version in UgenoTemplateCache, and falls back to an
 * asynchronous AdTracker fetch on a miss. renderWithData builds the node tree with a Loader that
 * carries the extra params. On the main thread it inflates the tree, binds the ad's JSON, and adds
 * the result to the container sized to the tree. It then reports success or failure to the
 * ViewStateListener. Level-1 component events are read as JSON actions that either notify the
 * interaction callback or run AdClickHandler. Touch events update a ClickEventInfo that the
 * callback receives with a click.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.render;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.widget.FrameLayout;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.adsdk.ugeno.action.ActionData;
import com.bytedance.adsdk.ugeno.model.ActionHandler;
import com.bytedance.adsdk.ugeno.model.ComponentNode;
import com.bytedance.adsdk.ugeno.model.Loader;
import com.bytedance.adsdk.ugeno.model.NodeTreeBuilder;
import com.bytedance.adsdk.ugeno.model.TouchListener;
import com.bytedance.adsdk.ugeno.view.BaseView;
import com.bytedance.sdk.openadsdk.core.MainHandler;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.ClickEventInfo;
import com.bytedance.sdk.openadsdk.core.device2.AdClickHandler;
import com.bytedance.sdk.openadsdk.core.device2.TouchTracker;
import com.bytedance.sdk.openadsdk.core.fetch.AdTracker;
import com.bytedance.sdk.openadsdk.core.interaction.AdInteractionCallback;
import com.bytedance.sdk.openadsdk.core.ugeno.UgenoTemplateCache;
import com.bytedance.sdk.openadsdk.core.ugeno.callback.ViewStateListener;
import com.bytedance.sdk.openadsdk.core.ugeno.template.UgenoTemplateModel;
import com.bytedance.sdk.openadsdk.core.ugeno.webview.PageWebView;

import java.util.HashMap;
import java.util.Map;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class UgenoNativeRender implements TouchListener, ActionHandler {
    private Context context;
    private UgenoTemplateModel model;
    private Map<String, Object> extraParams;
    private BaseView dynamicView;
    private ViewStateListener callback;
    private JSONObject data;
    private AdInfo3 adSlot;
    private ViewGroup container;
    private AdInteractionCallback interactionCallback;
    private ClickEventInfo clickInfo;

    public UgenoNativeRender(Context context, ViewGroup container, UgenoTemplateModel model, AdInfo3 adSlot) {
        this.context = context;
        this.container = container;
        this.model = model;
        this.adSlot = adSlot;
    }

    /**
     * Passes to PageWebView the ad JSON stored by the last renderWithData call; before any render
     * this is null.
     */
    public void release() {
        PageWebView.release(this.data);
    }


    public void setViewStateListener(ViewStateListener callback) {
        this.callback = callback;
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        // Uses the same stored ad JSON as release, so it relates only to the most recent render.
        PageWebView.setDownloadListener(this.data, downloadListener);
    }

    public void render() {
        // A missing model fails at once with -1, and no fetch is attempted.
        if (this.model == null) {
            if (this.callback != null) {
                this.callback.onRenderFailed(-1);
            }
            return;
        }
        String templateId = this.model.getTemplateId();
        String version = this.model.getVersion();
        // A cache hit goes straight to renderWithData on the calling thread. A miss waits for the
        // fetch callback, and a failed fetch reports -1.
        JSONObject templateData = UgenoTemplateCache.getInstance().getTemplate(templateId, version);

        // Check if we have cached data
        if (templateData == null) {
            // Load from AdTracker
            AdTracker.fetchTemplate(this.model, new AdTracker.TemplateCallback() {
                @Override
                public void onLoaded(JSONObject jsonData) {
                    // Success - render with data
                    renderWithData(jsonData);
                }

                @Override
                public void onFailed() {
                    if (UgenoNativeRender.this.callback != null) {
                        UgenoNativeRender.this.callback.onRenderFailed(-1);
                    }
                }
            });
        } else {
            // Has cached data - render directly
            renderWithData(templateData);
        }
    }

    public void renderWithData(JSONObject templateData) {
        NodeTreeBuilder builder = new NodeTreeBuilder(context);
        // The ad JSON is stored in data before the posted task runs. release and
        // setDownloadListener therefore see it as soon as this method returns, even if rendering
        // later fails.
        JSONObject adData = data = adSlot.toJson();
        Loader loader = new Loader();
        loader.setContext(context);
        Map<String, Object> ext = new HashMap<>();
        // extraParams is read at this point, so setExtraParams must be called before rendering for
        // the loader to receive it. A null value is stored as is.
        ext.put(StringDecryptor.decryptString(new byte[]{}, 133), extraParams);
        loader.setParams(ext);

        builder.setTemplate(NativeDecoder.decodeString(new byte[]{}, 128), loader);

        builder.setRenderListener(this);

        // View creation and addView always go through a posted task, even when this method is
        // called on the main thread. Success or failure is therefore reported only after the
        // method returns.
        MainHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                dynamicView = builder.renderFromData(templateData);
                if (dynamicView == null) {
                    if (callback != null) {
                        callback.onRenderFailed(-1);
                    }
                    return;
                }
                builder.refresh(adData);
                // The view is added at the tree's own integer width and height, not at the
                // container's size.
                container.addView(dynamicView.getView(), new FrameLayout.LayoutParams(dynamicView.getWidthInt(), dynamicView.getHeightInt()));

                if (callback != null) {
                    callback.onRenderSuccess(dynamicView.getView());
                }
            }
        });
    }

    @Override
    public void onEvent(ComponentNode componentNode, ActionHandler.EventSource source, ActionHandler.EventCallback eventCallback) {
        if (componentNode == null){
            return;
        }
        // Only level-1 nodes are handled, and each node's own JSON is read as the action.
        if (componentNode.getLevel() != 1){
            return;
        }
        handleAction(componentNode,componentNode.getJson());
    }

    private void handleAction(ComponentNode root, JSONObject action) {

        if (action == null){
            return;
        }
        String actionType = action.optString(NativeDecoder.decodeString(new byte[]{}, 109));
        // An action without a type is ignored, as is one whose type matches neither decoded
        // constant.
        if (TextUtils.isEmpty(actionType)){
            return;
        }
        // One type passes the root node's style view and the current click info to the interaction
        // callback. The other hands the context and ad to AdClickHandler without any touch data.
        if (actionType.equals(NativeDecoder.decodeString(new byte[]{}, 169))) {
            if (interactionCallback != null) {
                interactionCallback.onClick(root.getStyle().getView(), clickInfo);
            }
        } else if (actionType.equals(NativeDecoder.decodeString(new byte[]{}, 248))) {
            AdClickHandler.handleClick(context, adSlot);
        }
    }

    public void setInteractionCallback(AdInteractionCallback interactionCallback) {
        this.interactionCallback = interactionCallback;
    }

    @Override
    public void handleAction(BaseView baseView, String action, ActionData.Info info) {

    }

    @Override
    public void onTouch(BaseView view, MotionEvent motionEvent) {
        // Device id, first-pointer tool type and source are refreshed on every event, so they
        // always describe the latest one.
        clickInfo.setDeviceId(motionEvent.getDeviceId());
        clickInfo.setToolType(motionEvent.getToolType(0));
        clickInfo.setSource(motionEvent.getSource());
        // Masked actions are used, so pointer-index bits never hide a DOWN, MOVE or UP. CANCEL and
        // secondary-pointer actions change only the three fields above.
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clickInfo.setDownScreenX((int) motionEvent.getRawX());
                clickInfo.setDownScreenY((int) motionEvent.getRawY());
                clickInfo.setDownX(motionEvent.getRawX());
                clickInfo.setDownY(motionEvent.getRawY());
                // Times use System.currentTimeMillis rather than event timestamps. Subtracting
                // down from up gives the press length in milliseconds; for example, 1000 and 1120
                // give 120.
                clickInfo.setDownTime(System.currentTimeMillis());
                clickInfo.setToolType(motionEvent.getToolType(0));
                clickInfo.setDeviceId(motionEvent.getDeviceId());
                clickInfo.setSource(motionEvent.getSource());
                clickInfo.setTouched(true);
                TouchTracker.track(motionEvent);
                break;
            case MotionEvent.ACTION_MOVE:
                // The last position is overwritten on each move and again on up, so after a
                // release it holds the up coordinates.
                clickInfo.setLastX(motionEvent.getRawX());
                clickInfo.setLastY(motionEvent.getRawY());
                break;
            case MotionEvent.ACTION_UP:
                clickInfo.setLastX(motionEvent.getRawX());
                clickInfo.setLastY(motionEvent.getRawY());
                clickInfo.setUpTime(System.currentTimeMillis());
                break;
        }
    }

    public void setExtraParams(Map<String, Object> extraParams) {
        this.extraParams = extraParams;
    }
}
