/*
 * Registers itself with the presenter's PlayableManager at construction and forwards every
 * playable state event to the web side through sendResult. onDestroy unregisters it, so events
 * stop after teardown. When the presenter has no playable, nothing is registered and nothing is
 * sent.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.components.core.playable.PlayableManager;
import com.kwad.components.core.webview.jshandler.PlayableStateEvents.PlayableStateEvent;
import com.kwad.components.core.webview.jshandler.PlayableStateEvents.PlayableStateListener;
import com.kwad.components.core.webview.tachikoma.handler.BaseHandler;

import app.common.text.StringDecryptor;

/**
 * 监听试玩状态并转发给前端，销毁时解除监听。
 */
public final class PlayableStateJsHandler extends BaseHandler implements PlayableStateListener {

    @Nullable
    private PlayableManager playable;

    public PlayableStateJsHandler(RewardPresenter presenter) {
        this.playable = presenter.playable;
        if (playable != null) {
            playable.addListener(this);
        }
    }

    @Override
    public final void onPlayableEvent(PlayableStateEvent event) {
        sendResult(event);
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecryptor.decryptString(new byte[]{}, 221);
    }

    @Override
    public final void onDestroy() {
        // Nulling the field after removal makes a second onDestroy skip the unregister step
        // instead of repeating it.
        super.onDestroy();
        if (playable != null) {
            playable.removeListener(this);
            playable = null;
        }
    }
}
