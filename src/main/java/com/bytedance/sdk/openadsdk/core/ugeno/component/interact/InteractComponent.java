/*
 * Renders an interactive ad layer into a host ViewGroup from a JSON template and controls when the
 * rendered view becomes visible. renderInto reads the title, url and style from the ad's size
 * config, takes the template from a cache or fetches it, then posts a RenderRunnable on the group.
 * RenderCallbackImpl stores the result through the static accessors below. The view is shown only
 * after both a rendered view exists and the listener has signalled material ready, and these two
 * can arrive in either order.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component.interact;

import app.common.text.StringDecryptor;
import android.view.View;
import android.view.ViewGroup;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.core.config.AdConfig2;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.ugeno.JsonCallback;
import com.bytedance.sdk.openadsdk.core.ugeno.UgenoUtils;

import java.util.HashMap;
import java.util.Map;


import org.json.JSONObject;

public class InteractComponent extends ComponentBase {

    /**
     * Set by onMaterialReady and cleared by onHide. showMaterialView reveals the view only while
     * this is true, so a view rendered before the material is ready stays hidden until the signal
     * arrives.
     */
    private boolean materialShown = false;

    /**
     * Created for the ad in the constructor and never replaced. The render callback passes it to
     * renderWithState, and onShow uses it to send the ad status.
     */
    private final com.bytedance.sdk.openadsdk.core.bridge.JsBridgeController clickHandler;
    private com.bytedance.sdk.openadsdk.core.ugeno.express.ExpressRender expressRender;
    /**
     * Starts at 2 and is overwritten with the size config's style each time renderInto gets past
     * the null-group check.
     */
    private int displayType = 2;
    /**
     * Set by RenderCallbackImpl after a successful render and cleared by release. While it is
     * null, the show and hide paths change only the flag.
     */
    private View view;

    public InteractComponent(AdInfo3 ad, boolean autoRender, ComponentParams componentParams, InteractReporter reporter) {
        super(ad, componentParams, reporter);
        clickHandler = new com.bytedance.sdk.openadsdk.core.bridge.JsBridgeController(ad);
        this.autoRender = autoRender;
    }

    // Static accessors used by the render callbacks, which live outside this class.
    public static com.bytedance.sdk.openadsdk.core.ugeno.express.ExpressRender getExpressRender(InteractComponent component) {
        return component.expressRender;
    }

    public static com.bytedance.sdk.openadsdk.core.bridge.JsBridgeController getClickHandler(InteractComponent component) {
        return component.clickHandler;
    }

    public static int getDisplayType(InteractComponent component) {
        return component.displayType;
    }

    public static View getView(InteractComponent component) {
        return component.view;
    }

    /**
     * Like the other setters here, it returns the value it stores.
     */
    public static View setView(InteractComponent component, View view) {
        component.view = view;
        return view;
    }

    public static com.bytedance.sdk.openadsdk.core.ugeno.express.ExpressRender setExpressRender(InteractComponent component,
            com.bytedance.sdk.openadsdk.core.ugeno.express.ExpressRender expressRender) {
        component.expressRender = expressRender;
        return expressRender;
    }

    public static void showMaterial(InteractComponent component) {
        component.showMaterialView();
    }

    public static void postRender(InteractComponent component, JSONObject json, ViewGroup group, View scaledView, boolean clipped) {
        component.postRender(json, group, scaledView, clipped);
    }

    public static boolean setMaterialShown(InteractComponent component, boolean materialShown) {
        component.materialShown = materialShown;
        return materialShown;
    }

    @Override
    public int getViewType() {
        return 1;
    }

    public boolean isAdValid() {
        return AdConfig2.isSizeConfigValid(adInfo);
    }

    @Override
    public boolean isSizeAllowed(int currentMode, int orientation) {
        return AdConfig2.getSizeConfig(adInfo).isSizeAllowed(currentMode, orientation);
    }

    /**
     * Without a group nothing is rendered, and a failure map holding the view type (1) and the
     * number 100 is reported instead.
     */
    public void renderInto(ViewGroup group, View scaledView, boolean clipped) {
        if (group == null) {
            Map<String, Object> validationMap = new HashMap<>();
            validationMap.put(StringDecryptor.decryptString(new byte[]{}, 193), getViewType());
            validationMap.put(NativeDecoder.decodeString(new byte[]{}, 107), 100);
            reporter.reportEventMap(false, validationMap);
            return;
        }

        // Title and url together key the template. The cache is tried first, and only a missing or
        // empty entry triggers a fetch.
        String title = AdConfig2.getSizeConfig(adInfo).getTitle();
        String url = AdConfig2.getSizeConfig(adInfo).getUrl();
        displayType = AdConfig2.getSizeConfig(adInfo).getStyle();
        JSONObject json = UgenoUtils.getCachedJson(title, url);
        // A cached object with zero keys counts as a miss, so it is fetched again rather than
        // rendered.
        if (json != null && json.length() > 0) {
            postRender(json, group, scaledView, clipped);
        } else {

            // The fetch completes through this callback. A string that does not parse as JSON is
            // dropped silently, so nothing renders and no failure is reported.
            UgenoUtils.fetchJson(title, url, new JsonCallback() {
                @Override
                public void onResult(String jsonString) {
                    try {
                        JSONObject result = new JSONObject(jsonString);
                        postRender(InteractComponent.this, result, group, scaledView, clipped);
                    } catch (Throwable e) {
                    }
                }
            });
        }
    }

    private void showMaterialView() {
        if (view != null && this.materialShown) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posting to the group moves rendering onto the group's UI thread queue, so a fetch callback
     * on another thread still renders on the thread that owns the view.
     */
    private void postRender(JSONObject json, ViewGroup group, View scaledView, boolean clipped) {
        group.post(new RenderRunnable(this, scaledView, json, group, clipped));
    }

    /**
     * After release, later onMaterialReady or onHide calls change only the flag. The expressRender
     * field still points at the destroyed renderer.
     */
    public void release() {
        this.view = null;
        if (expressRender != null) {
            expressRender.destroy();
        }
    }

    @Override
    public ComponentListener getListener() {
        return renderListener;
    }

    public void setListener(com.bytedance.sdk.openadsdk.express.events.EasyPlayWidgetSender sender) {
        clickHandler.setListener(sender);
    }

    /**
     * onMaterialReady and onHide change materialShown and the view's visibility together. onReset
     * and onVisibilityChanged do nothing.
     */
    private final ComponentListener renderListener = new ComponentListener() {
        @Override
        public void onMaterialReady() {
            materialShown = true;
            showMaterialView();
        }

        @Override
        public void onReset() {

        }

        @Override
        public void onHide() {
            materialShown = false;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }

        @Override
        public void onVisibilityChanged(boolean isVisible) {

        }

        @Override
        public void onShow() {
            // The ad status is sent only when the config reports a supported version; otherwise
            // showing has no effect here.
            if (!AdConfig2.isVersionSupported()) {
                return;
            }
            if (clickHandler != null) {
                clickHandler.sendAdStatus(adInfo);
            }
        }
    };
}
