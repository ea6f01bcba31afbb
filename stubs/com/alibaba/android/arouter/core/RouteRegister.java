package com.alibaba.android.arouter.core;

import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

/**
 * Stand-in for ARouter's arouter-register build plugin: the plugin makes LogisticsCenter register the route tables by
 * class name, as the dex scan does on a device (which finds nothing off a device). Called before ARouter.init, so
 * ARouter's own services (the interceptor service) are found by its init.
 */
public final class RouteRegister {
    private RouteRegister() {
    }

    /**
     * Registers each named table (route root, provider or interceptor group, or a route group by itself, under the
     * group name its class name ends with); a name not in the build is skipped.
     */
    public static void register(String... classNames) {
        for (String className : classNames) {
            Object table;
            try {
                table = Class.forName(className).getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                android.util.Log.w("RouteRegister", className + " is not in the build");
                continue;
            }
            if (table instanceof IRouteGroup) {
                String name = table.getClass().getSimpleName();
                Warehouse.groupsIndex.put(name.substring(name.lastIndexOf('$') + 1), ((IRouteGroup) table).getClass());
            } else if (table instanceof IRouteRoot) {
                ((IRouteRoot) table).loadInto(Warehouse.groupsIndex);
            } else if (table instanceof IProviderGroup) {
                ((IProviderGroup) table).loadInto(Warehouse.providersIndex);
            } else if (table instanceof IInterceptorGroup) {
                ((IInterceptorGroup) table).loadInto(Warehouse.interceptorsIndex);
            }
        }
    }
}
