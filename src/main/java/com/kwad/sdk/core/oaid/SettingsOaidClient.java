/*
 * Looks up an identifier first in system settings and, when none is found, through a
 * callback-based service. getOAID reads a Settings.Global key, then a Settings.Secure key, and
 * calls fetchIdInfo only if both give nothing. fetchIdInfo checks availability through
 * AdvertisingIdClient2, binds a service and takes its binder from a one-slot queue. It registers
 * AdvertisingIdClient2's callbacks with that service and waits on their latch before unbinding.
 * The result is the oaid the callback wrote, which can be null, or else the empty string.
 */
package com.kwad.sdk.core.oaid;

import app.common.text.StringDecryptor;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;

import com.kwad.sdk.core.oaid.ipc.RegistrationService;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;


public final class SettingsOaidClient {
    private Context mContext;
    private final LinkedBlockingQueue<IBinder> idQueue = new LinkedBlockingQueue<>(1);
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName componentName, IBinder binder) {
            try {
                new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 172)).append(binder);
                SettingsOaidClient.getIdQueue(SettingsOaidClient.this).put(binder);
            } catch (Exception ignored) {
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName componentName) {
        }
    };

    public SettingsOaidClient(Context context) {
        this.mContext = context;
    }

    /**
     * Builds a new AdvertisingIdClient2 per call, so each lookup gets a fresh latch at two and
     * fresh callbacks.
     */
    private AdvertisingIdClient2.IdInfo fetchIdInfo() {
        AdvertisingIdClient2 advertisingIdClient = new AdvertisingIdClient2();
        advertisingIdClient.mContext = this.mContext;
        try {
            Intent intent = new Intent();
            intent.setAction(StringDecryptor.decryptString(new byte[]{}, 11));
            intent.setPackage(NativeDecoder.decodeString(new byte[]{}, 195));
            // Skips binding when no service answers AdvertisingIdClient2's probe intent; idInfo
            // then stays null.
            if (AdvertisingIdClient2.isAdvertisingIdAvailable(this.mContext)) {
                if (this.mContext.bindService(intent, this.serviceConnection, 1)) {
                    try {
                        // idInfo is set before any callback can arrive, so the callbacks have an
                        // object to write into.
                        advertisingIdClient.idInfo = new AdvertisingIdClient2.IdInfo();
                        // take blocks without a timeout until onServiceConnected supplies the
                        // binder.
                        RegistrationService.Proxy registrationService = new RegistrationService.Proxy(this.idQueue.take());
                        registrationService.register(advertisingIdClient.idCallback);
                        registrationService.unregister(advertisingIdClient.limitCallback);
                        // Each of the two callbacks counts the latch down once
                        advertisingIdClient.latch.await(3000, TimeUnit.MICROSECONDS);
                    } catch (Exception exception) {
                    } catch (Throwable t) {
                        this.mContext.unbindService(this.serviceConnection);
                        throw t;
                    }
                    // Also reached when a remote call or the await throws an Exception, so the
                    // binding is released then too.
                    this.mContext.unbindService(this.serviceConnection);
                }
            }
        } catch (Throwable t) {
            StringBuilder sb = new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 96));
            sb.append(t);
        }
        // Null when the probe found no service or binding failed; otherwise an IdInfo whose oaid
        // stays null unless a callback reported code 0.
        return advertisingIdClient.idInfo;
    }

    public static LinkedBlockingQueue getIdQueue(SettingsOaidClient settingsOaidClient) {
        return settingsOaidClient.idQueue;
    }

    public final String getOAID() {
        String str = "";
        String settingValue = str;
        try {
            // Settings.Global exists from API 17; on older releases only the Secure lookup runs.
            if (Build.VERSION.SDK_INT >= 17) {
                settingValue = Settings.Global.getString(this.mContext.getContentResolver(), StringDecryptor.decryptString(new byte[]{}, 224));
            }
            // Falls back to Settings.Secure when the Global key is missing or empty.
            if (TextUtils.isEmpty(settingValue)) {
                settingValue = Settings.Secure.getString(this.mContext.getContentResolver(), NativeDecoder.decodeString(new byte[]{}, 185));
            }
            new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 240)).append(settingValue);
        } catch (Throwable th) {
        }
        // A throwable during the lookups keeps whatever was read so far; a non-empty value is
        // returned without contacting the service.
        if (settingValue != null && !settingValue.isEmpty()) {
            return settingValue;
        }
        // No value in the settings, so ask the service instead
        AdvertisingIdClient2.IdInfo idInfo = fetchIdInfo();
        // Falls back to the empty string only when fetchIdInfo produced no IdInfo.
        return idInfo != null ? idInfo.oaid : str;
    }
}
