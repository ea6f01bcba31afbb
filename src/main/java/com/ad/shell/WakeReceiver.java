package com.ad.shell;

import cn.jpush.android.service.WakedResultReceiver;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;
import app.scenario.feature.shared.common.callback.ScenarioCallbacks;
import app.scenario.core.AppLogger;
import app.scenario.core.ScenarioHolder;

public final class WakeReceiver extends WakedResultReceiver {
	@Override
	public void onWake(int wakeResult) {
		super.onWake(wakeResult);
		AppLogger.INSTANCE.enabled(ScenarioCallbacks.Tag.activityTag(),
				NativeDecoder.decodeString(new byte[]{}, 144) + wakeResult, null);
		ScenarioHolder.getInstance().logEvent(ScenarioCallbacks.getCallbackName(), StringDecryptor.decryptString(new byte[]{}, 217) + wakeResult);
	}
}
