/*
 * Dispatches integer-coded calls by reflection to methods registered per id on one shared target.
 * Methods registered via vf(int, Method) and the target set via vf(Object) must both be in place
 * before call runs, or call logs under the tag from vf() and returns null.
 */
package com.bytedance.sdk.openadsdk.ei;

import android.util.SparseArray;

import com.bytedance.sdk.component.utils.n;
import com.Oo.o.Oo.NativeDecoder;

import java.lang.reflect.Method;

import app.common.text.StringDecryptor;

public abstract class vf implements s {
  private Object s;
  
  private SparseArray<Method> vf_4 = new SparseArray<Method>();
  
  @Override
  public <T> T call(int id, Object... args) {
    Method method = this.vf_4.get(id);
    Object receiver = this.s;
    if (method != null && receiver != null)
      try {
        // A Class as target means the registered method is static.
        if (receiver instanceof Class)
          return (T)method.invoke(null, args);
        return (T)method.invoke(receiver, args);
      } catch (Throwable throwable) {
        n.s(vf(), (new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 139))).append(id).append(NativeDecoder.decodeString(new byte[]{}, 166)).append(throwable.getMessage()).toString());
        return null;
      }  
    n.s(vf(), (new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 43))).append(id).append(StringDecryptor.decryptString(new byte[]{}, 182)).toString());
    return null;
  }
  
  @Override
  public void vf(int id, Method method) {
    this.vf_4.put(id, method);
  }
  
  public abstract String vf();
  
  @Override
  public void vf(Object target) {
    this.s = target;
  }
}
