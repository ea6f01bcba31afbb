// Stand-in for the ad SDK's reward TK dialog content (not in the sources): the reward page, the time already
// elapsed, the context and who is told when it goes. The TK engine is not in the sources, so it shows nothing.
package com.kwad.components.ad.reward.dialog.bridge;

import android.content.Context;
import android.content.DialogInterface;

import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.components.core.webview.tachikoma.TachikomaHandler;

public class BackPressManager extends TachikomaHandler {
    public final RewardPresenter rewardPresenter;
    public final long elapsedTime;
    public final Context context;
    public final DialogInterface.OnDismissListener dismissListener;

    public BackPressManager(RewardPresenter rewardPresenter, long elapsedTime, Context context) {
        this(rewardPresenter, elapsedTime, context, null);
    }

    public BackPressManager(RewardPresenter rewardPresenter, long elapsedTime, Context context,
            DialogInterface.OnDismissListener dismissListener) {
        this.rewardPresenter = rewardPresenter;
        this.elapsedTime = elapsedTime;
        this.context = context;
        this.dismissListener = dismissListener;
    }

    /** Would show the TK dialog over the activity; the TK engine is not in the sources, so nothing shows. */
    public void show(android.app.Activity activity, com.kwad.sdk.core.response.model.AdResultData adResultData,
            com.kwad.components.core.webview.tachikoma.TkRenderCallback callback) {
    }

    public void destroy() {
    }
}
