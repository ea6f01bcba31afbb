/*
 * Builds a UGFrameLayout that is bound back to this component and serves as its view, and shows
 * child views when playback reaches configured times. sendTimedEvents reads the node stored under
 * action 12 in attrMap and walks the JSON array in that node's JSON. Each entry's time value is
 * multiplied by 1000 and clamped to the duration. When the current position equals that value and
 * the entry's key matches a fixed string, the component searches from the root view and makes the
 * child found by the entry's id visible.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component.frame;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.adsdk.ugeno.model.ComponentNode;
import com.bytedance.adsdk.ugeno.view.BaseView;
import com.bytedance.adsdk.ugeno.widget.frame.UGFrameLayout;
import com.bytedance.adsdk.ugeno.widget.framebase.FrameBase;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

public class FrameComponent extends FrameBase {

    public FrameComponent(Context context) {
        super(context);
    }

    /**
     * Creates a new layout on every call and binds this component to it; createView delegates
     * here.
     */
    public UGFrameLayout requestData() {
        UGFrameLayout frameLayout = new UGFrameLayout(context);
        frameLayout.bindComponent(this);
        return frameLayout;
    }

    @Override
    public void render() {
        super.render();
    }

    @Override
    public View createView() {
        return requestData();
    }

    /**
     * Meant to be called repeatedly with the current position and total duration. A view is shown
     * only when currentPosition equals the computed value exactly, so a progress update that skips
     * over that value shows nothing.
     */
    public void sendTimedEvents(long currentPosition, long duration) {
        // 到达配置的时间点时，显示对应的视图
        if (hasAction(12)) {
            ComponentNode eventNode = (ComponentNode) attrMap.get(12);
            if (eventNode == null) {
                return;
            }
            JSONObject jsonObject = eventNode.getJson();
            if (jsonObject == null) {
                return;
            }
            jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 186));
            JSONArray configList = jsonObject.optJSONArray(NativeDecoder.decodeString(new byte[]{}, 37));
            if (configList != null && configList.length() > 0) {
                for (int index = 0; index < configList.length(); index++) {
                    JSONObject item = configList.optJSONObject(index);
                    if (item != null) {
                        String key = item.optString(NativeDecoder.decodeString(new byte[]{}, 79));
                        // For example, a value of 3 becomes 3000. With a duration of 2500 it is
                        // clamped to 2500, so an entry set past the end fires at the end.
                        int position = item.optInt(NativeDecoder.decodeString(new byte[]{}, 239)) * 1000;
                        if (position > duration) {
                            position = (int) duration;
                        }
                        if (currentPosition == position) {
                            if (TextUtils.equals(key, StringDecryptor.decryptString(new byte[]{}, 151))) {
                                // The search starts at the root view, so the target can sit
                                // anywhere in the tree, not only inside this frame.
                                BaseView parent = findRootView(this);
                                String id = item.optString(NativeDecoder.decodeString(new byte[]{}, 186));
                                if (parent != null) {
                                    BaseView target = parent.findByText(id);
                                    target.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
