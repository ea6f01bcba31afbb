/*
 * Offers the reward after a minimum play time, bounded by a maximum, with both limits read from
 * the template item's JSON. The dialog shows only while the item is not yet marked visible, both
 * limits are positive, and playedDuration, copied in by the manager, is still below the maximum.
 * On the success action it reports minDuration as progress, marks the item visible, and completes
 * the callback. It keeps the dialog's default window background and renders at scale 0.75 with
 * type code 3.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.condition;

import android.app.Activity;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.config.RewardTemplateItem;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.widget.RewardTipDialog;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class DurationCondition extends RewardDialogBase {

    private int minDuration;
    private int maxDuration;

    public DurationCondition(Activity activity, AdInfo3 adSlot, RewardTemplateItem material) {
        super(activity, adSlot, material);
        if (this.material != null) {
            JSONObject json = this.material.getJson();
            if (json != null) {
                minDuration = json.optInt(
                        StringDecryptor.decryptString(
                                new byte[]{}, 139));
                maxDuration = json.optInt(NativeDecoder.decodeString(new byte[]{}, 251));
            }
        }
    }

    @Override
    public boolean isAvailable() {
        // Once onSuccess has marked the item visible, this condition stops showing for as long as
        // the item stays marked.
        if (material != null && material.isVisible()) {
            return false;
        }
        if (minDuration <= 0 || maxDuration <= 0) {
            return false;
        }
        // With minDuration 5 and maxDuration 30, a played value of 12 shows the dialog, but a
        // value of 30 does not.
        if (playedDuration >= maxDuration) {
            return false;
        }
        return true;
    }

    @Override
    public RewardDialogBase.Result2 validate(RewardCallback callback) {
        return showDialog(callback);
    }

    @Override
    public void onSuccess(RewardCallback callback) {
        if (callback != null) {
            // Progress is reported before completion, so the receiver sees the minimum duration
            // first.
            callback.onProgress(minDuration);
        }
        // The success path uses material without a null check, so it requires that a template item
        // was supplied.
        material.setVisible(true);
        if (callback != null) {
            callback.onComplete();
        }
    }

    @Override
    public float getScale() {
        return 0.75f;
    }

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(
                    StringDecryptor.decryptString(new byte[]{}, 19), NativeDecoder.decodeString(new byte[]{}, 130));
            jsonObject.put(
                    NativeDecoder.decodeString(new byte[]{}, 164), minDuration + StringDecryptor.decryptString(new byte[]{}, 59));

        } catch (JSONException e) {
            Logger2.error(e);
        }
        return jsonObject.toString();
    }

    @Override
    public void setTransparentBackground(RewardTipDialog dialog) {
        // do nothing
    }
}
