/*
 * Binder glue for a watchdog service that declares no calls: Stub.asInterface adapts an IBinder,
 * and Proxy keeps the remote binder for asBinder.
 */
package com.bytedance.dr.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.Oo.o.Oo.NativeDecoder;

public interface IWatchdogService extends IInterface {
    public abstract class Stub extends Binder implements IWatchdogService {
        public Stub() {
        }

        /**
         * A null binder returns null. A same-process IWatchdogService found under the decoded
         * descriptor is returned as is; any other binder is wrapped in a fresh Proxy on each call.
         */
        public static IWatchdogService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(NativeDecoder.decodeString(new byte[]{}, 87));
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IWatchdogService)) {
                return new Proxy(iBinder);
            }
            return (IWatchdogService) queryLocalInterface;
        }

        public static class Proxy implements IWatchdogService {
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
