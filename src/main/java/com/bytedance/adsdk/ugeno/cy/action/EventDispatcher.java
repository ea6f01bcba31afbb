/*
 * Runs a registered event by name. execute reads an event name from params, asks the owning
 * BaseView for its ActionRegistry, and runs the matching ActionRunner with that same name.
 */
package com.bytedance.adsdk.ugeno.cy.action;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.adsdk.ugeno.event.ActionData;
import com.bytedance.adsdk.ugeno.event.handler.ActionListener;
import com.bytedance.adsdk.ugeno.event.handler.ActionRegistry;
import com.bytedance.adsdk.ugeno.event.handler.ActionRunner;
import com.bytedance.adsdk.ugeno.view.BaseView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;


/**
 * 事件分发对象
 */
public class EventDispatcher extends Action {

    private List<ActionListener> listeners = new CopyOnWriteArrayList<>();

    public EventDispatcher(BaseView manager, String name, ActionData.Info request) {
        super(manager, name, request);
    }

    @Override
    public void execute() {
        // Missing or empty params, a null registry or a name with no runner all end with no
        // effect.
        if (params != null && params.size() > 0) {
            // A missing key yields null, which is passed to find unchanged.
            String eventName = params.get(NativeDecoder.decode(new byte[]{}, 153));
            ActionRegistry registry = manager.getActionRegistry();
            if (registry != null) {
                ActionRunner actionRunner = registry.find(eventName);
                if (actionRunner != null) {
                    actionRunner.run(eventName);
                }
            }
        }
    }
}
