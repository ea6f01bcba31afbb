/*
 * Runs plugin services inside the host process and follows Android's rules for started and bound
 * services. startService and bindService work in one of three ways: they run directly on the main
 * thread, they post the work to a main-looper Handler, or, before Zeus is initialized, they queue
 * a Runnable that m() later posts. The synchronized workers create the plugin service through the
 * plugin's class loader and call onCreate, then onStartCommand or onBind. They record the service
 * in maps keyed by ComponentName. Unbinding and stopping both run one shared check, which destroys
 * the service once it is neither started nor bound and clears its state.
 */
package com.bytedance.pangle.service.vf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.pangle.Zeus;
import com.bytedance.pangle.cy_2;
import com.bytedance.pangle.ei_2;
import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.plugin.Plugin;
import com.bytedance.pangle.plugin.PluginManager;
import com.bytedance.sdk.openadsdk.api.x;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import app.common.text.StringDecryptor;

public class vf extends cy_2.vf {
    /**
     * The singleton instance is volatile so that the double-checked locking in s() sees a fully
     * built object.
     */
    private static volatile vf s;

    /**
     * Caches the binder from the first onBind for each component. Later binds reuse it without
     * calling onBind again, and it is cleared when the service is destroyed.
     */
    private final HashMap<ComponentName, IBinder> m = new HashMap<>(); // ComponentName ---- IBinder
    // component ---> connection list
    private final HashMap<ComponentName, s> qv = new HashMap<>();
    /**
     * Records the Intent each connection was bound with, so that unbinding can pass it to
     * onUnbind.
     */
    private final vf_2<Intent> cy = new vf_2<>();
    /**
     * Holds the live plugin service for each component. An entry here means onCreate has run and
     * onDestroy has not.
     */
    private final HashMap<ComponentName, com.bytedance.pangle.service.vf_2> x_3 = new HashMap<>();
    // components started through startService
    private final HashSet<ComponentName> uv = new HashSet<>();
    // components for which a stop was requested
    private final HashSet<ComponentName> ei = new HashSet<>();

    // tasks queued until Zeus has been initialized
    private final List<Runnable> v = new ArrayList<>();



    /**
     * All posted work runs on the main looper, so the lifecycle callbacks of plugin services
     * happen on the main thread.
     */
    private final Handler vf_4;

