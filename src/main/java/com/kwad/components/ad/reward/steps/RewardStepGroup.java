/*
 * Tracks a reward flow made of three sub-steps (play, show and click) and keeps the group's own
 * completion flag in step with them. Each on...Complete callback logs, marks its sub-step done and
 * then calls updateCompletion. updateCompletion sets the group complete only when all three
 * sub-steps are complete, and incomplete otherwise. route decides whether the show step is
 * completed or reset, based on whether the ad's app package is installed on the device. The
 * sub-steps are also exposed through getSteps and serialized through parseJson and toJson.
 */
package com.kwad.components.ad.reward.steps;

import android.content.Context;

import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.ad.reward.config.RewardDelays;
import com.kwad.components.ad.reward.taskstate.RewardStep;
import com.kwad.components.ad.reward.taskstate.RewardTaskState;
import com.kwad.components.ad.reward.taskstate.Step;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.response.info.AdInfoHelper;
import com.kwad.sdk.core.response.info.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.utils.JsonUtils;
import com.kwad.sdk.utils.PackageUtils2;

import java.util.ArrayList;
import java.util.List;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class RewardStepGroup extends RewardStep {

    private PlayStep playStep = new PlayStep();
    private ShowStep showStep = new ShowStep();
    /**
     * The delay is read once, when the group is constructed, so later changes to RewardDelays do
     * not reach an existing ClickStep's texts.
     */
    private final ClickStep clickStep = new ClickStep(RewardDelays.getDelaySeconds());

    /**
     * If the package named by the ad is installed, the show step is completed; otherwise it is
     * cleared. Both paths end in updateCompletion.
     */
    public static void route(RewardStepGroup group, Context context, AdTemplate adTemplate) {
        if (PackageUtils2.isAppInstalled(context, AdInfoHelper.getAppPackageName(AdTemplateHelper.getAdInfo(adTemplate)))) {
            group.onShowComplete();
        } else {
            group.fallbackToShow();
        }
    }

    /**
     * The flag is recomputed from scratch on every call, so clearing a sub-step later, as
     * fallbackToShow does, turns a completed group back to incomplete.
     */
    private void updateCompletion() {
        boolean completed = playStep.isCompleted()
                && showStep.isCompleted()
                && clickStep.isCompleted();
        if (completed) {
            markCompleted();
        } else {
            markIncomplete();
        }
    }

    private void fallbackToShow() {
        LogCenter.debug(NativeDecoder.decodeString(new byte[]{}, 15),
                NativeDecoder.decodeString(new byte[]{}, 131));
        showStep.markIncomplete();
        updateCompletion();
    }

    /**
     * Reads the show and click sub-steps directly instead of the flag kept by updateCompletion, so
     * this returns true even while play is still pending.
     */
    @Override
    public final boolean isCompleted() {
        return showStep.isCompleted() && clickStep.isCompleted();
    }

    @Override
    public final List<Step> getSteps() {
        // A fresh list is built on each call and holds only play and click, so countIncomplete
        // ranges from 0 to 2 and never counts the show step.
        List<Step> steps = new ArrayList<>();
        steps.add(playStep);
        steps.add(clickStep);
        return steps;
    }

    @Override
    public final int countIncomplete() {
        int count = 0;
        for (Step s : getSteps()) {
            if (!s.isCompleted()) {
                count++;
            }
        }
        return count;
    }

    public final void onPlayComplete() {
        LogCenter.debug(StringDecryptor.decryptString(new byte[]{}, 121),
                NativeDecoder.decodeString(new byte[]{}, 205));
        playStep.markCompleted();
        updateCompletion();
    }

    public final boolean isPlayCompleted() {
        boolean x = playStep.isCompleted();
        return x;
    }

    public final void onShowComplete() {
        LogCenter.debug(NativeDecoder.decodeString(new byte[]{}, 23),
                NativeDecoder.decodeString(new byte[]{}, 37));
        showStep.markCompleted();
        updateCompletion();
    }

    public final void onClickComplete() {
        LogCenter.debug(NativeDecoder.decodeString(new byte[]{}, 69),
                NativeDecoder.decodeString(new byte[]{}, 154));
        clickStep.markCompleted();
        updateCompletion();
    }

    public final boolean isShowCompleted() {
        LogCenter.debug(NativeDecoder.decodeString(new byte[]{}, 138),
                NativeDecoder.decodeString(new byte[]{}, 220));
        return showStep.isCompleted();
    }

    @Override
    public final void parseJson(@Nullable JSONObject jsonObject) {
        // A null argument throws NullPointerException on the first optJSONObject call, which the
        // catch below swallows, leaving every step unchanged. If the click lookup fails, the play
        // step has already been updated. The show step is never read here.
        try {
            JSONObject playJson = jsonObject.optJSONObject(
                    NativeDecoder.decodeString(new byte[]{}, 148));
            playStep.parseJson(playJson);
            JSONObject clickJson = jsonObject.optJSONObject(
                    NativeDecoder.decodeString(new byte[]{}, 190));
            clickStep.parseJson(clickJson);
        } catch (Throwable ignored) {}
    }

    @Override
    public final JSONObject toJson() {
        // Unlike parseJson, all three sub-steps are written, each under its own key.
        JSONObject jsonObject = new JSONObject();
        JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 100), playStep);
        JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 30), showStep);
        JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 118), clickStep);
        return jsonObject;
    }

    public static final class ShowStep extends RewardTaskState {
        public ShowStep() {
            super();
            title = NativeDecoder.decodeString(new byte[]{}, 50);
        }
    }

    public static final class PlayStep extends RewardTaskState {
        public PlayStep() {
            super();
            title = StringDecryptor.decryptString(new byte[]{}, 25);
            subtitle = StringDecryptor.decryptString(new byte[]{}, 72);
        }
    }

    public static final class ClickStep extends RewardTaskState {
        public ClickStep(int delaySeconds) {
            super();
            // The delay is converted to a string before formatting; for example, 5 is passed to
            // the format as "5".
            title = String.format(StringDecryptor.decryptString(new byte[]{}, 240), "" + delaySeconds);
            subtitle = String.format(StringDecryptor.decryptString(new byte[]{}, 47), "" + delaySeconds);
        }
    }

}
