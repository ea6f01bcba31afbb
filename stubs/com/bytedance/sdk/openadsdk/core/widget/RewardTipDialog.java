/** Stand-in for an ad SDK internal not in the sources: the reward dialog a template view or a tip is shown in; it keeps what it is given and draws no content of its own. */
package com.bytedance.sdk.openadsdk.core.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import com.bytedance.sdk.openadsdk.core.config.ConfigBundle;

public class RewardTipDialog extends Dialog {
    private String titleText;
    private String dialogType;
    private ConfigBundle config;
    private String buttonText;
    private View customView;
    private ActionListener listener;
    private boolean paused;

    public interface ActionListener {
        void onConfirm();
        void onCancel();
    }

    public RewardTipDialog(Context context) { super(context); }
    public RewardTipDialog setTitleText(String v) { titleText = v; return this; }
    public RewardTipDialog setDialogType(String v) { dialogType = v; return this; }
    public RewardTipDialog setConfig(ConfigBundle v) { config = v; return this; }
    public RewardTipDialog setButtonText(String v) { buttonText = v; return this; }
    public void setCustomView(View v) { customView = v; }
    public void setListener(ActionListener v) { listener = v; }
    public void pause() { paused = true; }
    public void resume() { paused = false; }
}
