// Stand-in for the ad SDK's internal ActionHandler (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.model;

import com.bytedance.adsdk.ugeno.action.ActionData;
import com.bytedance.adsdk.ugeno.view.BaseView;

/**
 * Every method here is a default that does nothing, returning null from dispatch; the nested
 * interfaces declare no members.
 */
public interface ActionHandler {
    default void handle(ComponentNode componentNode, ActionHandler.Config config, ActionHandler.Listener listener) {}
    default void handleAction(BaseView baseView, String string, ActionData.Info info) {}
    default Object dispatch(ComponentNode componentNode, BaseView<?> baseView, BaseView<?> baseView2) { return null; }
    default void onEvent(BaseView baseView, String string, com.bytedance.adsdk.ugeno.cy.ActionData.Info info) {}
    default void onAction(ComponentNode componentNode, Object event, Object payload) {}
    default void onEvent(ComponentNode componentNode, ActionHandler.EventSource eventSource, ActionHandler.EventCallback eventCallback) {}
    default void handle(ComponentNode componentNode, BaseView baseView, BaseView baseView2) {}

    public interface Config {
    }

    public interface EventCallback {
    }

    public interface EventSource {
    }

    public interface Lifecycle {
    }

    public interface Listener {
    }

    public interface RenderListener {
    }
}
