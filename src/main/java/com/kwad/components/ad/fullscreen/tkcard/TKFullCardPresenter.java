/*
 * Hosts a full-screen card rendered into the ksad_js_full_card frame and keeps its visibility in
 * step with playable show and hide events from RewardManager. onCreate must look up the container
 * before binding, since the listener and the render-failure path both use it. Binding marks the
 * shared reward presenter as rendering and registers the listener, unbinding removes it, and a
 * render failure is reported, hides the card and clears the rendering flag.
 */
package com.kwad.components.ad.fullscreen.tkcard;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.kwad.components.ad.reward.RewardManager;
import com.kwad.components.ad.reward.listener.PlayableCallback;
import com.kwad.components.ad.reward.listener.PlayableStateListener;
import com.kwad.components.ad.reward.monitor.RewardMonitor;
import com.kwad.components.core.playable.PlayableSource;
import com.kwad.components.core.webview.tachikoma.TKRenderFailReason;
import com.kwad.sdk.R;
import com.kwad.sdk.core.response.info.AdMatrixUtils;
import com.kwad.sdk.mvp.AdPresenter;

import app.common.text.StringDecryptor;

public final class TKFullCardPresenter extends com.kwad.components.ad.reward.presenter.tkcontainer.TkContainerPresenter {

	private FrameLayout cardContainer;
	/**
	 * Hiding uses INVISIBLE, which keeps the card's layout space, whereas a render failure uses
	 * GONE to take it out of the layout.
	 */
	private PlayableStateListener visibilityListener = new PlayableStateListener() {
		@Override
		public final void onShow() {
			cardContainer.setVisibility(View.VISIBLE);
		}

		@Override
		public final void onPlayableSourceChanged(PlayableSource playableSource, @Nullable PlayableCallback visibility) {
		}

		@Override
		public final void onHide() {
			cardContainer.setVisibility(View.INVISIBLE);
		}
	};

	@Override
	public FrameLayout getTKContainer() {
		return cardContainer;
	}

	@Override
	public String getTKReaderScene() {
		return StringDecryptor.decryptString(new byte[]{}, 150);
	}

	@Override
	public String getTkTemplateId() {
		// The template id is read from the reward presenter's current ad template each time it is
		// requested.
		return AdMatrixUtils.getFullScreenTemplateId(((AdPresenter) rewardPresenter).mAdTemplate);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		cardContainer = (FrameLayout) findViewById(R.id.ksad_js_full_card);
	}

	@Override
	public void onUnbind() {
		super.onUnbind();
		RewardManager.getInstance().removePlayableStateListener(visibilityListener);
	}

	@Override
	public void onTKRenderFail(TKRenderFailReason reason) {
		super.onTKRenderFail(reason);
		RewardMonitor.reportTKRenderFail(rewardPresenter.mAdTemplate, reason);
		cardContainer.setVisibility(View.GONE);
		rewardPresenter.tkRendering = false;
	}

	@Override
	public void onBind() {
		super.onBind();
		rewardPresenter.tkRendering = true;
		RewardManager.getInstance().addPlayableStateListener(visibilityListener);
	}
}
