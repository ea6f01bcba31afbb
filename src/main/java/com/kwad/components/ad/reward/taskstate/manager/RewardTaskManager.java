/*
 * A reward step made of two subtasks: a basic task and a timed task whose title and subtitle
 * format a duration read from ConfigManager2.getIntFlagI() at construction. Overall completion
 * follows only the timed task. Completing either subtask calls updateCompletion, which syncs this
 * step's own flag with the timed task. parseJson and toJson nest each subtask's JSON under its own
 * key.
 */
package com.kwad.components.ad.reward.taskstate.manager;

import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.ad.reward.taskstate.RewardStep;
import com.kwad.components.ad.reward.taskstate.RewardTaskState;
import com.kwad.components.ad.reward.taskstate.Step;
import com.kwad.sdk.core.config.ConfigManager2;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class RewardTaskManager extends RewardStep {
	private BasicTaskState basicTask = new BasicTaskState();
	private final TimedTaskState timedTask =
			new TimedTaskState(ConfigManager2.getIntFlagI());

	@Override
	public boolean isCompleted() {
		// The basic task's state does not affect this result.
		return timedTask.isCompleted();
	}

	@Override
	public List<Step> getSteps() {
		// Builds a new list on each call, always with the basic task first and the timed task
		// second.
		List<Step> tasks = new ArrayList<>();
		tasks.add(basicTask);
		tasks.add(timedTask);
		return tasks;
	}

	@Override
	public int countIncomplete() {
		// For example, basic done and timed not done gives 1; both done gives 0.
		int count = 0;
		for (Step step : getSteps()) {
			if (!step.isCompleted()) {
				count++;
			}
		}
		return count;
	}

	public void completeBasicTask() {
		LogCenter.debug(NativeDecoder.decodeString(new byte[]{}, 192), StringDecryptor.decryptString(new byte[]{}, 161));
		basicTask.markCompleted();
		// Since only the timed task drives completion, this re-applies the current timed state
		// rather than completing the step.
		updateCompletion();
	}

	public boolean isBasicCompleted() {
		return basicTask.isCompleted();
	}

	public void markOpenNsCompleted() {
		LogCenter.debug(NativeDecoder.decodeString(new byte[]{}, 230),
				NativeDecoder.decodeString(new byte[]{}, 237));
		timedTask.markCompleted();
		updateCompletion();
	}

	private void updateCompletion() {
		// Timed done sets this step's flag; otherwise it is cleared.
		if (timedTask.isCompleted()) {
			markCompleted();
		} else {
			markIncomplete();
		}
	}

	@Override
	public void parseJson(@Nullable JSONObject jsonObject) {
		try {
			// A missing key yields null, and the subtask's own parseJson swallows that and keeps
			// its flag. Parsing does not call updateCompletion, so this step's flag is not
			// resynced here.
			JSONObject basicTaskJson = jsonObject.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 170));
			basicTask.parseJson(basicTaskJson);
			JSONObject timedTaskJsonObject =
					jsonObject.optJSONObject(
							StringDecryptor.decryptString(new byte[]{}, 21));
			timedTask.parseJson(timedTaskJsonObject);
		} catch (Throwable e) {
		}
	}

	@Override
	public JSONObject toJson() {
		JSONObject jsonObject = new JSONObject();
		JsonUtils.putJsonModel(jsonObject,
				StringDecryptor.decryptString(new byte[]{}, 122), basicTask);
		JsonUtils.putJsonModel(jsonObject, NativeDecoder.decodeString(new byte[]{}, 165), timedTask);
		return jsonObject;
	}

	public static final class BasicTaskState extends RewardTaskState {

		public BasicTaskState() {
			title = StringDecryptor.decryptString(new byte[]{}, 114);
			subtitle = NativeDecoder.decodeString(new byte[]{}, 135);
		}
	}

	public static final class TimedTaskState extends RewardTaskState {

		public TimedTaskState(int taskTime) {
			// The duration is turned into a string before formatting, so 30 is passed as "30".
			title =
					String.format(
							NativeDecoder.decodeString(new byte[]{}, 126), taskTime + "");
			subtitle =
					String.format(
							StringDecryptor.decryptString(new byte[]{}, 199),
							taskTime + "");
		}
	}
}
