/** Stand-in for an ad SDK internal not in the sources: the reward tip dialog; it keeps its texts and draws no content. */
package com.bytedance.sdk.openadsdk.core.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

public class TipDialog extends Dialog {
    private String message;
    private String positiveText;
    private String negativeText;
    private String singleText;
    private int backgroundColor;
    private Drawable icon;
    private Listener listener;
    private View.OnClickListener onClickListener;

    public interface Listener {
        void onConfirm();
        void onCancel();
    }

    public TipDialog(Context context) { super(context); }
    public TipDialog setMessage(String v) { message = v; return this; }
    public TipDialog setPositiveButton(String v) { positiveText = v; return this; }
    public TipDialog setNegativeButton(String v) { negativeText = v; return this; }
    public TipDialog setSingleButton(String v) { singleText = v; return this; }
    public TipDialog setBackgroundColor(int v) { backgroundColor = v; return this; }
    public TipDialog setIcon(Drawable v) { icon = v; return this; }
    public void setListener(Listener v) { listener = v; }
    public void setOnClickListener(View.OnClickListener v) { onClickListener = v; }
}
