/*
 * Registers itself as the Callback2 of a named Task and forwards that task's click and visible
 * callbacks to the listener. handleEvent reads a task name and an action filter from extras, walks
 * to the root view, finds the task by that name and sets this as its callback, returning false on
 * every path. onClick and onVisible each fire only when the stored action is empty or equals that
 * method's own decoded value, and only with a listener set.
 */
package com.bytedance.adsdk.ugeno.interaction;

import android.content.Context;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.adsdk.ugeno.task.Callback2;
import com.bytedance.adsdk.ugeno.task.Task;
import com.bytedance.adsdk.ugeno.view.BaseView;

import java.util.Map;

import app.common.text.StringDecryptor;

public class ClickActionHandler extends BaseInteraction implements Callback2 {
    /**
     * Refreshed from extras on each handleEvent call; empty or absent lets both callbacks fire.
     */
    private String action;

    public ClickActionHandler(Context context) {
        super(context);
    }

    @Override
    public void onClick() {
        if ((TextUtils.equals(this.action, StringDecryptor.decryptString(new byte[]{}, 186)) || TextUtils.isEmpty(this.action)) && this.listener != null) {
            this.listener.onInteraction(this.view, this.widgetId, this.config.getPayload());
        }
    }

    @Override
    public void onVisible() {
        if ((TextUtils.equals(this.action, StringDecryptor.decryptString(new byte[]{}, 131)) || TextUtils.isEmpty(this.action)) && this.listener != null) {
            this.listener.onInteraction(this.view, this.widgetId, this.config.getPayload());
        }
    }

    @Override
    public boolean handleEvent(Object... objArr) {
        Map<String, String> map = this.extras;
        if (map != null && map.size() > 0) {
            String str = this.extras.get(NativeDecoder.decodeString(new byte[]{}, 189));
            this.action = this.extras.get(NativeDecoder.decodeString(new byte[]{}, 14));
            if (!TextUtils.isEmpty(str)) {
                // Registration needs a root view; without one no callback is attached.
                BaseView findRootView = this.view.findRootView(this.view);
                if (findRootView == null) {
                    return false;
                }
                // The same name selects both the view under the root and the task inside it.
                Task task = findRootView.findByNameLoose(str).findTaskByName(str);
                if (task != null) {
                    task.setCallback(this);
                    return false;
                }
                return false;
            }
            return false;
        }
        return false;
    }
}
