/*
 * Android service that returns the Binder held in the public static field binder from onBind, so
 * every bind gets that same object; onBind and onUnbind only add a debug log entry, and onCreate
 * does nothing.
 */
package com.caltenix.binding;

import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;



public class LocalBinderService extends Service {
    public static IBinder binder = new Binder();

    @Override
    public void onCreate() {

    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(StringDecryptor.decrypt(new byte[]{}, 89), NativeDecoder.decode(new byte[]{}, 127));
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.d(NativeDecoder.decode(new byte[]{}, 117), NativeDecoder.decode(new byte[]{}, 248));
        return super.onUnbind(intent);
    }
}
