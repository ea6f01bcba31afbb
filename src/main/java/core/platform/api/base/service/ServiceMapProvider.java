package core.platform.api.base.service;

import android.util.SparseArray;

import java.util.HashMap;

/** A registry of service implementations: interface -> (id -> implementation), id 0 the default. */
public interface ServiceMapProvider {
    HashMap<Class, SparseArray<Object>> getMap();
}
