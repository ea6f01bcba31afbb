/*
 * Builds a static map from an interface class to a SparseArray of implementations once, when the
 * class loads, registering one AnalyticsServiceImpl at index 0 under PluginCallback, and hands
 * that map out through getMap.
 */
package com.miterel.paychannel;

import android.util.SparseArray;

import java.util.HashMap;

import app.sdk.core.base.router.ChannelMapProvider;
import app.sdk.plugin.PluginCallback;
import analytics.sdk.core.AnalyticsServiceImpl;

/**
 * 插件服务注册表
 */
public final class ChannelRegistry implements ChannelMapProvider {
    private static final HashMap<Class, SparseArray<Object>> channelMap = new HashMap<Class, SparseArray<Object>>();
    static {
        SparseArray<Object> serviceMap = new SparseArray<Object>();
        serviceMap.put(0, new AnalyticsServiceImpl());
        channelMap.put(PluginCallback.class, serviceMap);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getMap() {
        // Returns the shared static map itself, so any change a caller makes is seen by every
        // caller.
        return channelMap;
    }

}
