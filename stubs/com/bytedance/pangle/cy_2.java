// Stand-in for the plug-in framework's obfuscated service-manager binder (not in the sources): its binder base `vf`,
// which service.vf.vf extends, with the calls it serves.
package com.bytedance.pangle;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.IInterface;
import android.os.RemoteException;

public class cy_2 {
    public abstract static class vf extends Binder implements IInterface {
        public abstract boolean bindService(Intent service, ei_2 connection, int flags, String pluginPackageName) throws RemoteException;
        public abstract ComponentName startService(Intent service, String pluginPackageName) throws RemoteException;
        public abstract boolean stopService(Intent service, String pluginPackageName) throws RemoteException;
        public abstract void unbindService(ei_2 connection) throws RemoteException;
    }
}
