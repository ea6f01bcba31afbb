// Stand-in for the ad SDK's TK dialog page state (not in the sources): what a TK dialog's presenters share (the
// ad result, activity, dialog, root view, template, style, flags, controller, engine host and callbacks).
package com.kwad.components.core.webview.tachikoma.dialog;

import android.app.Activity;

import com.kwad.components.core.webview.tachikoma.TkHost;
import com.kwad.components.core.webview.tachikoma.callback.TachikomaWebConfig;
import com.kwad.components.offline.api.tk.model.StyleTemplate;
import com.kwad.sdk.components.DialogController;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.widget.KSFrameLayout;

public class TachikomaPageHandler {
    public AdResultData adResultData;
    public Activity mActivity;
    public TachikomaDialogFragment dialogFragment;
    public KSFrameLayout rootView;
    public String templateId;
    public StyleTemplate styleTemplate;
    public boolean fullScreen;
    public DialogController dialogController;
    public TkHost tkHost;
    public TachikomaDialogFragment.BackPressListener backPressListener;
    public TachikomaWebConfig contentCallback;

    public void setAdResultData(AdResultData adResultData) {
        this.adResultData = adResultData;
    }

    public void release() {
        mActivity = null;
        dialogFragment = null;
        rootView = null;
    }
}
