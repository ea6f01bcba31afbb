package app.framework.service.api.module;

import android.util.SparseArray;

import java.util.HashMap;

/** A registry of module implementations: interface -> (id -> implementation), id 0 the default. */
public interface ModuleProvider {
    HashMap<Class, SparseArray<Object>> getMap();
}
