/*
 * Sends ad interaction events to a consumer function, each as a SparseArray with the View at key
 * 0, further arguments at keys 1 and 2, the event id at -99999987 and Void.class at -99999985. The
 * ids line up with the listener adapters' switch cases: 151101 click, 151102 show, 151103 render
 * failure, 151104 render success.
 */
package com.bytedance.sdk.openadsdk.f.vf.s.vf;

import android.util.SparseArray;
import android.view.View;

import java.util.function.Function;

import app.values.set.builder.core.impl.AdInfo2;

// Each event carries its id under -99999987 and its expected result type under -99999985.
public class s {
  private final Function<SparseArray<Object>, Object> vf_4;
  
  /**
   * A null function falls back to AdInfo2.animFlags, keeping every send free of null checks.
   */
  public s(Function<SparseArray<Object>, Object> function) {
    if (function == null)
      function = AdInfo2.animFlags; 
    this.vf_4 = function;
  }
  
  public void s(View view, int type) {
    SparseArray<Object> sparseArray = new SparseArray(4);
    sparseArray.put(0, view);
    sparseArray.put(1, Integer.valueOf(type));
    sparseArray.put(-99999987, Integer.valueOf(151102));
    sparseArray.put(-99999985, Void.class);
    this.vf_4.apply(sparseArray);
  }
  
  public void vf(View view, int type) {
    SparseArray<Object> sparseArray = new SparseArray(4);
    sparseArray.put(0, view);
    sparseArray.put(1, Integer.valueOf(type));
    sparseArray.put(-99999987, Integer.valueOf(151101));
    sparseArray.put(-99999985, Void.class);
    this.vf_4.apply(sparseArray);
  }
  
  /**
   * Capacity 5 covers the three arguments plus the two header keys; message sits at key 1 so the
   * adapter reads it with stringValue(1).
   */
  public void vf(View view, String message, int code) {
    SparseArray<Object> sparseArray = new SparseArray(5);
    sparseArray.put(0, view);
    sparseArray.put(1, message);
    sparseArray.put(2, Integer.valueOf(code));
    sparseArray.put(-99999987, Integer.valueOf(151103));
    sparseArray.put(-99999985, Void.class);
    this.vf_4.apply(sparseArray);
  }
  
  public void vf(View view, float width, float height) {
    SparseArray<Object> sparseArray = new SparseArray(5);
    sparseArray.put(0, view);
    sparseArray.put(1, Float.valueOf(width));
    sparseArray.put(2, Float.valueOf(height));
    sparseArray.put(-99999987, Integer.valueOf(151104));
    sparseArray.put(-99999985, Void.class);
    this.vf_4.apply(sparseArray);
  }
}
