/*
 * Binder glue for a listener interface with no calls: Stub.asInterface adapts an IBinder, and
 * Proxy just holds the remote binder for asBinder.
 */
package com.bytedance.dr.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import app.common.text.StringDecryptor;

public interface IListener extends IInterface {
    public abstract class Stub extends Binder implements IListener {
        public Stub() {
        }

        /**
         * Null in gives null out. A local IListener registered under the decrypted descriptor is
         * returned directly, and any other binder gets a fresh Proxy.
         */
        public static IListener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(StringDecryptor.decryptString(new byte[]{}, 39));
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IListener)) {
                return new Proxy(iBinder);
            }
            return (IListener) queryLocalInterface;
        }

        public static class Proxy implements IListener {
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
