/*
 * Shows a two-button tip dialog for a reward choice, but only when the inherited showDialog does
 * not already report success; a successful base result is returned untouched. A new dialog is
 * created on every call and kept in a field, so dismiss and isShowing act on the most recent one.
 * Both buttons close their own dialog before forwarding to the optional callback. toJson derives
 * the reward text from the inherited count and countEnabled fields.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.condition;

import android.app.Activity;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.ResourceUtils;
import com.bytedance.sdk.openadsdk.core.component.reward.condition.RewardDialogBase.Result2;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.widget.TipDialog;
import com.bytedance.sdk.openadsdk.res.ResourceFactory;

import app.common.text.StringDecryptor;

public class ChoiceRewardDialog extends RewardDialogBase {

    private TipDialog dialog = null;

    public ChoiceRewardDialog(Activity activity, AdInfo3 adInfo) {
        super(activity, adInfo);
    }

    @Override
    public Result2 showDialog(RewardCallback callback) {
        // The base implementation is tried first; the native dialog below is built only when that
        // attempt fails.
        Result2 r=super.showDialog(callback);
        if (r.isSuccess())return r;
        final TipDialog newDialog = new TipDialog(activity);
        dialog = newDialog;
        dialog.setMessage(ResourceUtils.getString(activity, StringDecryptor.decryptString(new byte[]{}, 153)))
                .setMessage(getJson())
                .setPositiveButton(StringDecryptor.decryptString(new byte[]{}, 44))
                .setNegativeButton(StringDecryptor.decryptString(new byte[]{}, 233));
        dialog.setIcon(ResourceFactory.createIcon(activity));
        // The listener closes the captured local newDialog rather than the field, so a later
        // showDialog that replaces the field cannot redirect these buttons to a newer dialog.
        newDialog.setListener(new TipDialog.Listener() {
            @Override
            public void onConfirm() {
                newDialog.dismiss();
                if (callback != null)
                    callback.onConfirm();
            }

            @Override
            public void onCancel() {
                newDialog.dismiss();
                if (callback != null)
                    callback.onCancel();
            }
        });
        dialog.show();
        // Success is reported with code 0, an empty message and the dialog just shown.
        return new Result2(true, 0, "", this.dialog);

    }



    @Override
    public void dismiss() {
        // Calling dismiss before any dialog was shown does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    @Override
    public String toJson() {
        // There are three outcomes. Count 3 with countEnabled true gives prefix, 3 and suffix.
        // Count 0 with countEnabled true gives a fixed text. With countEnabled false, a second
        // prefix/suffix pair always wraps count, even when it is 0 or negative.
        boolean isCountInvalid=count <= 0;
        String rewardContent;
        if (!isCountInvalid && countEnabled) {
            rewardContent = new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 61)).append(count).append(NativeDecoder.decodeString(new byte[]{}, 50)).toString();
        } else {
            rewardContent = countEnabled ? NativeDecoder.decodeString(new byte[]{}, 172) :  new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 52)).append(count).append(StringDecryptor.decryptString(new byte[]{}, 137)).toString();
        }

        return rewardContent;
    }
}
