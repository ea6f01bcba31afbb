// Stand-in for the plug-in framework's obfuscated plug-in service base (not in the sources): only the members its
// callers use.
package com.bytedance.pangle.service;

import android.content.Intent;
import android.os.IBinder;

import com.bytedance.pangle.plugin.Plugin;

public class vf_2 {
    public void attach(Plugin plugin) {}
    public void onCreate() {}
    public int onStartCommand(Intent intent, int flags, int startId) { return 0; }
    public IBinder onBind(Intent intent) { return null; }
    public boolean onUnbind(Intent intent) { return false; }
    public void onDestroy() {}
}
