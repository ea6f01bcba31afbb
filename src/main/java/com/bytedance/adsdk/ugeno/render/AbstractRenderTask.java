/*
 * One link in a chain of render handlers. handle() renders through the subclass's doRender only
 * when the task is enabled and has both a version and JSON; otherwise it forwards the same
 * arguments to the delegate. Actions always go to the delegate. The version and JSON must be set
 * before handle() for this task to render, and when there is no delegate, forwarded calls are
 * dropped.
 */
package com.bytedance.adsdk.ugeno.render;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.adsdk.ugeno.action.ActionData;
import com.bytedance.adsdk.ugeno.model.ActionHandler;
import com.bytedance.adsdk.ugeno.view.BaseView;

import org.json.JSONObject;

/**
 * 版本与数据满足条件时交由子类处理，否则转交给下一个处理器
 */
public abstract class AbstractRenderTask implements ActionHandler {

    public ActionHandler delegate;

    public boolean enabled = true;
    public boolean running = false;

    public String version;
    public JSONObject json;

    public AbstractRenderTask(ActionHandler delegate) {
        this.delegate = delegate;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public void setJson(JSONObject json) {
        this.json = json;
    }

    public void delegateRender(com.bytedance.adsdk.ugeno.model.ComponentNode component, ActionHandler.Config config, ActionHandler.Listener listener) {
        if (delegate == null) {
            return;
        }
        delegate.handle(component, config, listener);
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean canRender() {
        // The version check is a String compareTo, so the ordering is lexicographic: a version
        // equal to or after the fixed string passes, and for example "10" orders before "9".
        return enabled && version != null && NativeDecoder.decodeString(new byte[]{51}, 24).compareTo(version) <= 0 && json != null;
    }

    public abstract void doRender(com.bytedance.adsdk.ugeno.model.ComponentNode component, ActionHandler.Config config, ActionHandler.Listener listener);

    @Override
    public void handle(com.bytedance.adsdk.ugeno.model.ComponentNode component, ActionHandler.Config config, ActionHandler.Listener listener) {
        if (canRender()) {
            doRender(component, config, listener);
        } else {
            delegateRender(component, config, listener);
        }
    }

    @Override
    public void handleAction(BaseView view, String action, ActionData.Info actionData) {
        if (delegate == null) {
            return;
        }
        delegate.handleAction(view, action, actionData);
    }
}
