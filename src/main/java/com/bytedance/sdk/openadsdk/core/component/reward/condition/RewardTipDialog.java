/*
 * Builds a tip dialog whose message, buttons, icon and background depend on the ad slot's video
 * flag mode (0, 1 or 3). applyStyle sets tipText, which toJson returns. Each branch assigns
 * tipText before passing getJson() to the dialog, so keep that order when editing. Confirm and
 * cancel close the dialog and forward to the optional callback. The dialog is kept in a field for
 * dismiss and isShowing.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.condition;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.ResourceUtils;
import com.bytedance.sdk.openadsdk.core.component.reward.condition.RewardDialogBase.Result2;
import com.bytedance.sdk.openadsdk.core.config.AdFlagConfig;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.AdStyleConfig;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.widget.TipDialog;
import com.bytedance.sdk.openadsdk.res.ResourceFactory;

import app.common.text.StringDecryptor;

public class RewardTipDialog extends RewardDialogBase {

    private TipDialog dialog = null;
    private String tipText;

    public RewardTipDialog(Activity activity, AdInfo3 adInfo) {
        super(activity, adInfo);
    }

    @Override
    public Result2 showDialog(RewardCallback callback) {
        final TipDialog newDialog = new TipDialog(activity);
        this.dialog = newDialog;
        // The inherited flag is passed as hasTransform. If the slot is invalid, applyStyle returns
        // early and the dialog is shown without message or buttons set here.
        applyStyle(this.dialog, flag);
        this.dialog.setListener(new TipDialog.Listener() {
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
        return new Result2(true, 0, "", this.dialog);
    }

    @Override
    public void dismiss() {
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
        // Returns null until applyStyle has run a branch that assigns tipText. An invalid slot or
        // a mode other than 0, 1 or 3 leaves it unassigned.
        return tipText;
    }

    private void applyStyle(TipDialog dialog, boolean hasTransform) {
        // An invalid slot stops all styling.
        if (!AdUtils.isValid(adSlot))
            return;
        // The mode picks the branch; any other value falls through the switch and configures
        // nothing.
        final int mode = adSlot.getVideoFlag();
        int flag_int = AdFlagConfig.getFlag(adSlot);
        String okText, cancelText;
        switch (mode) {
            case 1:
                // Mode 1 uses a fixed tip only when flag_int is 0 and style-one is off. Otherwise
                // the tip is formatted with count; for example flag_int 2 with style-one off still
                // formats count.
                boolean isModeOneStyleOne = AdStyleConfig.isModeOneStyleOne(adSlot);
                if (flag_int == 0 && !isModeOneStyleOne) {
                    tipText = StringDecryptor.decryptString(new byte[]{}, 243);
                } else {
                    tipText = String.format(StringDecryptor.decryptString(new byte[]{}, 232), count);
                }
                okText = NativeDecoder.decodeString(new byte[]{}, 221);
                cancelText = NativeDecoder.decodeString(new byte[]{}, 80);
                // Style-one uses a single button plus the shared hint-icon setup. Otherwise a
                // custom background and the standard icon are applied.
                if (isModeOneStyleOne) {
                    dialog.setSingleButton(NativeDecoder.decodeString(new byte[]{}, 41));
                    applyButtons(dialog, getJson(), okText, cancelText);
                } else {
                    dialog.setMessage(ResourceUtils.getString(activity,  StringDecryptor.decryptString(new byte[]{}, 188))).setBackgroundColor(Color.parseColor(NativeDecoder.decodeString(new byte[]{}, 55))).setMessage(getJson())
                            .setPositiveButton(okText)
                            .setNegativeButton(cancelText);
                    dialog.setIcon(ResourceFactory.createIcon(activity));
                }
                break;
            case 0:
                okText = NativeDecoder.decodeString(new byte[]{}, 31);
                cancelText = StringDecryptor.decryptString(new byte[]{}, 185);
                // Mode 0 uses one fixed tip when flag_int is 1 or hasTransform is true. Otherwise
                // it chooses between two texts by the inherited isClickable.
                if (flag_int == 1 || hasTransform) {
                    tipText = NativeDecoder.decodeString(new byte[]{}, 54);
                } else {
                    tipText = isClickable ? NativeDecoder.decodeString(new byte[]{}, 8) : NativeDecoder.decodeString(new byte[]{}, 235);
                }
                dialog.setMessage(ResourceUtils.getString(activity, StringDecryptor.decryptString(new byte[]{}, 90))).setMessage(getJson())
                        .setPositiveButton(okText)
                        .setNegativeButton(cancelText);
                dialog.setIcon(ResourceFactory.createIcon(activity));
                break;
                case 3:
                    // Mode 3 starts with a fixed tip and replaces it with a formatted countdown
                    // when an activity exists. A missing intent or extra yields a countdown of 0;
                    // a null activity keeps the fixed text.
                    tipText = NativeDecoder.decodeString(new byte[]{}, 108);
                    if (activity != null) {
                        int countDown = 0;
                        Intent intent = activity.getIntent();
                        if (intent != null) {
                            countDown = intent.getIntExtra(NativeDecoder.decodeString(new byte[]{}, 160), 0);
                        }
                        tipText=String.format(StringDecryptor.decryptString(new byte[]{}, 204),countDown);
                    }
                    okText = StringDecryptor.decryptString(new byte[]{}, 63);
                    cancelText = NativeDecoder.decodeString(new byte[]{}, 76);
                    applyButtons(dialog, getJson(), okText, cancelText);
                    // The background is set after applyButtons, so it is not affected by the
                    // shared setup.
                    dialog.setBackgroundColor(Color.parseColor(NativeDecoder.decodeString(new byte[]{}, 144)));
                    break;
        }
    }


    // Shared message, button texts and hint icon for the dialog
    private void applyButtons(TipDialog dialog, String positiveButton, String positiveText, String negativeText) {
        // Despite its name, positiveButton receives the message content (callers pass getJson()).
        // The button labels come from positiveText and negativeText.
        dialog.setMessage(ResourceUtils.getString(activity, NativeDecoder.decodeString(new byte[]{}, 214))).setMessage(positiveButton)
                .setPositiveButton(positiveText)
                .setNegativeButton(negativeText);
        dialog.setIcon(ResourceFactory.createHintIcon(activity));
    }

}
