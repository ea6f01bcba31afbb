/*
 * Gets an identifier first from a global system setting, and falls back to the inherited getOaid
 * when that gives nothing. For the service path, buildIntent names the component to bind to. The
 * converter calls query with this app's package name, which is why the constructor keeps the
 * Context.
 */
package com.bytedance.dr.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.bdtracker.BindingTask;
import com.bytedance.dr.OaidApi;
import com.bytedance.dr.aidl.IStringService;

import app.common.text.StringDecryptor;

public class SettingsOaidProvider extends AidlOaidSource<IStringService> {
    public final Context context;

    public SettingsOaidProvider(Context context) {
        super(NativeDecoder.decrypt(new byte[]{}, 64));
        this.context = context;
    }

    @Override
    public Intent buildIntent(Context context) {
        Intent serviceIntent = new Intent();
        serviceIntent.setComponent(new ComponentName(NativeDecoder.decrypt(new byte[]{}, 248), StringDecryptor.decrypt(new byte[]{}, 229)));
        return serviceIntent;
    }

    @Override
    public BindingTask.BinderConverter<IStringService, String> createConverter() {
        return new BindingTask.BinderConverter<IStringService, String>() {
            @Override
            public IStringService asInterface(IBinder service) {
                return IStringService.Stub.asInterface(service);
            }

            @Override
            public String call(IStringService iInterface) throws RemoteException {
                if (iInterface == null) return null;
                // Uses the Context stored at construction, not the one passed to buildIntent.
                String packageName = SettingsOaidProvider.this.context.getPackageName();
                return ((IStringService.Stub.Proxy) iInterface).query(packageName);
            }
        };
    }

    @Override
    public String getName() {
        return NativeDecoder.decrypt(new byte[]{}, 100);
    }

    @Override
    public OaidApi.OaidResult getOaid(@NonNull Context context) {
        try {
            // Settings.Global exists only from API 17, so older devices go straight to the
            // fallback.
            if (Build.VERSION.SDK_INT >= 17) {
                String oaid = Settings.Global.getString(context.getContentResolver(), StringDecryptor.decrypt(new byte[]{}, 144));
                // A null or empty setting does not count as a result and leads to the fallback.
                if (!TextUtils.isEmpty(oaid)) {
                    OaidApi.OaidResult oaidResult = new OaidApi.OaidResult();
                    oaidResult.oaid = oaid;
                    return oaidResult;
                }
            }
        } catch (Throwable e) {
            // Any failure while reading the setting is printed, and the lookup then continues with
            // the fallback.
            e.printStackTrace();
        }
        // Reached on API below 17, when the setting is null or empty, or after an error.
        return super.getOaid(context);
    }
}
