/*
 * Builds the child presenters of the splash screen once the group is bound. They are chosen from
 * the ad info and controller flags: material type picks video or image handling, the interactive
 * style picks one interaction presenter, and optional title, play card and action bar presenters
 * follow. Adding is posted to the UI thread, so children attach after this group's own onBind
 * returns.
 */
package com.kwad.components.ad.splashscreen.presenter;

import android.view.View;

import com.kwad.sdk.core.response.info.AdInfoHelper;
import com.kwad.sdk.core.response.info.AdMatrixUtils;
import com.kwad.sdk.core.response.info.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.ExceptionUtils;
import com.kwad.sdk.utils.Task;
import com.rkwh.ztztzs.R;

public final class SplashPresenterGroup extends BasePresenter {

	/**
	 * Order of addition is the order the children are added to the group. Common and skip always
	 * come first, and action bar and tail always come last.
	 */
	private void addPresenters() {
		final AdInfo info = AdTemplateHelper.getAdInfo(splashAdController.mAdTemplate);
		addPresenter(new SplashCommonPresenter(), true);
		addPresenter(new SplashSkipPresenter(), true);

		// Video material gets two presenters; anything else is treated as an image.
		if (AdInfoHelper.isVideoMaterial(info)) {
			addPresenter(new SplashVideoPresenter(), true);
			addPresenter(new SplashVideoExtraPresenter(), true);
		} else {
			addPresenter(new SplashImagePresenter(), true);
		}
		// A fallback ad skips the style checks and uses the plain screen presenter.
		if (splashAdController.isFallback) {
			addPresenter(new SplashScreenPresenter(), true);
		} else {
			boolean interactiveStyleTwo = AdMatrixUtils.isSplashInteractiveStyleTwo(info);
			boolean interactiveStyleOne = AdMatrixUtils.isSplashInteractiveStyleOne(info);
			boolean interactiveStyleFourOrNine = AdMatrixUtils.isSplashInteractiveStyleFourOrNine(info);
			// Style three is checked first, then two, then one. So an ad matching several styles
			// gets only the first match, and style four or nine falls to the same presenter as any
			// other style.
			if (AdMatrixUtils.isSplashInteractiveStyleThree(info)) {
				addPresenter(new SplashSlideTitlePresenter(), true);
			} else if (interactiveStyleTwo) {
				addPresenter(new SplashShakePresenter(), true);
			} else if (interactiveStyleOne) {
				addPresenter(new SplashInteractiveStyleOnePresenter(), true);
			} else if (interactiveStyleFourOrNine) {
				addPresenter(new SplashScreenPresenter(), true);
			} else {
				addPresenter(new SplashScreenPresenter(), true);
			}
		}
		if (AdInfoHelper.isTitleBarTextEnabled(info)) {
			addPresenter(new SplashTitleBarPresenter(), true);
		}
		// The play card is added unless the controller marks it hidden.
		if (!splashAdController.playCardHidden) {
			addPresenter(new com.kwad.components.ad.splashscreen.presenter.playcard.PlayCardPresenter(), true);
		}
		addPresenter(new SplashActionBarPresenter(), true);
		addPresenter(new SplashTailPresenter(), true);
	}

	@Override
	public final void onBind() {
		super.onBind();
		// Deferred through a posted task, so the child presenters are created and added after this
		// onBind returns.
		ExceptionUtils.postOnUiThread(new Task() {
			@Override
			public void doTask() {
				addPresenters();
			}
		});
	}

	@Override
	public final void onCreate() {
		super.onCreate();
		// Makes the container view visible as soon as the group is created, before any child
		// presenter exists.
		findViewById(R.id.c_w).setVisibility(View.VISIBLE);
	}
}
