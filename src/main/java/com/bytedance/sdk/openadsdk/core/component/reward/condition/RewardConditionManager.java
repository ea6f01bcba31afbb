/*
 * Chooses which reward dialog to show by walking the ad slot's configured template items in list
 * order and building the condition class that matches each item's priority code. Each candidate
 * receives the manager's shared state (extras, played duration, availability, texts and JSON)
 * before its own validate runs. The first candidate that reports success wins. The chosen or
 * last-tried condition stays in currentCondition, so later toJson and setJson calls forward to it.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.condition;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.core.config.RewardTemplateItem;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.AdSwitchConfig;

import java.util.ArrayList;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 奖励条件管理器
 */
public class RewardConditionManager extends RewardDialogBase {
    /**
     * Holds the last condition built, not necessarily a successful one, and it stays set even when
     * validate ends in failure.
     */
    public RewardDialogBase currentCondition;

    public RewardConditionManager(Activity activity, AdInfo3 adSlot) {
        super(activity, adSlot);
    }

    @Override
    public RewardDialogBase.Result2 validate(RewardCallback callback) {
        ArrayList<RewardTemplateItem> items = AdSwitchConfig.getItems(adSlot);
        if (items == null) {
            // An absent item list means no dialog, signalled by a failure result with code 0 and
            // an empty message.
            return new RewardDialogBase.Result2(false, 0, "");
        }
        for (RewardTemplateItem adInfo : items) {
            int priority = adInfo.getPriority();
            // Codes 3 to 6 match the getType values that DurationCondition, ExitCondition,
            // AmountCondition and CountCondition return.
            switch (priority) {
                case 1:
                    currentCondition = new SimpleRewardDialog(activity, adSlot, adInfo);
                    break;
                case 2:
                    currentCondition = new JsonRewardDialog(activity, adSlot, adInfo);
                    break;
                case 3:
                    currentCondition = new DurationCondition(activity, adSlot, adInfo);
                    break;
                case 4:
                    currentCondition = new ExitCondition(activity, adSlot, adInfo);
                    break;
                case 5:
                    currentCondition = new AmountCondition(activity, adSlot, adInfo);
                    break;
                case 6:
                    currentCondition = new CountCondition(activity, adSlot, adInfo);
                    break;
            }
            if (currentCondition != null) {
                currentCondition.setExtraParams(extraParams);
                currentCondition.setExtraInfo(extraInfo);
                currentCondition.setPlayedDuration(playedDuration);
                currentCondition.setFallbackJson(fallbackJson);
                currentCondition.setRewardTitle(rewardTitle);
                currentCondition.setRewardDesc(rewardDesc);
                currentCondition.setAvailable(available);
                currentCondition.setSourceId(sourceId);
                currentCondition.addExtras(extras);
                // When the manager has no stored JSON, getJson falls through to the manager's
                // toJson, which already points at the condition just built, so that condition
                // receives its own toJson output with sourceId added.
                currentCondition.setJson(getJson());
                // Each validate can block for up to 500 ms while its template loads, and a failed
                // result moves on to the next item.
                RewardDialogBase.Result2 result = currentCondition.validate(callback);
                if (result.isSuccess()) {
                    return result;
                }
            }
        }
        return new RewardDialogBase.Result2(false, 0, "");
    }

    @Override
    public String toJson() {
        if (currentCondition == null) {
            // Returns null until validate has built at least one condition.
            return null;
        }
        String json = currentCondition.toJson();
        try {
            // If the condition's output is not a parseable object, it is returned unchanged and
            // without sourceId.
            JSONObject jsonObject = new JSONObject(json);
            jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 29), sourceId);
            json = jsonObject.toString();
        } catch (JSONException ignored) {
            // do nothing
        }
        return json;
    }

    @Override
    public void setJson(String json) {
        // The value is stored on the manager as well, so the manager's getJson returns it even
        // when no condition exists yet.
        super.setJson(json);
        if (currentCondition == null) {
            return;
        }
        currentCondition.setJson(json);
    }
}
