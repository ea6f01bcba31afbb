// Stand-in for the plug-in framework's obfuscated service-connection binder interface (not in the sources):
// vf() is the connection's identity, vf(name, binder) hands the bound service to it.
package com.bytedance.pangle;

import android.content.ComponentName;
import android.os.IBinder;
import android.os.RemoteException;

public interface ei_2 {
    int vf() throws RemoteException;
    void vf(ComponentName name, IBinder service) throws RemoteException;
}
