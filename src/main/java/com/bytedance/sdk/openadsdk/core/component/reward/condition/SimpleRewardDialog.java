/*
 * Template-driven reward dialog that leaves showing to the base showDialog. It contributes a
 * three-key JSON payload (two fixed pairs plus the inherited count), type 1 and a scale of 0.75.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.condition;

import android.app.Activity;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.component.reward.condition.RewardDialogBase.Result2;
import com.bytedance.sdk.openadsdk.core.config.RewardTemplateItem;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class SimpleRewardDialog extends RewardDialogBase {
    public SimpleRewardDialog(Activity activity, AdInfo3 adInfo, RewardTemplateItem adInfo2) {
        super(activity, adInfo, adInfo2);
    }

    @Override
    public Result2 showDialog(RewardCallback callback) {
        return super.showDialog(callback);
    }

    @Override
    public String toJson() {
        JSONObject object = new JSONObject();
        try {
            // Only the count entry varies between calls, and it is stored as a number. On
            // JSONException the error is logged and the partly filled object is still serialized.
            object.put(NativeDecoder.decodeString(new byte[]{}, 70), NativeDecoder.decodeString(new byte[]{}, 243));
            object.put(StringDecryptor.decryptString(new byte[]{}, 175), count);
            object.put(StringDecryptor.decryptString(new byte[]{}, 132), StringDecryptor.decryptString(new byte[]{}, 130));
        } catch (JSONException e) {
            Logger2.error(e);
        }
        return object.toString();
    }

    @Override
    public int getType() {
        // Type 1 distinguishes this dialog from JsonRewardDialog, which returns 2.
        return 1;
    }

    @Override
    public float getScale() {
        return 0.75f;
    }

}
