/*
 * A reward strategy that builds no dialog of its own: showDialog hands the callback to the
 * inherited evaluate method. It is available only when both the reward description and title are
 * non-empty. toJson packs the description, title and value into a JSON object string, and the
 * strategy reports type 1 and scale 0.75.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.business.incentive;

import android.app.Activity;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.component.reward.condition.RewardCallback;
import com.bytedance.sdk.openadsdk.core.component.reward.condition.RewardDialogBase;
import com.bytedance.sdk.openadsdk.core.config.RewardTemplateItem;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;


import org.json.JSONException;
import org.json.JSONObject;

public class PlayableRewardStrategy extends RewardDialogBase {

    public PlayableRewardStrategy(Activity context, AdInfo3 adInfo, RewardTemplateItem adSlot) {
        super(context, adInfo, adSlot);
    }


    @Override
    public RewardDialogBase.Result2 showDialog(RewardCallback callback) {
        return evaluate(callback);
    }

    @Override
    public boolean isAvailable() {
        // A null or empty value in either string makes the strategy unavailable.
        return !TextUtils.isEmpty(rewardDesc) && !TextUtils.isEmpty(rewardTitle);
    }

    @Override
    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(NativeDecoder.decodeString(new byte[]{}, 19), rewardDesc);
            jsonObject.put(NativeDecoder.decodeString(new byte[]{}, 82), rewardTitle);
            jsonObject.put(NativeDecoder.decodeString(new byte[]{}, 22), rewardValue);
        } catch (JSONException e) {
            // A failed put is logged and the object built so far is still returned, so later keys
            // may be absent.
            Logger2.logError(e);
        }
        return jsonObject.toString();
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public float getScale() {
        return 0.75f;
    }
}
