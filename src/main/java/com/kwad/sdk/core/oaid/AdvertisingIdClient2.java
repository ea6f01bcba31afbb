/*
 * Holds the state for a two-callback identifier query: an IdInfo to fill, two ResultCallback
 * stubs, and a latch that starts at two. A caller sets idInfo, hands the stubs to a remote service
 * and waits on the latch. Each callback copies one Bundle value into IdInfo when the result code
 * is 0, then counts the latch down. isAdvertisingIdAvailable lets a caller check beforehand
 * whether any service answers a fixed intent.
 */
package com.kwad.sdk.core.oaid;

import app.common.text.StringDecryptor;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.Oo.o.Oo.NativeDecoder;

import com.kwad.sdk.core.oaid.ipc.ResultCallback;

import java.util.concurrent.CountDownLatch;


public final class AdvertisingIdClient2 {
    public Context mContext;
    public final IdCallback idCallback = new IdCallback();
    public IdInfo idInfo;
    /**
     * Count 2 matches the two callbacks, so a waiter is released only after both have reported, or
     * by its own timeout.
     */
    public final CountDownLatch latch = new CountDownLatch(2);
    public final LimitTrackingCallback limitCallback = new LimitTrackingCallback();

    public final class IdCallback extends ResultCallback.Stub {
        @Override
        public final void notifyResult(int i, Bundle bundle) {
            StringBuilder sb = new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 231));
            sb.append(i);
            sb.append(StringDecryptor.decryptString(new byte[]{}, 131));
            sb.append(bundle);
            // A non-zero code skips the copy but still counts the latch down below.
            if (i == 0) {
                try {
                    // If the caller has not set idInfo yet, the received value is dropped.
                    IdInfo info = AdvertisingIdClient2.this.idInfo;
                    if (info != null) {
                        info.oaid = bundle.getString(NativeDecoder.decodeString(new byte[]{}, 220));
                    }
                } catch (Throwable th) {
                    StringBuilder errorSb = new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 132));
                    errorSb.append(th.getMessage());
                    // Returning here skips the countDown, so a failed read leaves the waiter to
                    // its timeout.
                    return;
                }
            }
            AdvertisingIdClient2.releaseLatch(AdvertisingIdClient2.this);
        }
    }

    public final class LimitTrackingCallback extends ResultCallback.Stub {
        @Override
        public final void notifyResult(int i, Bundle bundle) {
            StringBuilder sb = new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 69));
            sb.append(i);
            sb.append(StringDecryptor.decryptString(new byte[]{}, 154));
            sb.append(bundle);
            if (i == 0) {
                try {
                    if (AdvertisingIdClient2.this.idInfo != null) {
                        // Bundle.getBoolean yields false when the key is absent.
                        boolean limitTracking = bundle.getBoolean(StringDecryptor.decryptString(new byte[]{}, 77));
                        AdvertisingIdClient2.this.idInfo.limitAdTracking = limitTracking;
                        StringBuilder resultSb = new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 37));
                        resultSb.append(limitTracking);
                    }
                } catch (Throwable th) {
                    StringBuilder errorSb = new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 20));
                    errorSb.append(th.getMessage());
                    return;
                }
            }
            AdvertisingIdClient2.releaseLatch(AdvertisingIdClient2.this);
        }
    }

    public static final class IdInfo {
        public boolean limitAdTracking;
        public String oaid;
    }

    /**
     * Static so both inner callbacks can reach the latch; countDown on a latch already at zero has
     * no effect.
     */
    public static void releaseLatch(AdvertisingIdClient2 advertisingIdClient2) {
        try {
            advertisingIdClient2.latch.countDown();
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 4));
            sb.append(e.getMessage());
        }
    }

    public static boolean isAdvertisingIdAvailable(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = new Intent(StringDecryptor.decryptString(new byte[]{}, 150));
            intent.setPackage(NativeDecoder.decodeString(new byte[]{}, 66));
            // True when at least one service matches the intent limited to that package; any
            // Exception returns false.
            return !packageManager.queryIntentServices(intent, 0).isEmpty();
        } catch (Exception e) {
            return false;
        }
    }
}
