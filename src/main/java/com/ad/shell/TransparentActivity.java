package com.ad.shell;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.qq.e.base.IInApp;
import com.rkwh.ztztzs.R;

import java.lang.reflect.Method;
import java.util.HashMap;

import app.ads.loader.AdConfigLoader;
import ad.overlay.container.AdPayload;
import ad.overlay.container.AdManager;
import ad.overlay.container.AdOverlayManager;
import ad.overlay.container.AdRequest;
import ad.overlay.container.EventKind;
import app.common.text.StringDecryptor;

public class TransparentActivity extends Activity implements IInApp {
	private boolean firstResume = true;

	// Clears the window background, then calls two non-public Activity methods found by reflection.
	private void removeActivityTransition(Activity activity) {
		try {
			activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			activity.getWindow().getDecorView().setBackground(null);//activity的最底层DecorView

		} catch (Throwable t) {
			t.printStackTrace();
			return;
		}
		String opName = StringDecryptor.decryptString(new byte[]{}, 226);
		Object activityOptions = null;
		Class transitionClass = null;
		Method activityOptionsMethod;
		try {
			activityOptionsMethod = Activity.class.getDeclaredMethod(opName);
			activityOptionsMethod.setAccessible(true);
			activityOptions = activityOptionsMethod.invoke(activity);
			for (Class clazz : Activity.class.getDeclaredClasses()) {
				if (clazz.getSimpleName().contains(NativeDecoder.decodeString(new byte[]{}, 203))) {
					transitionClass = clazz;
				}
			}

		} catch (Throwable t) {
			t.printStackTrace();
			return;
		}
		String removeOptionsName = StringDecryptor.decryptString(new byte[]{}, 7);
		try {
			Method removeActivityOptionsMethod = Activity.class.getDeclaredMethod(removeOptionsName, transitionClass, ActivityOptions.class);
			removeActivityOptionsMethod.setAccessible(true);
			removeActivityOptionsMethod.invoke(activity, null, activityOptions);
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wwd);
		Intent intent = getIntent();
		if (intent != null) {
			String positionStr = intent.getStringExtra(NativeDecoder.decodeString(new byte[]{}, 188));
			HashMap<String, String> position = AdConfigLoader.parseJsonToMap(positionStr);
			if (position == null) {
				finish();
				return;
			}
			int posId = Integer.parseInt(position.get(NativeDecoder.decodeString(new byte[]{}, 55)));
			AdOverlayManager.getInstance().showAd(positionStr);
			AdManager.getInstance().addADParamCallback(new AdManager.AdParamCallback() {
				@Override
				public void onStatusChanged(AdRequest adRequest, int status) {
					if (status == AdRequest.EVENT_CLOSE && adRequest.getId() == posId) {
						finish();
					}
				}

				@Override
				public void onResponse(AdRequest adRequest, EventKind eventKind, AdPayload payload) {
					if (eventKind == EventKind.CLOSE) {
						finish();
					}
				}

				@Override
				public void onAdClicked(AdRequest adRequest) {

				}

				@Override
				public void onNativeLoaded(AdRequest adRequest) {
				}
			});
		}

	}


	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!firstResume) {
			removeActivityTransition(this);
		} else {
			firstResume = false;
		}
	}
}
