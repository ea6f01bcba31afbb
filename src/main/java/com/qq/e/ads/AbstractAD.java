package com.qq.e.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.managers.AdManager;
import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.GDTLogger;

import app.common.text.StringDecryptor;

public abstract class AbstractAD<T> {
    public T a_4;
    public final Handler oOO0oOoO = new Handler(Looper.getMainLooper());
    public volatile boolean oooO0OoO = false;
    public volatile boolean oo0o0O00;
    public volatile boolean oOoooO0_4 = false;

    public abstract T a(Context context, POFactory pOFactory, String str, String str2, String str3);

    public abstract void a(T t);

    public abstract void b(int i);

    public final boolean b() {
        return this.oooO0OoO;
    }

    public final boolean a() {
        return this.oo0o0O00 && this.oOoooO0_4;
    }

    public final void a(Context context, String appId) {
        if (context == null || TextUtils.isEmpty(appId)) {
            GDTLogger.e(StringDecryptor.decryptString(new byte[]{}, 203));
            a(2001);
            return;
        }
        oooO0OoO(context, appId, "");
    }

    public final void a(Context context, String appId, String posId) {
        if (context == null || TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
            GDTLogger.e(StringDecryptor.decryptString(new byte[]{}, 188));
            a(2001);
            return;
        }
        oooO0OoO(context, appId, posId);
    }

    public final void a(String paramName) {
        GDTLogger.e(getClass().getSimpleName() + StringDecryptor.decryptString(new byte[]{}, 52) + paramName + StringDecryptor.decryptString(new byte[]{}, 0));
    }

    // Reports the error code on the main thread.
    public final void a(final int errorCode) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            b(errorCode);
        } else {
            this.oOO0oOoO.post(new Runnable() {
                @Override
                public void run() {
                    AbstractAD.this.b(errorCode);
                }
            });
        }
    }

    public final void oooO0OoO(Context context, String adAppId, String posId) {
        this.oo0o0O00 = true;
        if (AdManager.getInstance().isInitialized()) {
            String appId = AdManager.getInstance().getAppId();

            if (!com.qq.e.comm.ManifestChecker.checkPermissions(context)) {
                GDTLogger.e(StringDecryptor.decryptString(new byte[]{}, 23));
                a(4002);
                return;
            }
            this.oOoooO0_4 = true;
            AdManager.executor.execute(new AbstractAD$1(this, context, appId, adAppId, posId));
            return;
        }
        a(2003);
    }

    public static Handler o0O0oo(AbstractAD ad) {
        return ad.oOO0oOoO;
    }

    public static boolean oOO0oOoO(AbstractAD ad, boolean loaded) {
        ad.oooO0OoO = loaded;
        return loaded;
    }
}
