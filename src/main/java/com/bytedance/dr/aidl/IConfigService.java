/*
 * Binder glue for a config service that declares no calls of its own: Stub.asInterface adapts an
 * IBinder, and Proxy only keeps the remote binder for asBinder.
 */
package com.bytedance.dr.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.Oo.o.Oo.NativeDecoder;

public interface IConfigService extends IInterface {
    public abstract class Stub extends Binder implements IConfigService {
        public Stub() {
        }

        /**
         * A null binder gives null. A same-process object found under the decoded descriptor that
         * implements IConfigService is returned as is; any other binder is wrapped in a new Proxy
         * on each call.
         */
        public static IConfigService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(NativeDecoder.decodeString(new byte[]{}, 240));
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IConfigService)) {
                return new Proxy(iBinder);
            }
            return (IConfigService) queryLocalInterface;
        }

        public static class Proxy implements IConfigService {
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
