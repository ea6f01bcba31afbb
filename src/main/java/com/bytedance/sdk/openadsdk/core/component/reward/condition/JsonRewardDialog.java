/*
 * Template-driven reward dialog that leaves showing entirely to the base showDialog. It
 * contributes availability rules, a JSON payload built from inherited count, value and label, type
 * 2 and a scale of 0.75.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.condition;

import android.app.Activity;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.component.reward.condition.RewardDialogBase.Result2;
import com.bytedance.sdk.openadsdk.core.config.RewardTemplateItem;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.AdSwitchConfig;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonRewardDialog extends RewardDialogBase {

    public JsonRewardDialog(Activity activity, AdInfo3 adInfo, RewardTemplateItem adInfo2) {
        super(activity, adInfo, adInfo2);
    }

    @Override
    public boolean isAvailable() {
        // Availability first requires the ad slot to pass the AdSwitchConfig clickability check.
        if (!AdSwitchConfig.isClickable(adSlot)) return false;

        int itype = 0;
        // value must parse as a nonzero integer: "0" returns false, and "abc", "" or null throw
        // inside parseInt and return false. "5" passes, leaving a non-empty label to decide.
        try {
            itype = Integer.parseInt(value);
            if (itype == 0) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return !TextUtils.isEmpty(value) && !TextUtils.isEmpty(label);
    }

    @Override
    public Result2 showDialog(RewardCallback callback) {
        return super.showDialog(callback);
    }

    @Override
    public String toJson() {
        JSONObject object = new JSONObject();
        try {
            // Four keys are written: a text wrapping count, the raw value, the label and count as
            // a number. On JSONException the error is logged, and any keys already added are still
            // serialized.
            object.put(StringDecryptor.decryptString(new byte[]{}, 123),  new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 18)).append(count).append(NativeDecoder.decodeString(new byte[]{}, 3)).toString());
            object.put(StringDecryptor.decryptString(new byte[]{}, 35), value);
            object.put(NativeDecoder.decodeString(new byte[]{}, 34), label);
            object.put(NativeDecoder.decodeString(new byte[]{}, 93), count);
        } catch (JSONException e) {
            Logger2.error(e);
        }
        return object.toString();
    }


    @Override
    public int getType() {
        // Type 2 distinguishes this dialog from SimpleRewardDialog, which returns 1.
        return 2;
    }

    @Override
    public float getScale() {
        return 0.75f;
    }


}
