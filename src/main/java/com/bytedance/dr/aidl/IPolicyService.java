/*
 * Binder glue for a policy service with no declared calls: Stub.asInterface adapts an IBinder, and
 * Proxy just stores the remote binder for asBinder.
 */
package com.bytedance.dr.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import app.common.text.StringDecryptor;

public interface IPolicyService extends IInterface {
    public abstract class Stub extends Binder implements IPolicyService {
        public Stub() {
        }

        /**
         * Null in gives null out. A local object under the decrypted descriptor that implements
         * IPolicyService is returned as is; otherwise each call wraps the binder in a new Proxy.
         */
        public static IPolicyService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(StringDecryptor.decryptString(new byte[]{}, 144));
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IPolicyService)) {
                return new Proxy(iBinder);
            }
            return (IPolicyService) queryLocalInterface;
        }

        public static class Proxy implements IPolicyService {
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
