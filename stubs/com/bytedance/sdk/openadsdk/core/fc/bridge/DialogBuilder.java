package com.bytedance.sdk.openadsdk.core.fc.bridge;

import android.graphics.drawable.Drawable;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class DialogBuilder {
    private String title;
    private String message;
    private String negativeButtonText;
    private String positiveButtonText;
    private Drawable icon;
    private DialogListener listener;

    public static DialogBuilder create() { return new DialogBuilder(); }
    public DialogBuilder setTitle(String v) { title = v; return this; }
    public DialogBuilder setMessage(String v) { message = v; return this; }
    public DialogBuilder setNegativeButtonText(String v) { negativeButtonText = v; return this; }
    public DialogBuilder setPositiveButtonText(String v) { positiveButtonText = v; return this; }
    public DialogBuilder setIcon(Drawable v) { icon = v; return this; }
    public DialogBuilder setListener(DialogListener v) { listener = v; return this; }
}
