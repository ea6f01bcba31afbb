/** Stand-in for an ad SDK internal not in the sources: the dialog a reward template view is shown in. */
package com.bytedance.sdk.openadsdk.core.widget;

import android.app.Dialog;
import android.content.Context;

public class RewardTipDialog extends Dialog {
    public RewardTipDialog(Context context) { super(context); }
}