    private vf() {
        vf_4 = new Handler(Looper.getMainLooper());
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static vf s() {
        if (s == null) {
            synchronized (vf.class) {
                if (s == null) {
                    s = new vf();
                }
            }
        }
        return s;
    }

    // Set that also matches a connection whose vf() identity equals the given one's
    public class s extends HashSet<ei_2> {
        @Override
        public boolean remove(@Nullable Object o) {
            // The equals/hashCode match is tried first. The fallback compares the values returned
            // by vf() by reference, so two connection objects with the same identity count as one.
            if (super.remove(o)) return true;
            ei_2 proxy;
            proxy = null;
            for (ei_2 input : this) {
                try {
                    if (input.vf() == ((ei_2) o).vf()) {
                        proxy = input;
                        break;
                    }
                } catch (RemoteException e) {
                    x.vf(e);
                }
            }
            // If no element matched, proxy is still null and the removal only succeeds if the set
            // holds null.
            return super.remove(proxy);
        }

        @Override
        public boolean contains(@Nullable Object o) {
            if (super.contains(o)) return true;
            if (!(o instanceof ei_2)) return false;
            for (ei_2 input : this) {
                try {
                    if (input.vf() == ((ei_2) o).vf()) {
                        return true;
                    }
                } catch (RemoteException e) {
                    // A RemoteException from one element is logged and the scan moves on to the
                    // rest.
                    x.vf(e);
                }
            }
            return false;
        }
    }

    // Map that also matches a connection key whose vf() identity equals the given one's
    public class vf_2<T> extends HashMap<ei_2, T> {
        @Override
        public boolean containsKey(@Nullable Object o) {
            if (super.containsKey(o)) return true;
            if (!(o instanceof ei_2)) return false;
            for (ei_2 input : keySet()) {
                try {
                    if (input.vf() == ((ei_2) o).vf()) {
                        return true;
                    }
                } catch (RemoteException e) {
                    x.vf(e);
                }
            }
            return false;
        }

        @Nullable
        @Override
        public T remove(@Nullable Object o) {
            // A key mapped to a null value looks the same as an absent key here, so it also falls
            // through to the identity scan.
            T t = super.remove(o);
            if (t != null) return t;
            ei_2 proxy = null;
            for (ei_2 input : keySet()) {
                try {
                    if (input.vf() == ((ei_2) o).vf()) {
                        proxy = input;
                        break;
                    }
                } catch (RemoteException e) {
                    x.vf(e);
                }
            }
            return super.remove(proxy);
        }
    }


    @Override
    public boolean bindService(final Intent service, final ei_2 connection, final int flags, final String pluginPackageName) throws RemoteException {
        // When called off the main thread, or before init, this returns true at once and the real
        // bind result is not passed back to the caller.
        if (Zeus.hasInit()) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                return vf(service, connection, flags, pluginPackageName);
            } else {
                vf_4.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            vf(vf.this, service, connection, flags, pluginPackageName);
                        } catch (RemoteException e) {
                            ZeusLogger.errReport(StringDecryptor.decrypt(new byte[]{}, 7),
                                    NativeDecoder.decode(new byte[]{}, 69), e);
                        }
                    }
                });
            }
        } else {
            // Tasks queued here run only after m() posts them.
            v.add(new Runnable() {
                @Override
                public void run() {
                    try {
                        vf(vf.this, service, connection, flags, pluginPackageName);
                    } catch (RemoteException e) {
                        ZeusLogger.errReport(StringDecryptor.decrypt(new byte[]{}, 60),
                                StringDecryptor.decrypt(new byte[]{}, 5), e);
                    }
                }
            });
        }
        return true;
    }


    /**
     * Posts queued tasks in insertion order, skipping null entries, then clears the list so each
     * task is posted once by this path.
     */
    public void m() {
        for (Runnable pendingTask : v) {
            if (pendingTask != null) {
                vf_4.post(pendingTask);
            }
        }
        v.clear();
    }


    @Override
    public ComponentName startService(final Intent service, final String pluginPackageName) {
        if (Zeus.hasInit()) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                return vf(service, pluginPackageName);
            } else {
                vf_4.post(new Runnable() {
                    @Override
                    public void run() {
                        vf(vf.this, service, pluginPackageName);
                    }
                });
            }
        } else {
            v.add(new Runnable() {
                @Override
                public void run() {
                    vf(vf.this, service, pluginPackageName);
                }
            });
        }
        // Returns the requested component even if loading fails, because the real start may run
        // later.
        return service.getComponent();
    }

    @Override
    public boolean stopService(final Intent service, final String pluginPackageName) {
        // Unlike start and bind, this does not wait for init. Stopping a component that is not yet
        // in x_3 has no effect.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            s().vf(service.getComponent());
        } else {
            vf_4.post(new Runnable() {
                @Override
                public void run() {
                    s().vf(service.getComponent());
                }
            });
        }
        return true;
    }

    @Override
    public void unbindService(final ei_2 connection) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            vf(connection);
        } else {
            vf_4.post(new Runnable() {
                @Override
                public void run() {
                    vf(vf.this, connection);
                }
            });
        }
    }

    /**
     * These static helpers let the anonymous Runnables call the private instance overloads.
     */
    public static ComponentName vf(final vf instance, final Intent service, final String pluginPackageName) {
        return instance.vf(service, pluginPackageName);
    }

    public static void vf(final vf instance, final ei_2 connection) {
        instance.vf(connection);
    }

    public static boolean vf(final vf instance, final Intent service, final ei_2 connection, final int flags, final String pluginPackageName) throws RemoteException {
        return instance.vf(service, connection, flags, pluginPackageName);
    }

    @Override
    public IBinder asBinder() {
        return null;
    }


    /**
     * Loads the plugin, loads the component's class through the plugin's class loader, and
     * instantiates and attaches it. Any exception is logged together with the loadPlugin result,
     * and the method returns null.
     */
    private com.bytedance.pangle.service.vf_2 m(Intent service, String pluginPackageName) {
        ComponentName component = service.getComponent();
        boolean loadPluginSuccess = false;
        Plugin plugin = PluginManager.getInstance().getPlugin(pluginPackageName);
        try {
            loadPluginSuccess = Zeus.loadPlugin(pluginPackageName);
            Class serviceClass = plugin.mClassLoader.loadClass(component.getClassName());
            com.bytedance.pangle.service.vf_2 pluginService = (com.bytedance.pangle.service.vf_2) serviceClass.newInstance();
            pluginService.attach(plugin);
            return pluginService;
        } catch (Exception e) {
            ZeusLogger.errReport(NativeDecoder.decode(new byte[]{}, 63),
                    NativeDecoder.decode(new byte[]{}, 231).concat(String.valueOf(loadPluginSuccess)), e);
        }
        return null;
    }

    /**
     * The first start creates the service and marks it started in uv. Later starts only call
     * onStartCommand, with flags and startId both 0.
     */
    private synchronized ComponentName vf(Intent service, String pluginPackageName) {
        ComponentName name = service.getComponent();
        if (!x_3.containsKey(name)) {
            com.bytedance.pangle.service.vf_2 pluginService = s(service, pluginPackageName);
            // If creation fails, nothing is recorded and the name is still returned.
            if (pluginService == null)
                return name;
            x_3.put(name, pluginService);
            uv.add(name);
        }
        com.bytedance.pangle.service.vf_2 pluginService = x_3.get(name);
        if (pluginService != null)
            pluginService.onStartCommand(service, 0, 0);

        return name;
    }

    /**
     * onCreate runs exactly once per instance, before any start or bind reaches it.
     */
    private com.bytedance.pangle.service.vf_2 s(Intent service, String pluginPackageName) {
        com.bytedance.pangle.service.vf_2 pluginService = m(service, pluginPackageName);
        if (pluginService == null) return null;
        pluginService.onCreate();
        return pluginService;
    }

    // Destroys the service when it was not started and has no connections,
    // or when a stop was requested and no connections remain.
    private boolean s(ComponentName name) {
        // Example: a service is started and then bound, and stop is called. ei now contains it but
        // qv does too, so it survives. When the last connection unbinds, qv loses the entry and
        // the second branch destroys it. A service that was only bound is destroyed by the first
        // branch.
        if (!uv.contains(name) && qv.get(name) == null) {
            m(name);
            return true;
        } else if (ei.contains(name) && !qv.containsKey(name)) {
            m(name);
            return true;
        }

        return false;
    }

    /**
     * State is cleared before onDestroy, so the next start or bind creates a fresh instance.
     * Callers reach this only after qv holds no entry for the name.
     */
    private void m(ComponentName name) {
        com.bytedance.pangle.service.vf_2 pluginService = x_3.remove(name);

        ei.remove(name);
        m.remove(name);
        uv.remove(name);

        if (pluginService != null) {
            pluginService.onDestroy();
        }
    }

    /**
     * Returns true only when the service was destroyed now. While the service is still bound, the
     * request waits in ei until the last unbind.
     */
    public synchronized boolean vf(ComponentName name) {
        if (x_3.containsKey(name)) {
            ei.add(name);
            return s(name);
        }
        return false;
    }

    /**
     * Creating the service here does not add it to uv, so a service that is only bound ends when
     * its last connection leaves.
     */
    private synchronized boolean vf(Intent service, ei_2 connection, int flags, String pluginPackageName) throws RemoteException {
        ComponentName name = service.getComponent();
        if (!x_3.containsKey(name)) {
            com.bytedance.pangle.service.vf_2 pluginService = s(service, pluginPackageName);
            if (pluginService == null)
                return false;
            x_3.put(name, pluginService);
        }
        com.bytedance.pangle.service.vf_2 pluginService = x_3.get(name);
        if (!m.containsKey(name)) {
            m.put(name, pluginService.onBind(service));
        }
        IBinder binder = m.get(name);
        // If onBind returned null, connections are neither recorded nor notified, yet the method
        // still returns true.
        if (binder != null) {
            if (qv.containsKey(name)) {
                // A duplicate connection, matched by vf() identity, gets no second callback.
                if (!qv.get(name).contains(connection)) {
                    qv.get(name).add(connection);
                    cy.put(connection, service);
                    connection.vf(name, binder);
                }
            } else {
                s connectionList = new s();
                connectionList.add(connection);
                qv.put(name, connectionList);
                cy.put(connection, service);
                connection.vf(name, binder);
            }
        }
        return true;
    }

    /**
     * The loop stops at the first component holding the connection. Breaking right after qv.remove
     * also keeps the keySet iterator from advancing after the map changed, which would throw
     * ConcurrentModificationException.
     */
    private synchronized void vf(ei_2 connection) {
        for (ComponentName componentName : qv.keySet()) {
            s value = qv.get(componentName);
            if (value.contains(connection)) {
                value.remove(connection);
                Intent intent = cy.remove(connection);
                // onUnbind runs only when the last connection leaves, and it receives the Intent
                // of that connection.
                if (value.size() == 0) {
                    qv.remove(componentName);
                    com.bytedance.pangle.service.vf_2 pluginService = x_3.get(componentName);
                    if (pluginService != null)
                        pluginService.onUnbind(intent);
                }
                // This check may destroy the service now that its connections or start state
                // changed.
                s(componentName);
                break;
            }
        }
    }

}
