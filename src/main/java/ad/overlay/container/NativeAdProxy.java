package ad.overlay.container;

import app.ads.view2.AdButtonType;
import app.asset.cache.Logger2;
import app.asset.cache.MainHandler;
import com.Oo.o.Oo.NativeDecoder;
import com.nativead.AdManager;

public class NativeAdProxy {

	private NativeAdProxy() {
		try {
			nativeHandle = new AdManager();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static NativeAdProxy instance;

	public static NativeAdProxy getInstance() {

		if (instance == null) {
			instance = new NativeAdProxy();
		}
		return instance;

	}

	// 释放广告
	public void dispatchEvent(int key) {

		Logger2.logDebug(TAG,
				NativeDecoder.decodeString(new byte[] {}, 105)
				);
		if (nativeHandle == null) {
			return;
		}

		try {
			nativeHandle.removeAdObject(key);
		} catch (Throwable e) {

		}

	}

	public void refreshAd(int key) {
		if (nativeHandle == null) {
			return;
		}

		try {
			nativeHandle.closeAdById(key);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public boolean requestAd(final AdRequest adRequest, final  WebHost obj) {

		if (nativeHandle == null) {
			return false;
		}
		try {

			MainHandler.post(new Runnable() {

				@Override
				public void run() {
					getNativeHandle(NativeAdProxy.this).loadAd(adRequest, obj);
				}
			});

		} catch (Throwable e) {
			Logger2.logDebug(
					TAG,
					NativeDecoder.decodeString(new byte[] {}, 173) + e.getMessage());
			e.printStackTrace();
		}
		return false;
	}

	public Object queryProperty(int name) {

		if (nativeHandle == null) {
			return null;
		}
		try {
			return nativeHandle.getAdObject(name);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}

	public void notifyState(int method) {

		if (nativeHandle == null) {
			return;
		}
		try {
			nativeHandle.handleAdEvent(method, 1, null);
		} catch (Throwable e) {

		}
	}

	private static String TAG = "NativeDispachProxy";

	public void setAdInfo(AdButtonType adInfo) {

		if (nativeHandle == null) {
			return;
		}

		try {
			nativeHandle.reloadAd(adInfo);
		} catch (Throwable e) {

		}

	}

	private AdManager nativeHandle = null;

	public static AdManager getNativeHandle(NativeAdProxy nativeAdProxy) {

		return nativeAdProxy.nativeHandle;
	}

	public void setConfig(String configJson) {

		if (nativeHandle == null) {
			return;
		}

		try {
			nativeHandle.closeAdByKey(configJson);
		} catch (Throwable e) {

		}

	}

	public boolean canLoad(AdRequest adRequest) {

		if (nativeHandle == null) {
			return false;
		}

		try {

			return nativeHandle.updateAd(adRequest);
		} catch (Throwable e) {
			e.printStackTrace();
		}

		return false;
	}

	public void setProperty(int name, Object value) {

		if (nativeHandle == null) {
			return;
		}

		try {
			nativeHandle.putAdObject(name, value);
		} catch (Throwable e) {

		}

	}

	public boolean prepareAd(AdButtonType displayInfo, WebHost wd) {

		if (nativeHandle == null) {
			return false;
		}
		try {

			return nativeHandle.showAdInView(displayInfo, wd);
		} catch (Throwable e) {
		}

		return false;

	}

}
