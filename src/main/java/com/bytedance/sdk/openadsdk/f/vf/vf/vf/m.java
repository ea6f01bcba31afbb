/*
 * Adapts SparseArray events into calls on an ExpressVideoAdListener, picking the callback by the
 * id at key -99999987 and reading arguments from keys 0 and 1. It always returns null, and a null
 * listener turns every event into a no-op.
 */
package com.bytedance.sdk.openadsdk.f.vf.vf.vf;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.function.Function;

import app.values.set.builder.core.impl.ValueSetHelper;

public class m implements Function {
  private final TTNativeExpressAd.ExpressVideoAdListener s;
  
  private final ValueSet vf;
  
  public m(TTNativeExpressAd.ExpressVideoAdListener listener) {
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
    // Unknown ids return without a callback; 152101 breaks out of the switch and reaches
    // onVideoLoad below it.
    switch (values.intValue(-99999987)) {
      default:
        return null;
      case 152108:
        this.s.onClickRetry();
        return null;
      case 152107:
        this.s.onVideoAdComplete();
        return null;
      case 152106: {
        // Keys 0 and 1 hold current and total as sent by the video event sender's vf(long, long).
        long current = values.longValue(0);
        long total = values.longValue(1);
        this.s.onProgressUpdate(current, total);
        return null;
      }
      case 152105:
        this.s.onVideoAdContinuePlay();
        return null;
      case 152104:
        this.s.onVideoAdPaused();
        return null;
      case 152103:
        this.s.onVideoAdStartPlay();
        return null;
      case 152102: {
        int code = values.intValue(0);
        int extra = values.intValue(1);
        this.s.onVideoError(code, extra);
        return null;
      }
      case 152101:
        break;
    } 
    this.s.onVideoLoad();
    return null;
  }
}
