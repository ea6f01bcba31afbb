/*
 * Detects when the device has been turned past a configured angle around any axis, using
 * angular-rate readings from SensorHub. start clears the accumulated angles, re-arms detection and
 * registers GyroListener. Each event integrates the rates into per-axis degrees and records the
 * largest magnitude per axis, then checkRotate compares the angles with rotateInfo. On the first
 * trigger, detection is disarmed and the callback gets a string built from the per-axis maxima; a
 * registration failure goes to onSensorFailed instead.
 */
package com.kwad.sdk.core.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.SensorHub;

import java.util.Arrays;

import app.common.text.StringDecryptor;

public final class RotateDetector
{
  private final SensorHub.FailCallback failCallback = new SensorHub.FailCallback()
  {
    @Override
    public final void onFailed()
    {
      if (RotateDetector.this.callback != null) {
        RotateDetector.this.callback.onSensorFailed();
      }
    }
  };
  private GyroListener gyroListener;
  private RotateCallback callback;
  private AdMatrixInfo.RotateInfo rotateInfo;
  /**
   * Peak signed angle per axis, chosen by absolute value and reported by buildResult.
   */
  private final double[] maxDegrees = { 0.0D, 0.0D, 0.0D };
  /**
   * Running angle per axis in degrees, accumulated since the last start.
   */
  private final double[] degrees = { 0.0D, 0.0D, 0.0D };
  private volatile boolean enabled = true;
  /**
   * Zero means there was no previous event, so the first event after start only records its
   * timestamp as a baseline.
   */
  private long lastTimestamp = 0L;
  /**
   * Scales sensor timestamps, which are in nanoseconds, to seconds.
   */
  private double nsToSec = 1.0E-009F;
  
  public RotateDetector(AdMatrixInfo.RotateInfo rotateInfo)
  {
    this.rotateInfo = rotateInfo;
  }
  
  private void resetState()
  {
    Arrays.fill(this.maxDegrees, 0.0D);
    Arrays.fill(this.degrees, 0.0D);
    this.lastTimestamp = 0L;
  }
  
  private void updateMax()
  {
    if (!this.enabled) {
      return;
    }
    // Keeps the sign of the larger-magnitude angle; e.g. a max of -20 is replaced by 25 but not by
    // 15.
    if (Math.abs(this.degrees[0]) > Math.abs(this.maxDegrees[0])) {
      this.maxDegrees[0] = this.degrees[0];
    }
    if (Math.abs(this.degrees[1]) > Math.abs(this.maxDegrees[1])) {
      this.maxDegrees[1] = this.degrees[1];
    }
    if (Math.abs(this.degrees[2]) > Math.abs(this.maxDegrees[2])) {
      this.maxDegrees[2] = this.degrees[2];
    }
  }
  
  private void checkRotate()
  {
    if (!this.enabled) {
      return;
    }
    if (this.rotateInfo == null) {
      return;
    }
    if (this.callback == null) {
      return;
    }
    // Axes are tested x, y, z with short-circuit, so the first matching axis decides; enabled is
    // cleared before the callback so later events do nothing until start.
    if ((checkAxis(0, this.rotateInfo.x.rotateDegree, this.rotateInfo.x.direction)) || (checkAxis(1, this.rotateInfo.y.rotateDegree, this.rotateInfo.y.direction)) || (checkAxis(2, this.rotateInfo.z.rotateDegree, this.rotateInfo.z.direction))) {
      this.enabled = false;
    } else {
      return;
    }
    this.callback.onRotate(buildResult());
  }
  
  private String buildResult()
  {
    StringBuilder StringBuilder = new StringBuilder(NativeDecoder.decodeString(new byte[0], 97));
    StringBuilder.append(this.maxDegrees[0]);
    StringBuilder.append(NativeDecoder.decodeString(new byte[0], 177));
    StringBuilder.append(this.maxDegrees[1]);
    StringBuilder.append(NativeDecoder.decodeString(new byte[0], 193));
    StringBuilder.append(this.maxDegrees[2]);
    StringBuilder.append(StringDecryptor.decryptString(new byte[0], 153));
    return StringBuilder.toString();
  }
  
  public final synchronized void stop(Context context)
  {
    if ((context == null) || (this.gyroListener == null)) {
      return;
    }
    SensorHub.getInstance().unregisterListener(this.gyroListener);
    // Clearing the field makes the next start create a fresh listener.
    this.gyroListener = null;
  }
  
  public final void start(Context context)
  {
    if (context == null) {
      return;
    }
    // Resetting before registering keeps angles from an earlier session from carrying over, and
    // makes the first new event a baseline.
    resetState();
    this.enabled = true;
    if (this.gyroListener == null) {
      this.gyroListener = new GyroListener();
    }
    SensorHub.getInstance().registerListener(2, 2, this.gyroListener, this.failCallback);
  }
  
  public final void setCallback(@Nullable RotateCallback callback)
  {
    this.callback = callback;
  }
  
  public final void setRotateInfo(AdMatrixInfo.RotateInfo rotateInfo)
  {
    this.rotateInfo = rotateInfo;
  }
  
  public final void updateRotateInfo(AdMatrixInfo.RotateInfo rotateInfo)
  {
    this.rotateInfo = rotateInfo;
  }
  
  // An axis triggers once its rotation reaches the degree, unless it turned the way the direction excludes
  private boolean checkAxis(int axis, double degree, int direction)
  {
    // A degree of 0 or less disables the axis. E.g. with degree 30 and direction 1, an angle of
    // -35 triggers but +35 does not; direction 2 rules out negative turns instead, and any other
    // direction accepts both.
    return (degree > 0.0D) && (Math.abs(this.degrees[axis]) >= degree) && (((this.degrees[axis] <= 0.0D) || (direction != 1)) && ((this.degrees[axis] >= 0.0D) || (direction != 2)));
  }
  
  public final class GyroListener
    implements SensorEventListener
  {
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {}
    
    public final void onSensorChanged(SensorEvent event)
    {
      float[] values = event.values;
      float f1 = values[0];
      float f2 = values[1];
      float f3 = values[2];
      if (RotateDetector.this.lastTimestamp != 0L)
      {
        // Elapsed seconds since the previous event; e.g. 20,000,000 ns apart gives 0.02 s, so a
        // rate of 1.5 rad/s adds about 1.72 degrees.
        double d = (event.timestamp - RotateDetector.this.lastTimestamp) * RotateDetector.this.nsToSec;
        
        // Integrate the angular speed over the elapsed time, in degrees
        RotateDetector.this.degrees[0] += Math.toDegrees(f1 * d);
        RotateDetector.this.degrees[1] += Math.toDegrees(f2 * d);
        RotateDetector.this.degrees[2] += Math.toDegrees(f3 * d);
        RotateDetector.this.updateMax();
        RotateDetector.this.checkRotate();
      }
      RotateDetector.this.lastTimestamp = event.timestamp;
    }
  }
}
