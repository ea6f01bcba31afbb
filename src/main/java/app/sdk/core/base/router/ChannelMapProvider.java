package app.sdk.core.base.router;

import android.util.SparseArray;

import java.util.HashMap;

/** A registry of plugin channel implementations: interface -> (id -> implementation), id 0 the default. */
public interface ChannelMapProvider {
    HashMap<Class, SparseArray<Object>> getMap();
}
