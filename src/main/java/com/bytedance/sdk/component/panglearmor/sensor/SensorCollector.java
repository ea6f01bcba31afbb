/*
 * Takes one accelerometer and one magnetometer reading per registration, turns them into an
 * orientation record, and builds a statistics report for a listener. register attaches this object
 * to both sensors. onSensorChanged keeps one sample per sensor and calls flushSamples once a
 * sensor reports again. flushSamples unregisters, then on a pool thread stores the orientation
 * through sendReport into StatsCache and assembles histograms, network counts and SIM state into a
 * JSON object for ReportCallback. The registered and uploadPending flags, the six sample lists and
 * callCount are shared between the sensor callback and the pool thread.
 */
package com.bytedance.sdk.component.panglearmor.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.panglearmor.ArmorEnvironment;
import com.bytedance.sdk.component.threads.NamedRunnable;
import com.bytedance.sdk.component.threads.ThreadPool;
import com.bytedance.sdk.component.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SensorCollector implements SensorEventListener {
    private static volatile SensorCollector instance;
    private final int stateIdle = 0;
    /**
     * These values equal Sensor.TYPE_ACCELEROMETER (1) and Sensor.TYPE_MAGNETIC_FIELD (2), and as
     * constant finals they can serve as case labels in onSensorChanged.
     */
    private final int accelerometerType = 1;
    private final int magnetometerType = 2;
    private final int errorNoAccelerometer = 1 << 4;
    private final int errorNoMagnetometer = 1 << 5;
    /**
     * Each list holds at most one reading for its axis. onSensorChanged fills the three
     * accelerometer lists together and the three magnetometer lists together, and clearSamples
     * empties all six.
     */
    private final List<Float> accelXList = new ArrayList<>(1);
    private final List<Float> accelYList = new ArrayList<>(1);
    private final List<Float> accelZList = new ArrayList<>(1);
    private final List<Float> magXList = new ArrayList<>(1);
    private final List<Float> magYList = new ArrayList<>(1);
    private final List<Float> magZList = new ArrayList<>(1);
    private Sensor accelerometer = null;
    private Sensor magnetometer = null;
    private volatile ReportCallback listener;
    /**
     * Set once a sample pair is handed to the pool thread and cleared only by a successful
     * register, so later flush calls before re-registration cannot start a second report.
     */
    private volatile boolean uploadPending = false;
    private long lastSampleTime = 0;
    private volatile boolean registered = false;
    /**
     * Counts sensor callbacks since the last unregister; flushSamples uses it to give up after
     * more than three callbacks without a complete pair.
     */
    private volatile AtomicInteger callCount = new AtomicInteger(0);
    private volatile int errorFlags = 0;

    /**
     * Sensors are looked up once. If the service is missing or the lookup throws, the fields stay
     * null, and register later reports the missing-sensor bits.
     */
    private SensorCollector() {
        SensorManager sensorManager = (SensorManager) ArmorEnvironment.getContext().getApplicationContext()
                .getSystemService(StringDecryptor.decryptString(new byte[0], 213));
        if (sensorManager != null) {
            try {
                accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Double-checked locking; the volatile field makes the fully constructed instance visible to
     * threads that skip the lock.
     */
    public static SensorCollector getInstance() {
        if (instance == null) {
            synchronized (SensorCollector.class) {
                if (instance == null) {
                    instance = new SensorCollector();
                }
            }
        }
        return instance;
    }

    public void setListener(ReportCallback listener) {
        this.listener = listener;
    }

    /**
     * Sets lastSampleTime before writing it into the record, so the stored time and
     * getLastSampleTime agree. The orientation array is added only on API 19 and later, where
     * JSONArray accepts a primitive array. The record is appended to StatsCache and the current
     * network type is recorded with it. A JSONException becomes a RuntimeException, which the
     * catch in flushSamples turns into a null report.
     */
    private void sendReport(float[] orientations) {
        lastSampleTime = System.currentTimeMillis();
        try {
            JSONObject data = new JSONObject();
            data.put(NativeDecoder.decodeString(new byte[0], 89), getLastSampleTime());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                JSONArray orientationArray = new JSONArray(orientations);
                data.put(NativeDecoder.decodeString(new byte[0], 113), orientationArray);
            }
            StatsCache.getInstance().appendRecord(data, NativeDecoder.decodeString(new byte[0], 106));
            //上报数据时同步记录网络类型
            StatsCache.getInstance().recordNetworkType(NetworkUtils.getNetworkType(ArmorEnvironment.getContext()));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public boolean isRegistered() {
        return registered;
    }

    public long getLastSampleTime() {
        return lastSampleTime;
    }

    //错误位：1 无SensorManager，2 无加速度计，16 无磁力计，32 注册失败
    public synchronized boolean register() {
        // Flags are reset even when the call returns early, so a call while already registered
        // leaves 0 and returns false.
        errorFlags = stateIdle;
        if (registered) {
            return false;
        }
        // A missing sensor sets bit 2 or 16 and returns false without asking for the system
        // service.
        if (accelerometer == null || magnetometer == null) {
            if (accelerometer == null) {
                errorFlags |= 2;
            }
            if (magnetometer == null) {
                errorFlags |= 16;
            }
            return registered;
        }
        registered = false;
        SensorManager sensorManager = (SensorManager) ArmorEnvironment.getContext().getApplicationContext()
                .getSystemService(NativeDecoder.decodeString(new byte[0], 63));
        if (sensorManager != null) {
            try {
                // Both listeners use SENSOR_DELAY_GAME. Registration counts only if both succeed,
                // and a partial success is undone so neither sensor keeps delivering events.
                boolean accelRegister = sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
                boolean magRegister = sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_GAME);
                registered = accelRegister && magRegister;
                if (registered) {
                    // A successful registration reopens the collector for one more report.
                    uploadPending = false;
                } else {
                    errorFlags |= 1 << 5;
                    unregisterSensors();
                    clearSamples();
                }
            } catch (Exception e) {
                errorFlags |= 1 << 5;
            }
        } else {
            errorFlags |= 1;
        }
        return registered;
    }


    private void unregisterSensors() {
        // Starts the callback count for the next registration at zero before detaching from both
        // sensors.
        callCount = new AtomicInteger(0);
        SensorManager sensorManager = (SensorManager) ArmorEnvironment.getContext().getApplicationContext()
                .getSystemService(StringDecryptor.decryptString(new byte[0], 187));
        if (sensorManager != null) {
            if (accelerometer != null) {
                sensorManager.unregisterListener(this, accelerometer);
            }
            if (magnetometer != null) {
                sensorManager.unregisterListener(this, magnetometer);
            }
        }
    }

    private void clearSamples() {
        accelXList.clear();
        accelYList.clear();
        accelZList.clear();
        magXList.clear();
        magYList.clear();
        magZList.clear();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The first event of each sensor type is stored. Any later event of either type calls
        // flushSamples, which only runs the callback-count check until a reading from each sensor
        // exists.
        callCount.incrementAndGet();
        final int type = event.sensor.getType();
        switch (type) {
            case accelerometerType:
                if (accelXList.size() <= 0) {
                    accelXList.add(event.values[0]);
                    accelYList.add(event.values[1]);
                    accelZList.add(event.values[2]);
                } else {
                    SensorCollector.this.flushSamples();
                }
                break;
            case magnetometerType:
                if (magXList.size() <= 0) {
                    magXList.add(event.values[0]);
                    magYList.add(event.values[1]);
                    magZList.add(event.values[2]);
                } else {
                    SensorCollector.this.flushSamples();
                }
                break;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Synchronized so only one thread can see uploadPending as false and start the report. If a
     * report is already pending or one sensor has no sample yet, it only checks callCount: the
     * fourth callback and later stop the sensors, discard the partial sample and clear registered.
     */
    private synchronized void flushSamples() {
        if (uploadPending || accelXList.size() <= 0 || magXList.size() <= 0) {
            final int threshold = 3;
            if (callCount.get() > threshold) {
                unregisterSensors();
                clearSamples();
                registered = false;
            }
            return;
        }
        // Marking pending and unregistering before scheduling keeps sensor events that arrive
        // meanwhile from scheduling another report.
        uploadPending = true;
        SensorCollector.this.unregisterSensors();
        ThreadPool.execute(new NamedRunnable(StringDecryptor.decryptString(new byte[0], 183)) {
            @Override
            public void run() {
                float[] averageOrientations;
                JSONObject result = new JSONObject();
                try {
                    // With at most one sample per list, the average is just that pair's
                    // orientation.
                    averageOrientations = SensorAnalyzer.averageOrientation(
                            getAccelXList(SensorCollector.this),
                            getAccelYList(SensorCollector.this),
                            getAccelZList(SensorCollector.this),
                            getMagXList(SensorCollector.this),
                            getMagYList(SensorCollector.this),
                            getMagZList(SensorCollector.this)
                    );
                    SensorCollector.this.sendReport(averageOrientations);

                    long timestamp = System.currentTimeMillis();
                    long azimuthBinDegrees = SensorConfig.getInstance().getAzimuthBinDegrees();
                    long tiltBinDegrees = SensorConfig.getInstance().getTiltBinDegrees();
                    // Converts windowMillis to whole hours, rounding down: the default 43,200,000
                    // ms gives 12. Anything under an hour is raised to 1, so hourlyHistogram gets
                    // a non-empty array.
                    int maxHours = (int) (SensorConfig.getInstance().getWindowMillis() / 1000 / 60 / 60);
                    if (maxHours <= 0) {
                        maxHours = 1;
                    }
                    result.put(NativeDecoder.decodeString(new byte[0], 219), azimuthBinDegrees);
                    result.put(NativeDecoder.decodeString(new byte[0], 125), tiltBinDegrees);

                    // Records are fetched after sendReport has appended the new one. The same
                    // three histograms are built again below for the record sets returned for 3
                    // and 6 hours.
                    LinkedList<JSONObject> history_records = StatsCache.getInstance().getRecordsWithin(0);
                    int[] hourly_dist = SensorAnalyzer.hourlyHistogram(history_records, maxHours);
                    result.put(StringDecryptor.decryptString(new byte[0], 69), Arrays.toString(hourly_dist));

                    // NetworkMonitor2 receives maxHours before its hourly counts are read.
                    NetworkMonitor2.getInstance().setMaxHours(maxHours);
                    result.put(StringDecryptor.decryptString(new byte[0], 33), Arrays.toString(NetworkMonitor2.getInstance().getHourlyCounts()));
                    result.put(StringDecryptor.decryptString(new byte[0], 191), Arrays.toString(NetworkMonitor2.getInstance().getDailyCounts()));
                    int networkType = NetworkMonitor2.getInstance().refreshNetworkType();
                    result.put(StringDecryptor.decryptString(new byte[0], 239), networkType);
                    result.put(NativeDecoder.decodeString(new byte[0], 198), NetworkMonitor2.getInstance().getSimState());

                    int[][] sensorHistograms = SensorAnalyzer.buildHistograms(history_records, azimuthBinDegrees, tiltBinDegrees);
                    result.put(NativeDecoder.decodeString(new byte[0], 182), Arrays.toString(sensorHistograms[0]));
                    result.put(StringDecryptor.decryptString(new byte[0], 43), Arrays.toString(sensorHistograms[1]));
                    result.put(StringDecryptor.decryptString(new byte[0], 65), Arrays.toString(sensorHistograms[2]));

                    // 3 * 60 * 60 * 1000 = 10,800,000 ms; the 6-hour set below uses 21,600,000 ms.
                    history_records = StatsCache.getInstance().getRecordsWithin(3 * 60 * 60 * 1000L);
                    sensorHistograms = SensorAnalyzer.buildHistograms(history_records, azimuthBinDegrees, tiltBinDegrees);
                    result.put(NativeDecoder.decodeString(new byte[0], 220), Arrays.toString(sensorHistograms[0]));
                    result.put(NativeDecoder.decodeString(new byte[0], 246), Arrays.toString(sensorHistograms[1]));
                    result.put(StringDecryptor.decryptString(new byte[0], 98), Arrays.toString(sensorHistograms[2]));

                    history_records = StatsCache.getInstance().getRecordsWithin(6 * 60 * 60 * 1000L);
                    sensorHistograms = SensorAnalyzer.buildHistograms(history_records, azimuthBinDegrees, tiltBinDegrees);
                    result.put(NativeDecoder.decodeString(new byte[0], 166), Arrays.toString(sensorHistograms[0]));
                    result.put(StringDecryptor.decryptString(new byte[0], 59), Arrays.toString(sensorHistograms[1]));
                    result.put(StringDecryptor.decryptString(new byte[0], 196), Arrays.toString(sensorHistograms[2]));

                    result.put(NativeDecoder.decodeString(new byte[0], 14), Arrays.toString(averageOrientations));
                    result.put(StringDecryptor.decryptString(new byte[0], 47), timestamp);
                } catch (Exception e) {
                    // Any failure while building the report sends null to the listener instead of
                    // a partial object.
                    result = null;
                }
                if (SensorCollector.getListener(SensorCollector.this) != null) {
                    SensorCollector.getListener(SensorCollector.this).onReport(result);
                }
                // Clearing the samples and dropping registered lets a later register start a new
                // round; uploadPending stays true until then.
                SensorCollector.resetSamples(SensorCollector.this);
                SensorCollector.this.registered = false;
            }
        });
    }

    /**
     * These static accessors expose private state to callers. The list getters return the live
     * fields.
     */
    public static void resetSamples(SensorCollector instance){
        instance.clearSamples();
    }
    public static void publishOrientation(SensorCollector instance,float[] orientation){
        instance.sendReport(orientation);
    }

    public static List getAccelXList(SensorCollector instance){
        return instance.accelXList;
    }
    public static List getAccelYList(SensorCollector instance){
        return instance.accelYList;
    }
    public static List getAccelZList(SensorCollector instance){
        return instance.accelZList;
    }
    public static List getMagXList(SensorCollector instance){
        return instance.magXList;
    }
    public static List getMagYList(SensorCollector instance){
        return instance.magYList;
    }
    public static List getMagZList(SensorCollector instance){
        return instance.magZList;
    }

    /**
     * Returns the value it stored.
     */
    public static boolean setRegistered(SensorCollector instance, boolean value){
        instance.registered = value;
        return value;
    }

    public static ReportCallback getListener(SensorCollector instance){
        return instance.listener;
    }

    /**
     * onReport receives null when building the report failed.
     */
    public interface ReportCallback {
        void onReport(JSONObject report);
    }
}
