package com.drarefen.registry;

import android.util.SparseArray;

import java.util.HashMap;

import app.lifecycle2.LifecycleServiceImpl;
import app.framework.service.api.module.ModuleProvider;
import app.sdk.plugin.AdModule;

/**
 * Registers module implementations by their interface class.
 */
public final class ModuleRegistry implements ModuleProvider {

  //First level is modular interface class.
  //Second level is modular ID(default 0)
  //Third level is modular interface implementation instances.
  private static final HashMap<Class, SparseArray<Object>> modules
      = new HashMap<Class, SparseArray<Object>>();

  static {
    SparseArray<Object> prod = new SparseArray<Object>();

    prod.put(0, new LifecycleServiceImpl());
    modules.put(AdModule.class, prod);
  }

  @Override public HashMap<Class, SparseArray<Object>> getMap() {
    return modules;
  }
}
