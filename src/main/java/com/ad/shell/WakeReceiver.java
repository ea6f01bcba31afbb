package com.ad.shell;

import cn.jpush.android.service.WakedResultReceiver;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;
import app.scenario.engine.runtime.shared.callback.ScenarioCallback;
import app.scenario.core.AppLogger;
import app.scenario.core.ScenarioHolder;

public final class WakeReceiver extends WakedResultReceiver {
	@Override
	public void onWake(int wakeResult) {
		super.onWake(wakeResult);
		AppLogger.logInfoDefaults(AppLogger.INSTANCE, ScenarioCallback.DEFAULT.getTag(),
				NativeDecoder.decodeString(new byte[]{}, 144) + wakeResult, null, 4, null);
		ScenarioHolder.getInstance().logEvent(ScenarioCallback.getCallbackName(), StringDecryptor.decryptString(new byte[]{}, 217) + wakeResult);
	}
}
