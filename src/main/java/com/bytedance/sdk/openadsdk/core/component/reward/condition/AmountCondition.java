/*
 * Shows the reward tip dialog only when the ad config supplies a usable amount string, at scale
 * 0.6 with type code 5. The amount is read once in the constructor from the slot's config value.
 * isAvailable then gates the shared showDialog path in RewardDialogBase. toJson packs the amount
 * together with a flag telling whether it parses to a non-zero number.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.condition;

import android.app.Activity;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.config.RewardTemplateItem;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.ConfigValue;

import org.json.JSONException;
import org.json.JSONObject;

public class AmountCondition extends RewardDialogBase {

    private String amount;

    public AmountCondition(Activity activity, AdInfo3 adSlot, RewardTemplateItem material) {
        super(activity, adSlot, material);
        // A null config leaves amount null, which makes isAvailable return false.
        ConfigValue adConfig = adSlot.getAdConfig();
        if (adConfig != null) {
            amount = adConfig.getValue();
        }
    }

    @Override
    public boolean isAvailable() {
        if (amount == null) {
            return false;
        }
        // Besides null and empty, one specific decoded string also disables the condition.
        if (amount.equals(NativeDecoder.decodeString(new byte[]{}, 54))) {
            return false;
        }
        if (TextUtils.isEmpty(amount)) {
            return false;
        }
        return true;
    }

    @Override
    public RewardDialogBase.Result2 validate(RewardCallback callback) {
        return showDialog(callback);
    }

    @Override
    public float getScale() {
        return 0.6f;
    }

    @Override
    public int getType() {
        return 5;
    }

    @Override
    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(NativeDecoder.decodeString(new byte[]{}, 206), amount);
            boolean success = false;
            try {
                // A non-numeric amount such as "abc" throws and leaves the flag false, "0" or
                // "0.00" parse to zero and also give false, while "1.5" gives true.
                success = amount != null && Double.parseDouble(amount) != 0.0;
            } catch (NumberFormatException e) {
                // do nothing
            }
            jsonObject.put(NativeDecoder.decodeString(new byte[]{}, 161), success);
        } catch (JSONException e) {
            Logger2.error(e);
        }
        return jsonObject.toString();
    }
}
