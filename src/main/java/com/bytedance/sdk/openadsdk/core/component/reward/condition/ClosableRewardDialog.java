/*
 * Always builds and shows a new tip dialog with the tip icon, without consulting the base
 * showDialog. Confirm, cancel and a general click listener each close that dialog and report to a
 * different callback method. The dialog is kept in a field for dismiss and isShowing. toJson
 * always wraps the inherited count in fixed text.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.condition;

import android.app.Activity;
import android.view.View;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.ResourceUtils;
import com.bytedance.sdk.openadsdk.core.component.reward.condition.RewardDialogBase.Result2;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.widget.TipDialog;
import com.bytedance.sdk.openadsdk.res.ResourceFactory;

import app.common.text.StringDecryptor;

public class ClosableRewardDialog extends RewardDialogBase {

    private TipDialog dialog = null;

    public ClosableRewardDialog(Activity activity, AdInfo3 adInfo) {
        super(activity, adInfo);
    }

    @Override
    public Result2 showDialog(RewardCallback callback) {
        // Unlike the choice variant, there is no base attempt first, so this path always reports
        // success.
        final TipDialog newDialog = new TipDialog(activity);
        dialog = newDialog;
        newDialog.setMessage(ResourceUtils.getString(activity, StringDecryptor.decryptString(new byte[]{}, 19)))
                .setMessage(getJson())
                .setPositiveButton(NativeDecoder.decodeString(new byte[]{}, 190))
                .setNegativeButton(NativeDecoder.decodeString(new byte[]{}, 41));
        newDialog.setIcon(ResourceFactory.createTipIcon(activity));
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
        // A third route besides the two buttons: the dialog's click listener also closes it and
        // reports onClick.
        newDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newDialog.dismiss();
                if (callback != null)
                    callback.onClick();
            }
        });
        newDialog.show();
        return new Result2(true, 0, "", this.dialog);

    }

    @Override
    public void dismiss() {
        // Calling dismiss before showDialog does nothing.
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
        // Count is appended unconditionally, with no check for zero, negative values or a
        // countEnabled flag.
        return new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 95)).append(count).append(StringDecryptor.decryptString(new byte[]{}, 32)).toString();
    }

}
