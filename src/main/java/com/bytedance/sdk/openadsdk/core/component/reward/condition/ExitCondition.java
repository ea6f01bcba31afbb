/*
 * Reward condition whose availability comes solely from the available flag, which
 * RewardConditionManager copies from itself and which is false when the object is built directly.
 * When enabled, it uses the shared showDialog path at scale 0.85 with type code 4. Its toJson
 * output is a single fixed key and value pair.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.condition;

import android.app.Activity;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.config.RewardTemplateItem;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;

import org.json.JSONException;
import org.json.JSONObject;

public class ExitCondition extends RewardDialogBase {
    public ExitCondition(Activity activity, AdInfo3 adSlot, RewardTemplateItem material) {
        super(activity, adSlot, material);
    }

    @Override
    public boolean isAvailable() {
        // No template data is consulted here; setAvailable(true) must be called before validate
        // for the dialog to appear.
        return available;
    }

    @Override
    public Result2 validate(RewardCallback callback) {
        return showDialog(callback);
    }

    @Override
    public float getScale() {
        return 0.85f;
    }

    @Override
    public int getType() {
        return 4;
    }

    @Override
    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(NativeDecoder.decodeString(new byte[]{}, 220), NativeDecoder.decodeString(new byte[]{}, 104));
        } catch (JSONException e) {
            Logger2.error(e);
        }
        return jsonObject.toString();
    }
}
