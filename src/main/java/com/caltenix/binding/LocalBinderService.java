package com.caltenix.binding;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.Oo.o.Oo.O;

import app.common.text.o0O0oo;

public class LocalBinderService extends Service {
    public static IBinder binder = new Binder();

    @Override
    public void onCreate() {

    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(o0O0oo.o0O0oo(new byte[]{}, 89), O.o0O0oo(new byte[]{}, 127));
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.d(O.o0O0oo(new byte[]{}, 117), O.o0O0oo(new byte[]{}, 248));
        return super.onUnbind(intent);
    }
}
