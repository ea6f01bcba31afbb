package com.ad.shell;

import android.content.Intent;
import android.os.Looper;

import com.Oo.o.Oo.NativeDecoder;

import java.util.HashMap;
import java.util.List;

import ad.overlay.container.AdManager;
import ad.overlay.container.AdOverlayManager;
import ad.overlay.container.AdRequest;
import ad.overlay.container.ConfigStore;
import app.ads.platform.base.plugin.AdParamChecker;
import app.ads.platform.base.plugin.check.PluginChecker;
import app.asset.cache.DeviceInfo;
import app.asset.cache.EventReporter;
import app.asset.cache.IntPair;
import app.asset.cache.Logger2;
import app.asset.cache.MainHandler;
import app.asset.cache.MmkvStore;
import app.promo.host.PromoManager;
import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public final class SdkApi {
	public static void flushAdQueue() {
		AdOverlayManager.getInstance().pauseAds();
	}

	public static void reportColdSplashResult(int result, int splashAdPos) {
		AdManager.getInstance().coldSplashOpenResult(result, splashAdPos);
	}

	public static void openAdWithLog(String positionStr) {
		MainHandler.post(new Runnable() {
			@Override
			public void run() {
				AdManager.getInstance().openAD(positionStr);
			}
		});
		String logStr = NativeDecoder.decodeString(new byte[]{}, 86) + positionStr;
		Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 36), logStr);
	}

	public static int getRuntimeFlag() {
		return MmkvStore.getInt5(NativeDecoder.decodeString(new byte[]{}, 4), 0);
	}

	public static boolean isMainThread() {
		return Looper.getMainLooper().getThread() == Thread.currentThread();
	}

	public static void releaseAD(String positionName) {
		AdOverlayManager.getInstance().destroyAd(positionName);
	}

	public static void setAdEnabledGlobally() {
		AdOverlayManager.getInstance().setBannerVisible(true);
	}

	public static void updateAdFlag(String positionName, boolean key, int priority) {
		AdOverlayManager.getInstance().setAdState(positionName, key, priority);
	}

	public static int submitAdRequest(String requestStr) {
		ConfigStore configStore = new ConfigStore();
		if (configStore.loadConfig(requestStr)) {
			return AdOverlayManager.getInstance().requestAd(configStore) ? 1 : 0;
		}

		return 0;
	}

	public static void preloadAD(String positionStr) {
		AdOverlayManager.getInstance().preloadAd(positionStr);
	}

	public static void handleLoadResult(int code, String paramStr) {
		paramStr = paramStr.replaceAll(StringDecryptor.decryptString(new byte[]{}, 20), "")
				.replaceAll(NativeDecoder.decodeString(new byte[]{}, 90), "");
		String logStr = StringDecryptor.decryptString(new byte[]{}, 148) + code + NativeDecoder.decodeString(new byte[]{}, 197) + paramStr;
		Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 202), logStr);
		AdRequest adParam = null;
		try {
			JSONObject jsonObject = new JSONObject(paramStr);
			if (jsonObject.has(StringDecryptor.decryptString(new byte[]{}, 146))) {
				adParam = AdOverlayManager.getInstance().getAdInfoById(Integer.valueOf(jsonObject.getString(NativeDecoder.decodeString(new byte[]{}, 57))));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (adParam != null) {
			paramStr = adParam.getRawJson();
		}

		AdManager.getInstance().onLoadEnd(code, paramStr, adParam);
	}

	public static void dismissAd(String positionName) {
		AdOverlayManager.getInstance().closeAD(positionName);
	}

	public static void reserved(int key) {

	}

	public static void startTransparentActivity(String positionStr) {
		String logStr = StringDecryptor.decryptString(new byte[]{}, 47) + positionStr;
		Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 114), logStr);
		Intent intent = new Intent(PromoManager.getInstance().getContext(), TransparentActivity.class);
		intent.putExtra(StringDecryptor.decryptString(new byte[]{}, 122), positionStr);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PromoManager.getInstance().getLastActivity().startActivity(intent);
	}

	public static void noopCallback(String adStr, String cbStr) {

	}

	public static int getAdCount() {
		return AdOverlayManager.getInstance().getResumeState();
	}

	public static int checkAdCondition(String paramStr, String extraStr) {
		PluginChecker checker = AdParamChecker.checker;
		if (checker != null) {
			boolean check = checker.check(paramStr);
			if (AdParamChecker.checker.verify(check, paramStr, extraStr)) {
				return 1;
			}
		}
		return 0;
	}

	public static int getAdInfoValue(int key) {
		return AdOverlayManager.getInstance().getAdInfoById(key).getValue(key);
	}

	public static HashMap<String, String> getScreenInfo() {
		IntPair intPair = DeviceInfo.getWindowSize(PromoManager.getInstance().getContext());
		HashMap<String, String> info = new HashMap<>();
		info.put(NativeDecoder.decodeString(new byte[]{}, 52), String.valueOf(intPair.getFirst()));
		info.put(NativeDecoder.decodeString(new byte[]{}, 204), String.valueOf(intPair.getSecond()));
		return info;
	}

	public static void initAd() {
		AdManager.getInstance().init();
	}

	public static int getAdStateCode(int key) {
		return AdOverlayManager.getInstance().getAdPriority(key);
	}

	public static void clearAdCache(String positionName) {
		AdOverlayManager.getInstance().removeAdByName(positionName);
	}

	public static void setAdPaused(String positionName, boolean key) {
		AdOverlayManager.getInstance().setAdState(positionName, key, 0);
	}

	public static void pauseAD(String positionName) {
		AdOverlayManager.getInstance().loadAd(positionName);
	}

	public static void updateAdState(String positionName, int key) {
		AdOverlayManager.getInstance().onAdStatus(positionName, key);
	}

	public static void showAdDelayed(String positionName) {
		int delayMills = positionName.contains(NativeDecoder.decodeString(new byte[]{}, 155)) ? 100 : 0;
		MainHandler.postDelayed2(new Runnable() {
			@Override
			public void run() {
				List<AdRequest> adRequests = AdOverlayManager.getInstance().getAdInfosByName(positionName);
				if (adRequests != null && adRequests.size() > 0) {
					EventReporter.reportEvent(PromoManager.getInstance().getContext(), String.valueOf(adRequests.get(0).getRequestId()));

				}
				AdOverlayManager.getInstance().showAd(positionName);
			}
		}, delayMills);

	}
}
