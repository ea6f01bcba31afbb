/*
 * Shows the reward dialog, a fragment built on the Tachikoma dialog base, and refuses to show a
 * second one while a static weak reference still holds the last dialog shown. newInstance copies
 * the presenter and builder settings into a new fragment; createModel passes the presenter to a
 * RewardDialogModel, and createDelegate supplies a RewardDialogBridge. The elapsed time is kept on
 * the fragment and pushed into the model at once if it exists, or later in applyToModel. onDestroy
 * clears the static reference so the next show can pass.
 */
package com.kwad.components.ad.reward.dialog.bridge;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.components.core.webview.tachikoma.dialog.TachikomaDialogFragment;
import com.kwad.components.core.webview.tachikoma.dialog.TachikomaJsBridge;
import com.kwad.components.core.webview.tachikoma.dialog.TachikomaPageHandler;
import com.kwad.components.core.webview.tachikoma.callback.TachikomaWebConfig;
import com.kwad.sdk.core.response.info.AdMatrixUtils;

import java.lang.ref.WeakReference;

public final class RewardDialog extends TachikomaDialogFragment {
	private RewardPresenter adRewardInfo;
	/**
	 * Set by both show methods and cleared in onDestroy; while its referent is non-null, isShowing
	 * returns true. Being weak, it does not by itself keep the fragment reachable.
	 */
	private static WeakReference<RewardDialog> currentDialog;
	/**
	 * Held here because it may be set before the model exists; applyToModel copies it across.
	 */
	private long elapsedTime;

	/**
	 * 构建创建 dailog 实例
	 */
	public static RewardDialog newInstance(RewardPresenter presenter, TachikomaDialogFragment.Builder builder) {
		final RewardDialog dialog = new RewardDialog();
		dialog.adRewardInfo = presenter;
		dialog.mAdResultData = builder.getAdResultData();
		dialog.templateId = builder.getTemplateId();
		dialog.fullScreen = builder.isFullScreen();
		dialog.backPressBlocked = builder.isBackPressBlocked();
		final Bundle bundle = new Bundle();
		// The template id goes into the fragment arguments as well as the field.
		bundle.putString(NativeDecoder.decodeString(new byte[]{}, 37), builder.getTemplateId());

		dialog.setArguments(bundle);
		return dialog;
	}

	@Override
	public final TachikomaPageHandler createModel() {
		return new RewardDialogModel(adRewardInfo);
	}

	@Override
	public final TachikomaJsBridge createDelegate() {
		return new RewardDialogBridge();
	}

	@Override
	public final void applyToModel() {
		super.applyToModel();
		// Runs after super.applyToModel so a value recorded before the model existed still reaches
		// it.
		model.elapsedTime = elapsedTime;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Clearing the static reference lets a later show or showDialog call pass the isShowing
		// check.
		adRewardInfo = null;
		currentDialog = null;
	}

	@Nullable
	public static RewardDialog show(RewardDialog dialog, Activity activity, long duration, TachikomaWebConfig contentCallback, BackPressListener listener) {
		// Returns null when there is no usable activity or another dialog is still referenced.
		if (activity == null || activity.isFinishing() || isShowing()) {
			return null;
		}

		dialog.contentCallback = contentCallback;
		dialog.backPressListener = listener;
		dialog.show(activity.getFragmentManager(), NativeDecoder.decodeString(new byte[]{}, 37));
		// A duration of zero or less leaves elapsedTime as it was, unlike showDialog, which always
		// sets it.
		if (duration > 0) {
			dialog.setElapsedTime(duration);
		}
		currentDialog = new WeakReference<>(dialog);
		return dialog;
	}

	/**
	 * False once onDestroy nulls the field or the referenced dialog has been garbage collected.
	 */
	private static boolean isShowing() {
		return (currentDialog != null && currentDialog.get() != null);
	}

	@Nullable
	public static RewardDialog showDialog(RewardPresenter adRewardPresenter, Activity activity, long elapsedTime, DialogInterface.OnDismissListener dismissListener, TachikomaWebConfig
			contentCallback) {
		if (activity == null || activity.isFinishing() || isShowing()) {
			return null;
		}

		final Builder builder = new Builder();
		builder.setAdResultData(adRewardPresenter.mAdResultData);
		builder.setTemplateId(AdMatrixUtils.getActivityTKTemplateId(adRewardPresenter.mAdTemplate));

		final RewardDialog dialog = newInstance(adRewardPresenter, builder);
		dialog.contentCallback = contentCallback;
		dialog.addDismissListener(dismissListener);
		// Set before show, including zero, so the field is filled whenever the model is created.
		dialog.setElapsedTime(elapsedTime);
		dialog.show(activity.getFragmentManager(), NativeDecoder.decodeString(new byte[]{}, 228));
		currentDialog = new WeakReference<>(dialog);
		return dialog;
	}

	/**
	 * Writes both the field and any existing model, so the value arrives whether this runs before
	 * or after model creation.
	 */
	private void setElapsedTime(long elapsedTime) {
		this.elapsedTime = elapsedTime;
		if (model != null) {
			model.elapsedTime = elapsedTime;
		}
	}
}
