/*
 * Shows a reward tip dialog for an ad. The base class's dialog is tried first, and a
 * RewardTipDialog is built here only when that attempt does not succeed. The built dialog is kept
 * in one field, so pauseDialog, resumeDialog, dismiss and isShowing act on it only after
 * showDialog has created it; before then they do nothing, and isShowing reports false.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.business.incentive;

import android.app.Activity;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.ResourceUtils;
import com.bytedance.sdk.openadsdk.core.component.reward.condition.RewardCallback;
import com.bytedance.sdk.openadsdk.core.component.reward.condition.RewardDialogBase;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.ConfigBundle;
import com.bytedance.sdk.openadsdk.core.widget.RewardTipDialog;
import com.bytedance.sdk.openadsdk.res.ResourceFactory;


public class DialogRewardStrategy extends RewardDialogBase {

    /**
     * Null until showDialog builds a tip dialog; every lifecycle method null-checks it.
     */
    private RewardTipDialog dialog = null;

    public DialogRewardStrategy(Activity context, AdInfo3 adInfo) {
        super(context, adInfo);
    }

    @Override
    public void pauseDialog() {
        if (dialog != null) {
            dialog.pause();
        }
    }

    @Override
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void resumeDialog() {
        if (dialog != null) {
            dialog.resume();
        }
    }

    @Override
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    @Override
    public String toJson() {
        return NativeDecoder.decodeString(new byte[]{}, 7);
    }

    @Override
    public RewardDialogBase.Result2 showDialog(final RewardCallback callback) {
        // The base implementation gets the first chance; a successful result is returned unchanged
        // and no tip dialog is created.
        RewardDialogBase.Result2 result = super.showDialog(callback);
        if (result.isSuccess()) {
            return result;
        }

        final RewardTipDialog tipDialog = new RewardTipDialog(activity);
        // Stored before setup so the lifecycle methods reach this instance; each call that gets
        // this far replaces the earlier reference.
        dialog = tipDialog;
        // The title comes from a string resource, the type from toJson(), and the config bundles
        // the slot with the inherited reward description and title.
        tipDialog.setTitleText(ResourceUtils.getString(activity, NativeDecoder.decodeString(new byte[]{}, 188)))
                .setDialogType(toJson())
                .setConfig(ConfigBundle.create(adSlot, rewardDesc, rewardTitle))
                .setButtonText(NativeDecoder.decodeString(new byte[]{}, 189));

        tipDialog.setCustomView(ResourceFactory.createView(activity));
        // Confirm only forwards to the callback and leaves the dialog open, while cancel closes
        // the dialog before notifying; both accept a null callback.
        dialog.setListener(new RewardTipDialog.ActionListener() {
            @Override
            public void onConfirm() {
                if (callback != null) {
                    callback.onConfirm();
                }
            }

            @Override
            public void onCancel() {
                tipDialog.dismiss();
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });

        dialog.show();
        // Reports success with code 0, an empty message and the shown dialog.
        return new RewardDialogBase.Result2(true, 0, "", dialog);
    }
}
