/*
 * Observable task step holding a title, a subtitle and a completed flag. markCompleted and
 * markIncomplete flip the flag and notify observers with the new value, but only when it actually
 * changes. parseJson and toJson read and write that flag under one key. parseJson sets the flag
 * without notifying anyone.
 */
package com.kwad.components.ad.reward.taskstate;

import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import java.util.Observable;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public abstract class RewardTaskState extends Observable implements Step, JsonModel {

	public String title;
	public String subtitle;

	private boolean completed = false;

	private boolean isCompletedFlag() {
		return completed;
	}

	private void notifyStateChanged() {
		// Observable.notifyObservers does nothing unless setChanged has been called first.
		setChanged();
		notifyObservers(completed);
	}

	@Override
	public boolean isCompleted() {
		return isCompletedFlag();
	}

	public final void markCompleted() {
		// Repeated calls with no change send no notification.
		if (!completed) {
			completed = true;
			notifyStateChanged();
		}
	}

	public final void markIncomplete() {
		if (completed) {
			completed = false;
			notifyStateChanged();
		}
	}

	@Override
	public final String getTitle() {
		return title;
	}

	@Override
	public final String getSubtitle() {
		return subtitle;
	}

	@Override
	public void parseJson(@Nullable JSONObject jsonObject) {
		try {
			// A null object throws inside the try and is swallowed, leaving the flag unchanged;
			// observers are not told of a parsed value.
			completed = jsonObject.optBoolean(NativeDecoder.decodeString(new byte[]{}, 78));
		} catch (Throwable e) {
		}
	}

	@Override
	public JSONObject toJson() {
		JSONObject jsonObject = new JSONObject();
		JsonUtils.putValue(jsonObject,
				StringDecryptor.decryptString(new byte[]{}, 67), completed);
		return jsonObject;
	}

}
