/*
 * Reports a single shake when the magnitude of the filtered three-axis readings reaches a
 * threshold. start re-arms detection and registers a ShakeListener with SensorHub. Each event is
 * smoothed by a low-pass filter and its vector magnitude taken; if that magnitude is close to
 * gravity, the resting part is subtracted. The first value at or above the threshold disarms
 * detection and calls onShake with that value. enable or start re-arm detection, and stop
 * unregisters the listener.
 */
package com.kwad.sdk.core.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.components.ComponentRegistry;
import com.kwad.sdk.components.DevelopMangerComponents;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.utils.SensorHub;

import java.util.Random;

import app.common.text.StringDecryptor;

public final class ShakeDetector
{
  private static final double GRAVITY_TOLERANCE = 0.01D;
  private static final float GRAVITY = 9.81F;
  private float threshold;
  private ShakeCallback shakeCallback;
  private volatile boolean enabled = true;
  private ShakeListener shakeListener;
  private final SensorHub.FailCallback failCallback = new SensorHub.FailCallback()
  {
    @Override
    public final void onFailed()
    {
      if (ShakeDetector.this.shakeCallback != null) {
        ShakeDetector.this.shakeCallback.onSensorFailed();
      }
    }
  };
  
  public ShakeDetector(float threshold)
  {
    // A zero or negative threshold falls back to 5; setThreshold has no such guard.
    if (threshold <= 0.0F)
    {
      this.threshold = 5.0F;
      return;
    }
    this.threshold = threshold;
  }
  
  public final synchronized void enable()
  {
    this.enabled = true;
  }
  
  public final synchronized void stop(Context context)
  {
    if (context != null)
    {
      if (this.shakeListener == null) {
        return;
      }
      SensorHub.getInstance().unregisterListener(this.shakeListener);
      this.shakeListener = null;
      return;
    }
  }
  
  public final void start(Context context)
  {
    if (context == null)
    {
      LogCenter.debug(NativeDecoder.decodeString(new byte[0], 33), StringDecryptor.decryptString(new byte[0], 240));
      return;
    }
    this.enabled = true;
    if (this.shakeListener == null) {
      this.shakeListener = new ShakeListener();
    }
    SensorHub.getInstance().registerListener(1, 2, this.shakeListener, this.failCallback);
  }
  
  public final void setThreshold(float threshold)
  {
    this.threshold = threshold;
  }
  
  public final void setCallback(@Nullable ShakeCallback shakeCallback)
  {
    this.shakeCallback = shakeCallback;
  }
  
  public final class ShakeListener
    implements SensorEventListener
  {
    /**
     * Fixed resting reading with 9.8 on the third axis, fed in by random sampling.
     */
    private final float[] sampleValues = { 0.0F, 0.0F, 9.8F };
    /**
     * Last filtered reading; all zeros marks that no sample has been filtered yet.
     */
    private final float[] filterState = { 0.0F, 0.0F, 0.0F };
    private boolean sampleEnabled = false;
    private Random random;
    
    public ShakeListener()
    {
      DevelopMangerComponents components = (DevelopMangerComponents)ComponentRegistry.get(DevelopMangerComponents.class);
      if (components != null) {
        this.sampleEnabled = false;
      }
    }
    
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {}
    
    public final void onSensorChanged(SensorEvent event)
    {
      processValues(event.values);
      if (this.sampleEnabled) {
        sampleRandomly();
      }
    }
    
    private void sampleRandomly()
    {
      if (this.random == null) {
        this.random = new Random();
      }
      // nextInt(100) returns 0 to 99, so this fires on about one event in a hundred.
      if (this.random.nextInt(100) == 1) {
        processValues(this.sampleValues);
      }
    }
    
    private void processValues(float[] values)
    {
      // The filter writes its output back into the given array, whether that is the event's own
      // values or sampleValues.
      lowPass(values);
      float f1 = values[0];
      float f2 = values[1];
      float f3 = values[2];
      // E.g. a filtered reading of (3, 4, 0) gives magnitude 5, which meets the default threshold
      // of 5.
      double d = Math.abs(Math.sqrt(f1 * f1 + f2 * f2 + f3 * f3));
      // At rest the magnitude is gravity, so only the part above it counts
      if (isNearGravity(values)) {
        d = Math.abs(d - GRAVITY);
      }
      // Detection is one-shot: enabled is cleared before the callback, so later events are ignored
      // until enable or start.
      if ((!ShakeDetector.this.enabled) || (d < ShakeDetector.this.threshold) || (ShakeDetector.this.shakeCallback == null)) {
        return;
      }
      ShakeDetector.this.enabled = false;
      ShakeDetector.this.shakeCallback.onShake(d);
    }
    
    private static boolean isNearGravity(float[] values)
    {
      // True only when the magnitude is within 0.01 of 9.81; e.g. 9.805 passes and 9.7 does not,
      // so the full magnitude is used then.
      return Math.abs(Math.abs(Math.sqrt(values[0] * values[0] + values[1] * values[1] + values[2] * values[2])) - GRAVITY) <= GRAVITY_TOLERANCE;
    }
    
    // Low-pass filter; the first sample passes through unchanged
    private void lowPass(float[] values)
    {
      float f1;
      if ((this.filterState[0] == 0.0F) && (this.filterState[1] == 0.0F) && (this.filterState[2] == 0.0F)) {
        f1 = 1.0F;
      } else {
        // After the first sample, the output is 60% new reading and 40% previous; e.g. a previous
        // value of 9.8 and a new one of 12 give 11.12.
        f1 = 0.6F;
      }
      float f2 = 1.0F - f1;
      
      values[0] = (values[0] * f1 + this.filterState[0] * f2);
      values[1] = (values[1] * f1 + this.filterState[1] * f2);
      values[2] = (values[2] * f1 + this.filterState[2] * f2);
      System.arraycopy(values, 0, this.filterState, 0, 3);
    }
  }
}
