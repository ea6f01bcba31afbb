/*
 * Adds no events to the interaction sender; it passes the function up and stores its own reference
 * with the same null fallback.
 */
package com.bytedance.sdk.openadsdk.f.vf.s.vf;

import android.util.SparseArray;

import java.util.function.Function;

import app.values.set.builder.core.impl.AdInfo2;

public class vf extends s {
  private final Function<SparseArray<Object>, Object> vf;
  
  public vf(Function<SparseArray<Object>, Object> function) {
    super(function);
    Function<SparseArray<Object>, Object> handler = function;
    if (function == null)
      handler = AdInfo2.animFlags; 
    this.vf = handler;
  }
}
