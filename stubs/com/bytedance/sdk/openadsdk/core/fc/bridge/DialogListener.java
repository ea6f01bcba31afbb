package com.bytedance.sdk.openadsdk.core.fc.bridge;

import android.content.DialogInterface;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public interface DialogListener {
    void onPositiveClick(DialogInterface dialog);

    void onNegativeClick(DialogInterface dialog);

    void onDismiss(DialogInterface dialog);
}
