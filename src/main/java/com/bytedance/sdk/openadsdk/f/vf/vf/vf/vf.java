/*
 * Adapts SparseArray interaction events into AdInteractionListener calls, picking the callback by
 * the id at key -99999987. It handles the same ids as the express interaction adapter and adds
 * 151105 for onAdDismiss, which takes no arguments; every path returns null.
 */
package com.bytedance.sdk.openadsdk.f.vf.vf.vf;

import android.util.SparseArray;
import android.view.View;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.function.Function;

import app.values.set.builder.core.impl.ValueSetHelper;

public class vf implements Function {
  private final TTNativeExpressAd.AdInteractionListener vf;
  
  public vf(TTNativeExpressAd.AdInteractionListener listener) {
    this.vf = listener;
  }
  
  @Override
  public Object apply(Object object) {
    return vf((SparseArray<Object>)object);
  }
  
  public Object vf(SparseArray<Object> array) {
    // A null listener makes every event a no-op.
    if (this.vf == null)
      return null; 
    ValueSet values = ValueSetHelper.wrap(array).build();
    // Unknown ids return null; 151101 breaks out of the switch so the click handling after it
    // runs.
    switch (values.intValue(-99999987)) {
      default:
        return null;
      case 151105:
        this.vf.onAdDismiss();
        return null;
      case 151104: {
        View view = values.objectValue(0, View.class);
        float width = values.floatValue(1);
        float height = values.floatValue(2);
        this.vf.onRenderSuccess(view, width, height);
        return null;
      }
      case 151103: {
        View view = values.objectValue(0, View.class);
        // The failure message is at key 1 and the code at key 2, as packed by the sender's
        // vf(View, String, int).
        String message = values.stringValue(1);
        int code = values.intValue(2);
        this.vf.onRenderFail(view, message, code);
        return null;
      }
      case 151102: {
        View view = values.objectValue(0, View.class);
        int type = values.intValue(1);
        this.vf.onAdShow(view, type);
        return null;
      }
      case 151101:
        break;
    } 
    View view = values.objectValue(0, View.class);
    int type = values.intValue(1);
    this.vf.onAdClicked(view, type);
    return null;
  }
}
