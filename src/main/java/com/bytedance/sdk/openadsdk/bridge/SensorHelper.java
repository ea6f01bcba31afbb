/*
 * Registers and unregisters SensorEventListeners through one shared SensorManager that is obtained
 * lazily. Each register method returns without registering when listener or context is null, when
 * no gate is set, or when the gate is disabled or suspended, so setGate with an enabled gate must
 * come first. Delays are limited to the four SensorManager delay constants, and other values
 * become SENSOR_DELAY_UI. Exceptions from registration and unregistration are caught and logged
 * through AdLog; vibrate has no such handling.
 */
package com.bytedance.sdk.openadsdk.bridge;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

public class SensorHelper {
    /**
     * A null gate blocks all registration.
     */
    public static FeatureGate gate;
    /**
     * Created from the first context passed in; contexts in later calls are not used to obtain it.
     */
    private static SensorManager sensorManager;
    /**
     * The references are final, but the contents are mutable and shared by all users; the sizes 3
     * and 9 fit three-axis values, a 3x3 rotation matrix for SensorManager.getRotationMatrix, and
     * the three angles from getOrientation.
     */
    public final static  float[] accelerometerValues = new float[3];
    public final static  float[] magneticValues = new float[3];
    public final static  float[] rotationMatrix = new float[9];
    public final static  float[] orientationAngles = new float[3];

     public static void registerLinearAcceleration(Context context, SensorEventListener listener, int delay) {

         try {
            if (listener == null || context == null) {
                return;
            }
            if(isGateBlocked()){
                return;
            }
            // isGateBlocked already returned false, so gate is non-null here; this adds the
            // suspended check.
            if(gate!=null&&
             gate.isSuspended()){
                return;
            }
            SensorManager sensorManager = getSensorManager(context);
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
            // The boolean result of registerListener is ignored, so a device without this sensor
            // gives no signal to the caller.
            sensorManager.registerListener(listener, sensor, normalizeDelay(delay));

        } catch (Throwable e) {
            AdLog.e(StringDecryptor.decryptString(new byte[]{}, 234), StringDecryptor.decryptString(new byte[]{}, 57), e);
        }
    }

    /**
     * 注册设置监听器
     *
     * @param context   Context
     * @param listener  SensorEventListener
     * @param precision {@link SensorManager#SENSOR_DELAY_FASTEST 延时最小，最为灵敏}
     *                  {@link SensorManager#SENSOR_DELAY_GAME 适合游戏}
     *                  {@link SensorManager#SENSOR_DELAY_UI UI延时频率}
     *                  {@link SensorManager#SENSOR_DELAY_NORMAL 正常频率}
     */
    public static void registerOrientation(Context context, SensorEventListener listener, int precision) {
        // Registers one listener for both accelerometer and magnetic field at the same rate, so
        // its callback receives both event types and must tell them apart by event sensor type.
        try {
            if (listener == null || context == null) {
                return;
            }

            if(isGateBlocked()){
                return;
            }
            if(gate!=null&&
            gate.isSuspended()){
                return;
            }


            SensorManager sensorManager = getSensorManager(context);

            Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            sensorManager.registerListener(listener, accelerometerSensor,
                    normalizeDelay(precision));

            Sensor magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            sensorManager.registerListener(listener, magneticSensor,
                    normalizeDelay(precision));

        } catch (Throwable e) {
            AdLog.e(NativeDecoder.decode(new byte[]{}, 248), NativeDecoder.decode(new byte[]{}, 66), e);
        }
    }

    /**
     * 注册监听器
     *
     * @param context   Context
     * @param listener  SensorEventListener
     * @param precision {@link SensorManager#SENSOR_DELAY_FASTEST 延时最小，最为灵敏}
     *                  {@link SensorManager#SENSOR_DELAY_GAME 适合游戏}
     *                  {@link SensorManager#SENSOR_DELAY_UI UI延时频率}
     *                  {@link SensorManager#SENSOR_DELAY_NORMAL 正常频率}
     */
    public static void registerGyroscope(Context context, SensorEventListener listener, int precision) {

        // Same gating as the other register methods, but for the gyroscope only.
        try {
            if (listener == null || context == null) {
                return;
            }

            if(isGateBlocked()){
                return;
            }
            if(gate!=null&&
             gate.isSuspended()){
                return;
            }

            SensorManager sensorManager = getSensorManager(context);

            //注册陀螺仪传感器
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            sensorManager.registerListener(listener, sensor,
                    normalizeDelay(precision));

        } catch (Throwable e) {
            AdLog.e(StringDecryptor.decryptString(new byte[]{}, 207), NativeDecoder.decode(new byte[]{}, 169), e);
        }
    }

    public static void setGate(FeatureGate gate) {
        SensorHelper.gate = gate;
    }

    /**
     * Double-checked locking so that concurrent first calls create the service once.
     */
    private static SensorManager getSensorManager(Context context) {
        if (sensorManager == null) {
            synchronized (SensorHelper.class) {
                if (sensorManager == null) {
                    sensorManager = (SensorManager) context.getSystemService(
                            NativeDecoder.decode(new byte[]{}, 215));
                }
            }
        }
        return sensorManager;
    }

    /**
     * True when no gate has been set or the gate reports disabled.
     */
    private static boolean isGateBlocked() {
        return gate == null || !gate.isEnabled();
    }

    /**
     * Accelerometer-only variant; the same listener may also be registered through
     * registerOrientation.
     */
    public static void registerAccelerometer(Context context, SensorEventListener listener, int precision) {
        try {
            if (listener == null || context == null) {
                return;
            }
            if (isGateBlocked()) {
                return;
            }
            if (gate != null && gate.isSuspended()) {
                return;
            }
            SensorManager sensorManager = getSensorManager(context);

            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            sensorManager.registerListener(listener, sensor, normalizeDelay(precision));

        } catch (Throwable e) {
            AdLog.e(StringDecryptor.decryptString(new byte[]{}, 126), StringDecryptor.decryptString(new byte[]{}, 191), e);
        }
    }

    /**
     * Not gated, so a listener can be removed even after the gate is disabled or suspended;
     * unregisterListener without a sensor detaches it from every sensor.
     */
    public static void unregisterListener(Context context, SensorEventListener listener) {
        try {
            if (listener == null || context == null) {
                return;
            }
            SensorManager sensorManager = getSensorManager(context);
            sensorManager.unregisterListener(listener);
        } catch (Throwable e) {
            AdLog.e(StringDecryptor.decryptString(new byte[]{}, 136), StringDecryptor.decryptString(new byte[]{}, 94), e);
        }
    }

     /**
      * Unlike the register methods, this is not gated and not wrapped in try/catch.
      */
     public static  void vibrate(Context context,long milliseconds) {
        if (context == null) return;
        Vibrator vibrator = (Vibrator) context.getSystemService(StringDecryptor.decryptString(new byte[]{}, 44));
        vibrator.vibrate(milliseconds);
    }

    /**
     * SENSOR_DELAY_FASTEST (0), GAME (1), UI (2) and NORMAL (3) pass through; any other value,
     * such as a microsecond period of 20000, becomes SENSOR_DELAY_UI.
     */
    private static int normalizeDelay(int delay) {
        switch (delay) {
            case SensorManager.SENSOR_DELAY_FASTEST:
            case SensorManager.SENSOR_DELAY_GAME:
            case SensorManager.SENSOR_DELAY_UI:
            case SensorManager.SENSOR_DELAY_NORMAL:
                return delay;
            default:
                return SensorManager.SENSOR_DELAY_UI;
        }
    }
}
