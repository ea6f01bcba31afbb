package com.kwad.components.core.dialog;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for a Kuaishou SDK internal not in the sources: AdDialog's content view (its page is not in the
 * sources); holds the change listener AdDialog sets. */
public class adLayout extends FrameLayout {
    private ChangeListener changeListener;

    public adLayout(Context context, AdDialog dialog, AdDialog.DialogConfig config) {
        super(context);
    }

    public void setChangeListener(ChangeListener listener) {
        changeListener = listener;
    }

    public interface ChangeListener {
        void onChange();
    }
}
