/*
 * Binder glue for a ping service that declares no calls: Stub.asInterface adapts an IBinder, and
 * Proxy keeps the remote binder and returns it from asBinder.
 */
package com.bytedance.dr.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.Oo.o.Oo.NativeDecoder;

public interface IPingService extends IInterface {
    public abstract class Stub extends Binder implements IPingService {
        public Stub() {
        }

        /**
         * A null binder yields null. A same-process IPingService found under the decoded
         * descriptor is returned directly, and otherwise a new Proxy wraps the binder.
         */
        public static IPingService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(NativeDecoder.decodeString(new byte[]{}, 162));
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IPingService)) {
                return new Proxy(iBinder);
            }
            return (IPingService) queryLocalInterface;
        }

        public static class Proxy implements IPingService {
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
