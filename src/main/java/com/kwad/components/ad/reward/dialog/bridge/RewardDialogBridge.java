/*
 * Connects the reward dialog's page to native code. When the base asks for a handler, it caches
 * the dialog's model as a RewardDialogModel and builds a BackPressManager from its presenter and
 * elapsed time. registerHandlers adds one handler that forwards reward events from the page to
 * that model, and one that answers a single named function with the current reward state. Page
 * events also refresh the presenter's renderer. Until createHandler runs, the cached model is
 * null, so events arriving earlier are dropped.
 */
package com.kwad.components.ad.reward.dialog.bridge;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.ad.reward.interaction.RewardDataJsHandler;
import com.kwad.components.ad.reward.interaction.RewardEvent;
import com.kwad.components.ad.reward.interaction.RewardEventListener;
import com.kwad.components.ad.reward.interaction.RewardStateManager;
import com.kwad.components.core.webview.jshandler.JsCallback;
import com.kwad.components.core.webview.jshandler.JsCallbackHandler;
import com.kwad.components.core.webview.tachikoma.TachikomaHandler;
import com.kwad.components.core.webview.tachikoma.dialog.TachikomaJsBridge;
import com.kwad.sdk.components.ComponentHost;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.webview.JsWebContext;
import com.kwad.sdk.core.webview.handler.template.TemplateParams;

import app.common.text.StringDecryptor;

public final class RewardDialogBridge extends TachikomaJsBridge implements RewardDialogListener {

	/**
	 * Null until createHandler runs; dispatchRewardEvent and onPageEvent both check for this.
	 */
	private RewardDialogModel taskManager;

	public void dispatchRewardEvent(RewardEvent event) {
		if (taskManager != null) {
			taskManager.onRewardEvent(event);
		}
	}

	@Override
	public final TachikomaHandler createHandler() {
		// The cast relies on the model being the RewardDialogModel that RewardDialog.createModel
		// builds; any other type throws ClassCastException here.
		taskManager = (RewardDialogModel) model;
		return new BackPressManager(taskManager.getPresenter(), taskManager.elapsedTime, getContext());
	}

	@Override
	public void onPageEvent(@Nullable TemplateParams params) {
		super.onPageEvent(params);
		// Skips the refresh when the handler has not been created yet or the model holds no
		// presenter.
		if (taskManager != null && taskManager.getPresenter() != null) {
			taskManager.getPresenter().renderer.refresh();
		}
	}

	@Override
	public void registerHandlers(final ComponentHost host, final JsWebContext webContext) {
		super.registerHandlers(host, webContext);

		host.add(new RewardDataJsHandler(new RewardEventListener() {
			@Override
			public void onEvent(RewardEvent rewardEvent) {
				// Logs the event type before forwarding it to the model.
				LogCenter.debug(NativeDecoder.decodeString(new byte[]{}, 254), StringDecryptor.decryptString(new byte[]{}, 158) + rewardEvent.getType());
				dispatchRewardEvent(rewardEvent);
			}
		}));

		host.add(new JsCallbackHandler(new JsCallback() {
			@Override
			public void handle(JsCallbackHandler handler, String funcName) {
				// Only this one function name is answered; any other name gets no result.
				if (TextUtils.equals(funcName, NativeDecoder.decodeString(new byte[]{}, 47))) {
					// The state is set as the result first, then the handler is registered with
					// the state manager.
					handler.setResult(RewardStateManager.getInstance().getState());
					RewardStateManager.getInstance().addWebListener(handler);
				}
			}
		}));
	}
}
