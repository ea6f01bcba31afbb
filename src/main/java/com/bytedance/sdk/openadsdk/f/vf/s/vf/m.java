/*
 * Sends video playback events to a consumer function as SparseArrays, with arguments at keys 0 and
 * 1, the event id at -99999987 and Void.class at -99999985; apply's return value is ignored. The
 * ids match the cases read by the ExpressVideoAdListener adapter, for example 152101 becomes
 * onVideoLoad and 152107 becomes onVideoAdComplete.
 */
package com.bytedance.sdk.openadsdk.f.vf.s.vf;

import android.util.SparseArray;

import java.util.function.Function;

import app.values.set.builder.core.impl.AdInfo2;

// Each event carries its id under -99999987 and its expected result type under -99999985.
public class m {
  private final Function<SparseArray<Object>, Object> vf;
  
  /**
   * A null function is replaced by the AdInfo2.animFlags default, so the event methods never need
   * a null check.
   */
  public m(Function<SparseArray<Object>, Object> function) {
    if (function == null)
      function = AdInfo2.animFlags; 
    this.vf = function;
  }
  
  public void cy() {
    // Initial capacity 2 fits the two header keys; the methods with arguments use 4.
    SparseArray<Object> sparseArray = new SparseArray(2);
    sparseArray.put(-99999987, Integer.valueOf(152107));
    sparseArray.put(-99999985, Void.class);
    this.vf.apply(sparseArray);
  }
  
  public void m() {
    SparseArray<Object> sparseArray = new SparseArray(2);
    sparseArray.put(-99999987, Integer.valueOf(152104));
    sparseArray.put(-99999985, Void.class);
    this.vf.apply(sparseArray);
  }
  
  public void qv() {
    SparseArray<Object> sparseArray = new SparseArray(2);
    sparseArray.put(-99999987, Integer.valueOf(152105));
    sparseArray.put(-99999985, Void.class);
    this.vf.apply(sparseArray);
  }
  
  public void s() {
    SparseArray<Object> sparseArray = new SparseArray(2);
    sparseArray.put(-99999987, Integer.valueOf(152103));
    sparseArray.put(-99999985, Void.class);
    this.vf.apply(sparseArray);
  }
  
  public void vf() {
    SparseArray<Object> sparseArray = new SparseArray(2);
    sparseArray.put(-99999987, Integer.valueOf(152101));
    sparseArray.put(-99999985, Void.class);
    this.vf.apply(sparseArray);
  }
  
  /**
   * 152102 carries code at key 0 and extra at key 1, read back with intValue for onVideoError.
   */
  public void vf(int code, int extra) {
    SparseArray<Object> sparseArray = new SparseArray(4);
    sparseArray.put(0, Integer.valueOf(code));
    sparseArray.put(1, Integer.valueOf(extra));
    sparseArray.put(-99999987, Integer.valueOf(152102));
    sparseArray.put(-99999985, Void.class);
    this.vf.apply(sparseArray);
  }
  
  /**
   * 152106 carries the two longs at keys 0 and 1, read back with longValue for onProgressUpdate.
   */
  public void vf(long current, long total) {
    SparseArray<Object> sparseArray = new SparseArray(4);
    sparseArray.put(0, Long.valueOf(current));
    sparseArray.put(1, Long.valueOf(total));
    sparseArray.put(-99999987, Integer.valueOf(152106));
    sparseArray.put(-99999985, Void.class);
    this.vf.apply(sparseArray);
  }
}
