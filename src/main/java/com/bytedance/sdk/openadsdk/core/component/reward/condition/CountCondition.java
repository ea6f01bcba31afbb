/*
 * Drives a reward condition from a threshold and a progress count read from a nested object in the
 * template item's JSON, plus an optional title and subtitle. Both counts must be non-zero for the
 * dialog to show through the base class's showDialog, at scale 0.55 with type code 6. toJson turns
 * the counts and texts into the data object the rendered template binds to. It picks one of four
 * tip-text forms depending on which texts are present.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.condition;

import android.app.Activity;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.config.RewardTemplateItem;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class CountCondition extends RewardDialogBase {

    private int threshold;
    private int progress;
    private String title;
    private String subtitle;

    public CountCondition(Activity activity, AdInfo3 adSlot, RewardTemplateItem material) {
        super(activity, adSlot, material);
        // material is dereferenced directly here, so a null template item throws in this
        // constructor, unlike DurationCondition, which checks for it.
        JSONObject json = material.getJson();

        if (json != null) {
            // When the JSON or the nested object is missing, every field keeps its default of zero
            // counts and null texts, so isAvailable returns false.
            JSONObject content = json.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 218));
            if (content != null) {
                threshold = content.optInt(StringDecryptor.decryptString(new byte[]{}, 156));
                progress = content.optInt(NativeDecoder.decodeString(new byte[]{}, 37));
                title = content.optString(NativeDecoder.decodeString(new byte[]{}, 37));
                subtitle = content.optString(StringDecryptor.decryptString(new byte[]{}, 219));
            }
        }
    }

    @Override
    public boolean isAvailable() {
        // optInt returns 0 for a missing or non-numeric value, so either count being absent
        // disables the condition, while negative values still pass.
        if (threshold == 0) {
            return false;
        }
        if (progress == 0) {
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
        return 0.55f;
    }

    @Override
    public int getType() {
        return 6;
    }

    @Override
    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 203), threshold);
            // The display text is the progress number placed between two fixed decoded pieces, so
            // progress 3 yields the prefix, then "3", then the suffix.
            String displayName = NativeDecoder.decodeString(new byte[]{}, 118) + progress + StringDecryptor.decryptString(new byte[]{}, 131);
            jsonObject.put(NativeDecoder.decodeString(new byte[]{}, 128), displayName);
            String tipTitle;
            // There are four cases: no texts gives a fixed default, only a subtitle or only a
            // title each get their own prefix, and both join title and subtitle with the same
            // piece used before the progress number.
            if (TextUtils.isEmpty(title)) {
                if (TextUtils.isEmpty(subtitle)) {
                    tipTitle = NativeDecoder.decodeString(new byte[]{}, 40);
                } else {
                    tipTitle = NativeDecoder.decodeString(new byte[]{}, 228) + subtitle;
                }
            } else {
                if (TextUtils.isEmpty(subtitle)) {
                    tipTitle = StringDecryptor.decryptString(new byte[]{}, 149) + title;
                } else {
                    tipTitle = StringDecryptor.decryptString(new byte[]{}, 9) + title + NativeDecoder.decodeString(new byte[]{}, 118) + subtitle;
                }
            }
            // The raw title is sent unchanged; optString gives an empty string when the key is
            // missing, so an empty title goes out even when the tip text was built from the
            // subtitle.
            jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 188), title);
            jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 44), tipTitle);
        } catch (JSONException e) {
            Logger2.error(e);
        }
        return jsonObject.toString();
    }
}
