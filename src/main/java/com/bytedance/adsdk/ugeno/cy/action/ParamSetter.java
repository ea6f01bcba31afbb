/*
 * Applies the request's params as properties to a view and then re-renders it. With no target
 * expression, the owning view is updated; otherwise the root view is searched by text for the
 * target. Each non-empty key, except one reserved key, goes to applyProperty; after that the
 * layout params are refreshed and render runs.
 */
package com.bytedance.adsdk.ugeno.cy.action;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.adsdk.ugeno.event.ActionData;
import com.bytedance.adsdk.ugeno.view.BaseView;


/**
 * 执行参数设置
 */
public class ParamSetter extends Action {

    public ParamSetter(BaseView manager, String name, ActionData.Info request) {
        super(manager, name, request);
    }

    /**
     * 参数设置
     */
    @Override
    public void execute() {
        if (params != null && params.size() > 0) {
            String expression = params.get(NativeDecoder.decodeString(new byte[]{}, 44));
            // An empty or missing expression means the owning view itself is updated.
            if (TextUtils.isEmpty(expression)) {
                applyParams(manager);
            } else {
                BaseView rootView = manager.findRootView(manager);
                if (rootView == null) {
                    return;
                }
                // If no view matches, applyParams receives null and returns without changes.
                BaseView byText = rootView.findByText(expression);
                applyParams(byText);
            }
        }
    }

    /**
     * 完整参数设置并重新render
     */
    private void applyParams(BaseView view) {
        if (view == null) {
            return;
        }
        for (String key : params.keySet()) {
            if (TextUtils.isEmpty(key)) {
                continue;
            }

            // This reserved key is skipped, so it is never applied as a property.
            if (TextUtils.equals(key, NativeDecoder.decodeString(new byte[]{}, 37))) {
                continue;
            }
            view.applyProperty(key, params.get(key));
        }
        // The two flags report whether params contain each of two specific keys. They are checked
        // against the whole map, so a key skipped in the loop still counts.
        view.applyLayoutParams(params.containsKey(NativeDecoder.decode(new byte[]{}, 45)), params.containsKey(NativeDecoder.decodeString(new byte[]{}, 91)));
        view.render();
    }
}
