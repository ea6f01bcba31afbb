/*
 * Adapts SparseArray interaction events into ExpressAdInteractionListener calls, choosing the
 * callback by the id at key -99999987. It reads the View from key 0 and later arguments from keys
 * 1 and 2. Every path returns null, and a null listener ignores all events.
 */
package com.bytedance.sdk.openadsdk.f.vf.vf.vf;

import android.util.SparseArray;
import android.view.View;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.function.Function;

import app.values.set.builder.core.impl.ValueSetHelper;

public class s implements Function {
  private final TTNativeExpressAd.ExpressAdInteractionListener s;
  
  private final ValueSet vf;
  
  public s(TTNativeExpressAd.ExpressAdInteractionListener listener) {
    this.s = listener;
    this.vf = ValueSetHelper.EMPTY;
  }
  
  @Override
  public Object apply(Object object) {
    return vf((SparseArray<Object>)object);
  }
  
  public Object vf(SparseArray<Object> array) {
    if (this.s == null)
      return null; 
    ValueSet values = ValueSetHelper.wrap(array).build();
    // Ids not listed, such as 151105, return null without a callback; 151101 breaks out and is
    // handled as a click after the switch.
    switch (values.intValue(-99999987)) {
      default:
        return null;
      case 151104: {
        View view = values.objectValue(0, View.class);
        float width = values.floatValue(1);
        float height = values.floatValue(2);
        this.s.onRenderSuccess(view, width, height);
        return null;
      }
      case 151103: {
        View view = values.objectValue(0, View.class);
        String message = values.stringValue(1);
        int code = values.intValue(2);
        this.s.onRenderFail(view, message, code);
        return null;
      }
      case 151102: {
        View view = values.objectValue(0, View.class);
        int type = values.intValue(1);
        this.s.onAdShow(view, type);
        return null;
      }
      case 151101:
        break;
    } 
    // Clicks read the View and type from keys 0 and 1, matching the sender's vf(View, int).
    View view = values.objectValue(0, View.class);
    int type = values.intValue(1);
    this.s.onAdClicked(view, type);
    return null;
  }
}
