/*
 * Asks a bound service in another app for a serial identifier, passing this app's package name, a
 * hex digest of its signing certificate and a third decoded argument. getOAID binds to an explicit
 * component with an action and waits on a one-slot queue for the binder that the callback puts
 * there. It then calls getSerID through the SerialIdService proxy and unbinds in finally. Any
 * failure leaves the empty string.
 */
package com.kwad.sdk.core.oaid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.IBinder;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.oaid.ipc.SerialIdService;
import com.kwad.sdk.utils.PackageUtils;

import java.security.MessageDigest;
import java.util.concurrent.LinkedBlockingQueue;

import app.common.text.StringDecryptor;

public final class SerialIdProvider {
    private Context mContext;
    /**
     * Holds at most one binder, handed from onServiceConnected to the thread blocked in getOAID.
     */
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                SerialIdProvider.this.binderQueue.put(iBinder);
            } catch (InterruptedException e) {
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName componentName) {
        }
    };

    public SerialIdProvider(Context context) {
        this.mContext = context;
    }

    /** Hex digest of the first signing certificate of this app, or null if unavailable. */
    private String getSignatureDigest() {
        String signatureDigest = null;
        try {
            Context context = this.mContext;
            // 64 is PackageManager.GET_SIGNATURES, the flag that fills in packageInfo.signatures;
            // a null result yields a null digest.
            PackageInfo packageInfo = PackageUtils.getPackageInfo(context, context.getPackageName(), 64);
            if (packageInfo == null) {
                return null;
            }
            Signature[] signatureArr = packageInfo.signatures;
            if (signatureArr != null && signatureArr.length > 0) {
                byte[] byteArray = signatureArr[0].toByteArray();
                // Only the first certificate is hashed. If the array is null or empty, null is
                // returned.
                byte[] digest = MessageDigest.getInstance(StringDecryptor.decryptString(new byte[]{}, 142)).digest(byteArray);
                StringBuilder sb = new StringBuilder();
                for (byte b : digest) {
                    // OR-ing 256 forces three hex digits, so substring(1, 3) keeps a zero-padded
                    // two-digit byte. For example, 0x0A becomes 266, then "10a", then "0a"; -1
                    // masks to 255, becomes 511, then "1ff", then "ff".
                    sb.append(Integer.toHexString(b & 255 | 256).substring(1, 3));
                }
                signatureDigest = sb.toString();
            }
        } catch (Exception e) {
        }
        return signatureDigest;
    }

    public final String getOAID() {
        String serialId = "";
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(StringDecryptor.decryptString(new byte[]{}, 97), StringDecryptor.decryptString(new byte[]{}, 155)));
            intent.setAction(NativeDecoder.decodeString(new byte[]{}, 175));
            // Flag 1 is BIND_AUTO_CREATE, which starts the service if needed. If the bind is
            // refused, no call is made and the empty string is returned.
            boolean bindService = this.mContext.bindService(intent, this.serviceConnection, 1);
            StringBuilder sb = new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 192));
            sb.append(bindService);
            if (bindService) {
                try {
                    // Waits with no time limit for the callback, which runs on the main thread, so
                    // this method must be called from another thread.
                    IBinder binder = this.binderQueue.take();
                    // The digest argument may be null when the signature could not be read.
                    serialId = new SerialIdService.Proxy(binder).getSerID(this.mContext.getPackageName(), getSignatureDigest(), NativeDecoder.decodeString(new byte[]{}, 143));
                    StringBuilder resultLog = new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 53));
                    resultLog.append(serialId);
                } catch (Exception e) {
                } finally {
                    // Runs only after a successful bind, so the binding is released even when
                    // getSerID throws.
                    this.mContext.unbindService(this.serviceConnection);
                }
            }
        } catch (Exception e) {
        }
        return serialId;
    }
}
