/*
 * Android service that hands its lifecycle callbacks to a download-service delegate supplied by
 * the ad manager's plugin factory. The static helper starts the service with an app ID extra and
 * an action. onStartCommand and onBind create the delegate lazily, only when the intent carries a
 * non-empty app ID and the manager is initialized. Until a delegate exists, the other callbacks do
 * nothing, and onUnbind falls back to the base service.
 */
package com.qq.e.comm;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.qq.e.comm.managers.AdManager;
import com.qq.e.comm.pi.SVSD;
import com.qq.e.comm.util.GDTLogger;


public class DownloadService extends Service {

  /**
   * Stays null until ensureDelegate succeeds, then is reused for every later callback.
   */
  public SVSD delegate;

  /**
   * 打开下载列表页面
   *
   * @param activity 用于启动下载服务的 Context，如果传入的是空指针，那么将不会跳转到下载页面
   */
  public static void enterAPPDownloadListPage(Context activity) {
    // A null context only logs an error, so no service is started.
    if (activity == null) {
      GDTLogger.e(NativeDecoder.decodeString(new byte[] {}, 202));
      return;
    }
    Intent intent = new Intent(activity, DownloadService.class);
    String appID = AdManager.getInstance().getAppId();
    intent.putExtra(
        NativeDecoder.decodeString(new byte[] {}, 72), appID);
    intent.setAction(NativeDecoder.decodeString(new byte[] {}, 253));
    activity.startService(intent);
  }

  /**
   * Reports whether a delegate exists. Creation is tried only while delegate is null and the
   * manager is initialized. The new delegate's onCreate is called here because this service's own
   * onCreate has already run. Any Throwable is logged instead of thrown, so callers only see the
   * boolean.
   */
  public final boolean ensureDelegate() {
    try {
      if (delegate == null && AdManager.getInstance().isInitialized()) {
        delegate = AdManager.getInstance().getPluginManager().getPOFactory().getAPKDownloadServiceDelegate(this);
        delegate.onCreate();
      }
    } catch (Throwable throwable) {
      GDTLogger.e(NativeDecoder.decodeString(new byte[] {}, 228), throwable);
    }
    return delegate != null;
  }

  @Override
  public IBinder onBind(Intent intent) {
    GDTLogger.d(NativeDecoder.decodeString(new byte[] {}, 70));
    // An existing delegate handles the bind even if this intent has no app ID.
    if (delegate != null) {
      return delegate.onBind(intent);
    }
    String appID = intent.getStringExtra(NativeDecoder.decodeString(new byte[] {}, 90));
    GDTLogger.d(NativeDecoder.decodeString(new byte[] {}, 165) + appID);
    if (!TextUtils.isEmpty(appID)
        && ensureDelegate()) {
      return delegate.onBind(intent);
    }
    // Returning null means clients cannot bind.
    return null;
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    if (delegate != null) {
      delegate.onConfigurationChanged(newConfig);
    }
  }

  @Override
  public void onCreate() {
    super.onCreate();
  }

  @Override
  public void onDestroy() {
    if (delegate != null) {
      delegate.onDestroy();
    }
  }

  @Override
  public void onLowMemory() {
    if (delegate != null) {
      delegate.onLowMemory();
    }
  }

  @Override
  public void onRebind(Intent intent) {
    if (delegate != null) {
      delegate.onRebind(intent);
    }
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // The system may pass a null intent when it restarts the service, so the service stops itself
    // for this start ID.
    if (intent == null) {
      stopSelf(startId);
      return START_NOT_STICKY;
    }
    String appID = intent.getStringExtra(
        NativeDecoder.decodeString(new byte[] {}, 57));
    if (!TextUtils.isEmpty(appID) && ensureDelegate()) {
      return delegate.onStartCommand(intent, flags, startId);
    }
    // With no app ID or no delegate, the command is dropped with a warning, and START_NOT_STICKY
    // keeps the system from recreating the service.
    GDTLogger.w(NativeDecoder.decodeString(new byte[] {}, 123));
    return START_NOT_STICKY;
  }

  @Override
  public void onTaskRemoved(Intent rootIntent) {
    if (delegate != null) {
      delegate.onTaskRemoved(rootIntent);
    }
  }

  @Override
  public void onTrimMemory(int level) {
    if (delegate != null) {
      delegate.onTrimMemory(level);
    }
  }

  @Override
  public boolean onUnbind(Intent intent) {
    if (delegate != null) {
      return delegate.onUnbind(intent);
    }
    // With no delegate, the default Service result is used.
    return super.onUnbind(intent);
  }
}
