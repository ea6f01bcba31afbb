package com.ss.android.vf.vf.s;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public interface g {
    Dialog s(com.ss.android.vf.vf.cy.m config);

    void vf(int which, Context context, com.ss.android.vf.vf.m.m model, String message, Drawable icon, int index);
}
