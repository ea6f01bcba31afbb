/*
 * Receives the express render result for one RenderRunnable and applies it to that runnable's
 * component. On success it stores the view through InteractComponent's static accessors, hides it,
 * lets the component lay it out, and then shows it if the material is ready. On failure it
 * detaches the view from the group and reports the code and message.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component.interact;

import app.common.text.StringDecryptor;
import android.view.View;
import android.view.ViewGroup;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.adexpress.timeout.RenderInfo;
import com.bytedance.sdk.component.adexpress.timeout.RenderListener;

import java.util.HashMap;


public class RenderCallbackImpl implements RenderListener {
    public final RenderRunnable runnable;

    public RenderCallbackImpl(RenderRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onRenderSuccess(View view, RenderInfo info) {
        if (view == null) {
            return;
        }
        InteractComponent.setView(runnable.component, view);
        // Hidden first, so nothing appears until showMaterial finds the material-ready flag set.
        InteractComponent.getView(runnable.component).setVisibility(View.GONE);

        // True only when the view is a ViewGroup whose first child exists and is GONE. An empty
        // group or a visible first child leaves it false.
        boolean alreadyExist = false;
        if (InteractComponent.getView(runnable.component) instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) InteractComponent.getView(runnable.component);
            if (group.getChildCount() > 0) {
                View v = group.getChildAt(0);
                if (v != null && v.getVisibility() == View.GONE) {
                    alreadyExist = true;
                }
            }
        }
        // Reads the component's render type, so the express renderer must already be set on the
        // component when this callback runs.
        runnable.component.renderWithState(runnable.group, runnable.view,
                InteractComponent.getView(runnable.component), runnable.clipped, alreadyExist,
                InteractComponent.getExpressRender(runnable.component).getRenderType(),
                InteractComponent.getClickHandler(runnable.component));
        InteractComponent.showMaterial(runnable.component);
    }

    @Override
    public void onRenderFail(int code, String message) {
        // Removes the component's view from the group, then reports a failure with the code,
        // message and view type.
        runnable.component.renderer.detachView(runnable.group);
        HashMap<String, Object> map = new HashMap<>();
        map.put(StringDecryptor.decryptString(new byte[]{}, 44), code);
        map.put(StringDecryptor.decryptString(new byte[]{}, 69), message);
        map.put(NativeDecoder.decodeString(new byte[]{}, 160), runnable.component.getViewType());
        runnable.component.reporter.reportEventMap(false, map);
    }
}
