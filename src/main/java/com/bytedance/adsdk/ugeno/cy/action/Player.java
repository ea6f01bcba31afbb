/*
 * Starts a named task and chains a follow-up event when the task ends. execute reads a target name
 * from params, finds the matching view under the root and that view's task of the same name, and
 * starts the task. onEnd then calls sendRequest to dispatch the targetId that loadFields read.
 */
package com.bytedance.adsdk.ugeno.cy.action;

import com.Oo.o.Oo.NativeDecoder;
import android.text.TextUtils;

import com.bytedance.adsdk.ugeno.event.ActionData;
import com.bytedance.adsdk.ugeno.task.Callback2;
import com.bytedance.adsdk.ugeno.task.Task;
import com.bytedance.adsdk.ugeno.view.BaseView;


public class Player extends Action {

    public Player(BaseView manager, String name, ActionData.Info request) {
        super(manager, name, request);
    }

    @Override
    public void execute() {
        if (params != null && params.size() > 0) {
            // This local variable shadows the field. It names the task to start, while sendRequest
            // uses the field set in loadFields.
            String targetId = params.get(NativeDecoder.decode(new byte[]{}, 101));
            if (TextUtils.isEmpty(targetId)) {
                return;
            }
            BaseView rootView = manager.findRootView(manager);
            if (rootView == null) {
                return;
            }
            Task task = rootView.findByNameLoose(targetId).findTaskByName(targetId);
            if (task != null) {
                task.start();
                // The callback is attached only after start has been called.
                task.setCallback(new Callback2() {
                    @Override
                    public void onEnd() {
                        sendRequest();
                    }

                    @Override
                    public void onStart() {

                    }
                });
            }
        }
    }

    /**
     * Overridden so that a resend does not dispatch the follow-up request again; only the task's
     * onEnd triggers it.
     */
    @Override
    public void resend() {
        //do not anything
    }
}
