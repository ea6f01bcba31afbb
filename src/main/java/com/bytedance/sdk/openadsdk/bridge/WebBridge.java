/*
 * Exposes named JSON methods to a page run by a BridgeHost, and streams motion sensor readings
 * back to that host as events. The constructor takes the host's Context and a weak reference to
 * the host, then fills the handlers map. handle(String, JSONObject) looks a handler up by name and
 * runs it. Most handlers look up the host again on each call and answer with a JSONObject holding
 * a status of 1 on success, or -1 when the host is gone or a sensor call fails. Four
 * SensorEventListener fields are attached and detached through SensorHelper by their own handlers,
 * and each passes readings to the host's notifyEvent while the host can still be reached.
 */
package com.bytedance.sdk.openadsdk.bridge;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.Oo.o.Oo.NativeDecoder;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no per-call state beyond the map and the two references. Which page or host a call serves
 * is decided only by which BridgeHost was passed to the constructor.
 */
public class WebBridge {
    // Method name -> handler invoked by handle(String, JSONObject)
    private Map<String, MethodHandler> handlers = new HashMap<>();
    /**
     * A weak reference alone does not keep the host reachable. Once the host is collected,
     * resolveHost returns null and handlers take their -1 or no-op branch instead of failing.
     */
    private WeakReference<BridgeHost> hostRef;
    /**
     * Kept strongly, unlike the host, so it stays usable for every SensorHelper register,
     * unregister and vibrate call even after the weak host reference has been cleared.
     */
    private Context context;
    /**
     * Forwards raw accelerometer readings to the host. The type check makes the listener ignore
     * events from any other sensor it might be attached to. The host is looked up per event, so
     * once it is collected events are dropped silently, but the listener stays attached until a
     * detach handler or registerSensors removes it.
     */
    private SensorEventListener accelerometerListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                BridgeHost host = resolveHost();
                if (host == null) {
                    return;
                }
                // Android reports accelerometer values[0..2] as the x, y and z axes in m/s^2,
                // including gravity. A phone lying flat reads roughly 0, 0 and 9.8.
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];
                // Any failure from JSON building or from notifyEvent is swallowed here, so a bad
                // reading or a failing host never throws back into the sensor callback.
                try {
                    JSONObject data = new JSONObject();
                    data.put(StringDecryptor.decryptString(new byte[]{}, 166), x);
                    data.put(NativeDecoder.decodeString(new byte[]{}, 219), y);
                    data.put(NativeDecoder.decodeString(new byte[]{}, 103), z);
                    host.notifyEvent(NativeDecoder.decodeString(new byte[]{}, 26), data);
                } catch (Throwable ignored) {
                }
            }
        }

        // Accuracy changes carry no data the page receives, so the empty body is enough to satisfy
        // the interface.
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };
    /**
     * Forwards gyroscope rotation rates to the host, converted from radians to degrees per second.
     * Like the accelerometer listener, it checks the sensor type and looks up the host per event.
     */
    private SensorEventListener gyroscopeListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
                BridgeHost host = resolveHost();
                if (host == null) {
                    return;
                }
                // Android gives gyroscope rates in rad/s, and Math.toDegrees multiplies by 180/pi
                // before the cast to float. For example, 1.0 rad/s is sent as about 57.3 and 0.5
                // rad/s as about 28.6.
                float x = (float) Math.toDegrees(event.values[0]);
                float y = (float) Math.toDegrees(event.values[1]);
                float z = (float) Math.toDegrees(event.values[2]);
                try {
                    JSONObject data = new JSONObject();
                    data.put(NativeDecoder.decodeString(new byte[]{}, 112), x);
                    data.put(StringDecryptor.decryptString(new byte[]{}, 134), y);
                    data.put(StringDecryptor.decryptString(new byte[]{}, 194), z);
                    host.notifyEvent(StringDecryptor.decryptString(new byte[]{}, 50), data);
                } catch (Throwable ignored) {
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };
    /**
     * Forwards linear acceleration, which Android reports in m/s^2 with gravity removed. A phone
     * at rest therefore reads near 0 on all three axes, unlike the accelerometer listener's
     * values.
     */
    private SensorEventListener linearAccelListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_LINEAR_ACCELERATION) {
                BridgeHost host = resolveHost();
                if (host == null) {
                    return;
                }
                // The values are passed through unchanged, with no unit conversion, so the page
                // gets the same numbers SensorManager delivered.
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];
                try {
                    JSONObject data = new JSONObject();
                    data.put(NativeDecoder.decodeString(new byte[]{}, 134), x);
                    data.put(NativeDecoder.decodeString(new byte[]{}, 162), y);
                    // The third key and the event name come from different decoder calls than the
                    // accelerometer listener's. The page tells the two streams apart only by these
                    // keys and the event name.
                    data.put(StringDecryptor.decryptString(new byte[]{}, 255), z);
                    host.notifyEvent(NativeDecoder.decodeString(new byte[]{}, 81), data);
                } catch (Throwable ignored) {
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };
    /**
     * Builds device orientation from two sensor types. The listener accepts both accelerometer and
     * magnetic field events, stores the newest of each in static SensorHelper arrays, and
     * recomputes azimuth, pitch and roll on every event. Because the arrays are static, every
     * WebBridge instance shares them.
     */
    private SensorEventListener orientationListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // Orientation is derived from the latest accelerometer and magnetic field readings
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                // The copy length is the helper array's length, not the event's. Any extra values
                // a sensor reports beyond that length are left out.
                System.arraycopy(event.values, 0, SensorHelper.accelerometerValues, 0, SensorHelper.accelerometerValues.length);
            } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                System.arraycopy(event.values, 0, SensorHelper.magneticValues, 0, SensorHelper.magneticValues.length);
            }
            // Runs on every event of either type, using the latest stored copy of both arrays.
            // Until both sensors have reported, one input is whatever the shared array already
            // holds. The inclination argument is null because only the rotation matrix is needed.
            SensorManager.getRotationMatrix(SensorHelper.rotationMatrix, null, SensorHelper.accelerometerValues, SensorHelper.magneticValues);
            // getOrientation fills orientationAngles with azimuth, pitch and roll in radians, in
            // that order.
            SensorManager.getOrientation(SensorHelper.rotationMatrix, SensorHelper.orientationAngles);
            // The orientation is computed before the host check, so the shared arrays keep
            // updating even while no host is reachable to receive events.
            BridgeHost host = resolveHost();
            if (host == null) {
                return;
            }
            // Unlike the gyroscope listener, these angles are sent in radians without conversion.
            // A pitch of a quarter turn arrives as about 1.571, not 90.
            float azimuth = SensorHelper.orientationAngles[0];
            float pitch = SensorHelper.orientationAngles[1];
            float roll = SensorHelper.orientationAngles[2];
            try {
                JSONObject data = new JSONObject();
                data.put(NativeDecoder.decodeString(new byte[]{}, 84), azimuth);
                data.put(NativeDecoder.decodeString(new byte[]{}, 159), pitch);
                data.put(StringDecryptor.decryptString(new byte[]{}, 7), roll);
                host.notifyEvent(NativeDecoder.decodeString(new byte[]{}, 203), data);
            } catch (Throwable ignored) {
            }
        }

        // Magnetometer accuracy changes are not used here, even though magnetic readings feed the
        // orientation.
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    /**
     * The host must not be null: host.getContext() is called before anything else, so a null host
     * throws a NullPointerException from the constructor. Handlers are registered last, after both
     * fields they read are set.
     */
    public WebBridge(BridgeHost host) {
        this.context = host.getContext();
        this.hostRef = new WeakReference<>(host);
        registerHandlers();
    }

    /**
     * Returns null either when no reference was set or when the host has been collected. Every
     * host-dependent handler calls this fresh rather than caching the result.
     */
    private BridgeHost resolveHost() {
        return hostRef == null ? null : hostRef.get();
    }

    /**
     * Returns null when the host is gone or when the host supplies no gate. The gate handlers
     * further down only test for presence and never call into the returned object.
     */
    private FeatureGate resolveHostHandler() {
        BridgeHost host = resolveHost();
        return host == null ? null : host.getFeatureGate();
    }

    /**
     * Fills the map once, from the constructor. Each key comes from a decoder call. A later put
     * with an equal key would replace an earlier handler under HashMap rules. Handlers take the
     * page's params object, which may be null, and return the JSONObject that handle passes back.
     */
    private void registerHandlers() {
        // Returns the host's ad info with a success status put directly into the object getAdInfo
        // returns. If the host has no ad info, or the host itself is gone, the answer is a fresh
        // object with status -1. So there are three outcomes, two of them errors.
        handlers.put(StringDecryptor.decryptString(new byte[]{}, 21), new MethodHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = resolveHost();
                JSONObject result;
                if (host != null) {
                    JSONObject adInfo = host.getAdInfo();
                    if (adInfo != null) {
                        result = adInfo;
                        result.put(NativeDecoder.decodeString(new byte[]{}, 158), 1);
                    } else {
                        result = new JSONObject();
                        result.put(StringDecryptor.decryptString(new byte[]{}, 140), -1);
                    }
                    return result;
                }
                result = new JSONObject();
                result.put(NativeDecoder.decodeString(new byte[]{}, 130), -1);
                return result;
            }
        });

        // Describes the bridge to the page. It holds a status of 1, two fixed string entries, the
        // names of all handlers registered when the call runs, and, when the host is present, its
        // package, version, channel, platform, locale and extra entries.
        handlers.put(NativeDecoder.decodeString(new byte[]{}, 246), new MethodHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                JSONObject result = new JSONObject();
                result.put(StringDecryptor.decryptString(new byte[]{}, 184), 1);
                result.put(StringDecryptor.decryptString(new byte[]{}, 9), NativeDecoder.decodeString(new byte[]{}, 171));
                result.put(StringDecryptor.decryptString(new byte[]{}, 206), NativeDecoder.decodeString(new byte[]{}, 218));

                JSONArray methodsArray = new JSONArray();
                // getHandlerNames returns the map's live key set, so this lists exactly the
                // handlers present when the call runs, in HashMap iteration order, which has no
                // fixed meaning.
                for (String name : getHandlerNames()) {
                    methodsArray.put(name);
                }
                result.put(StringDecryptor.decryptString(new byte[]{}, 42), methodsArray);

                BridgeHost host = resolveHost();
                if (host != null) {
                    result.put(NativeDecoder.decodeString(new byte[]{}, 22), host.getPackageName());
                    result.put(StringDecryptor.decryptString(new byte[]{}, 77), host.getVersion());
                    result.put(NativeDecoder.decodeString(new byte[]{}, 95), host.getChannel());
                    result.put(NativeDecoder.decodeString(new byte[]{}, 54), host.getPlatform());
                    result.put(StringDecryptor.decryptString(new byte[]{}, 190), host.getLocale());
                    // getExtras must not return null; otherwise keySet throws, and handle logs it
                    // and returns null. Extras are put last, so an extra key equal to an earlier
                    // entry's key replaces that entry.
                    Map<String, String> extra = host.getExtras();
                    for (String key : extra.keySet()) {
                        result.put(key, extra.get(key));
                    }
                }
                return result;
            }
        });

        // Answers with a fixed set of entries and never touches the host or params, so it succeeds
        // even after the host has been collected.
        handlers.put(NativeDecoder.decodeString(new byte[]{}, 148), new MethodHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                JSONObject result = new JSONObject();
                result.put(NativeDecoder.decodeString(new byte[]{}, 186), 1);
                result.put(StringDecryptor.decryptString(new byte[]{}, 30), StringDecryptor.decryptString(new byte[]{}, 124));
                result.put(NativeDecoder.decodeString(new byte[]{}, 147), StringDecryptor.decryptString(new byte[]{}, 52));
                result.put(StringDecryptor.decryptString(new byte[]{}, 165), NativeDecoder.decodeString(new byte[]{}, 185));
                return result;
            }
        });

        // Reports only whether the host currently supplies a FeatureGate: 1 if it does, -1 if the
        // host or the gate is missing. params is ignored.
        handlers.put(NativeDecoder.decodeString(new byte[]{}, 228), new MethodHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                FeatureGate hostFeature = resolveHostHandler();
                JSONObject result = new JSONObject();
                if (hostFeature == null) {
                    result.put(NativeDecoder.decodeString(new byte[]{}, 155), -1);
                } else {
                    result.put(NativeDecoder.decodeString(new byte[]{}, 73), 1);
                }
                return result;
            }
        });

        // Same presence check as the gate handler above, under a different method name and with
        // different status keys.
        handlers.put(StringDecryptor.decryptString(new byte[]{}, 20), new MethodHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                FeatureGate hostFeature = resolveHostHandler();
                JSONObject result = new JSONObject();
                if (hostFeature == null) {
                    result.put(StringDecryptor.decryptString(new byte[]{}, 98), -1);
                } else {
                    result.put(StringDecryptor.decryptString(new byte[]{}, 26), 1);
                }
                return result;
            }
        });

        // Returns the host's screen info nested under its own key next to the status, rather than
        // merged into the top level as ad info is.
        handlers.put(NativeDecoder.decodeString(new byte[]{}, 195), new MethodHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = resolveHost();
                if (host == null) {
                    JSONObject err = new JSONObject();
                    err.put(NativeDecoder.decodeString(new byte[]{}, 158), -1);
                    return err;
                }
                JSONObject result = new JSONObject();
                result.put(NativeDecoder.decodeString(new byte[]{}, 35), 1);
                result.put(StringDecryptor.decryptString(new byte[]{}, 181), host.getScreenInfo());
                return result;
            }
        });

        // Wraps host.getStatus() under one key beside a success status. When the host is gone,
        // only the -1 status is returned.
        handlers.put(NativeDecoder.decodeString(new byte[]{}, 124), new MethodHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = resolveHost();
                if (host == null) {
                    JSONObject err = new JSONObject();
                    err.put(StringDecryptor.decryptString(new byte[]{}, 253), -1);
                    return err;
                }
                JSONObject result = new JSONObject();
                result.put(NativeDecoder.decodeString(new byte[]{}, 32), 1);
                result.put(StringDecryptor.decryptString(new byte[]{}, 133), host.getStatus());
                return result;
            }
        });

        // Puts the success status directly into the object getCurrentState returns. A null state
        // makes put throw, which handle turns into a logged error and a null answer.
        handlers.put(StringDecryptor.decryptString(new byte[]{}, 240), new MethodHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = resolveHost();
                if (host == null) {
                    JSONObject err = new JSONObject();
                    err.put(NativeDecoder.decodeString(new byte[]{}, 163), -1);
                    return err;
                }
                JSONObject state = host.getCurrentState();
                state.put(NativeDecoder.decodeString(new byte[]{}, 220), 1);
                return state;
            }
        });

        // Attaches the accelerometer listener at the rate the page asks for. optInt falls back to
        // SensorManager.SENSOR_DELAY_UI when params is null, the key is missing or the value is
        // not numeric. A numeric string such as "3" is coerced to 3.
        handlers.put(NativeDecoder.decodeString(new byte[]{}, 129), new MethodHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                JSONObject result = new JSONObject();
                try {
                    int interval = params != null ? params.optInt(NativeDecoder.decodeString(new byte[]{}, 174), SensorManager.SENSOR_DELAY_UI) : SensorManager.SENSOR_DELAY_UI;
                    SensorHelper.registerAccelerometer(context, accelerometerListener, interval);
                    result.put(StringDecryptor.decryptString(new byte[]{}, 215), 1);
                } catch (Throwable e) {
                    AdLog.e(StringDecryptor.decryptString(new byte[]{}, 151), NativeDecoder.decodeString(new byte[]{}, 169), e);
                    result.put(NativeDecoder.decodeString(new byte[]{}, 113), -1);
                    result.put(NativeDecoder.decodeString(new byte[]{}, 130), e.toString());
                }
                return result;
            }
        });

        // Detaches the accelerometer listener through SensorHelper. Success is reported whenever
        // the call returns without throwing, whether or not the listener was attached.
        handlers.put(NativeDecoder.decodeString(new byte[]{}, 214), new MethodHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                JSONObject result = new JSONObject();
                try {
                    SensorHelper.unregisterListener(context, accelerometerListener);
                    result.put(StringDecryptor.decryptString(new byte[]{}, 38), 1);
                } catch (Throwable e) {
                    AdLog.e(NativeDecoder.decodeString(new byte[]{}, 234), NativeDecoder.decodeString(new byte[]{}, 232), e);
                    result.put(StringDecryptor.decryptString(new byte[]{}, 170), -1);
                    result.put(StringDecryptor.decryptString(new byte[]{}, 100), e.toString());
                }
                return result;
            }
        });

        // Attaches the gyroscope listener. The interval rules match the accelerometer handler:
        // SENSOR_DELAY_UI unless params holds a numeric value under this handler's key.
        handlers.put(StringDecryptor.decryptString(new byte[]{}, 69), new MethodHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                JSONObject result = new JSONObject();
                try {
                    int interval = params != null ? params.optInt(StringDecryptor.decryptString(new byte[]{}, 18), SensorManager.SENSOR_DELAY_UI) : SensorManager.SENSOR_DELAY_UI;
                    SensorHelper.registerGyroscope(context, gyroscopeListener, interval);
                    result.put(NativeDecoder.decodeString(new byte[]{}, 156), 1);
                } catch (Throwable e) {
                    AdLog.e(NativeDecoder.decodeString(new byte[]{}, 242), NativeDecoder.decodeString(new byte[]{}, 179), e);
                    result.put(StringDecryptor.decryptString(new byte[]{}, 253), -1);
                    result.put(NativeDecoder.decodeString(new byte[]{}, 80), e.toString());
                }
                return result;
            }
        });

        // Detaches only the gyroscope listener. The other streams keep running until their own
        // detach handlers or registerSensors are called.
        handlers.put(StringDecryptor.decryptString(new byte[]{}, 238), new MethodHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                JSONObject result = new JSONObject();
                try {
                    SensorHelper.unregisterListener(context, gyroscopeListener);
                    result.put(NativeDecoder.decodeString(new byte[]{}, 161), 1);
                } catch (Throwable e) {
                    AdLog.e(StringDecryptor.decryptString(new byte[]{}, 117), NativeDecoder.decodeString(new byte[]{}, 245), e);
                    result.put(NativeDecoder.decodeString(new byte[]{}, 145), -1);
                    result.put(StringDecryptor.decryptString(new byte[]{}, 144), e.toString());
                }
                return result;
            }
        });

        // Attaches the linear acceleration listener, defaulting to SENSOR_DELAY_UI exactly as the
        // other attach handlers do when no usable interval is given.
        handlers.put(StringDecryptor.decryptString(new byte[]{}, 200), new MethodHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                JSONObject result = new JSONObject();
                try {
                    int interval = params != null ? params.optInt(StringDecryptor.decryptString(new byte[]{}, 132), SensorManager.SENSOR_DELAY_UI) : SensorManager.SENSOR_DELAY_UI;
                    SensorHelper.registerLinearAcceleration(context, linearAccelListener, interval);
                    result.put(StringDecryptor.decryptString(new byte[]{}, 209), 1);
                } catch (Throwable e) {
                    AdLog.e(NativeDecoder.decodeString(new byte[]{}, 237), StringDecryptor.decryptString(new byte[]{}, 107), e);
                    result.put(StringDecryptor.decryptString(new byte[]{}, 143), -1);
                    result.put(StringDecryptor.decryptString(new byte[]{}, 205), e.toString());
                }
                return result;
            }
        });

        // Detaches the linear acceleration listener. A throw from SensorHelper is logged and
        // reported as -1 with the exception text.
        handlers.put(StringDecryptor.decryptString(new byte[]{}, 7), new MethodHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                JSONObject result = new JSONObject();
                try {
                    SensorHelper.unregisterListener(context, linearAccelListener);
                    result.put(NativeDecoder.decodeString(new byte[]{}, 189), 1);
                } catch (Throwable e) {
                    AdLog.e(StringDecryptor.decryptString(new byte[]{}, 199), NativeDecoder.decodeString(new byte[]{}, 228), e);
                    result.put(StringDecryptor.decryptString(new byte[]{}, 215), -1);
                    result.put(StringDecryptor.decryptString(new byte[]{}, 148), e.toString());
                }
                return result;
            }
        });

        // Attaches the orientation listener through registerOrientation. Its events depend on
        // accelerometer and magnetic field readings arriving, as handled in orientationListener.
        handlers.put(NativeDecoder.decodeString(new byte[]{}, 189), new MethodHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                JSONObject result = new JSONObject();
                try {
                    int interval = params != null ? params.optInt(StringDecryptor.decryptString(new byte[]{}, 57), SensorManager.SENSOR_DELAY_UI) : SensorManager.SENSOR_DELAY_UI;
                    // The interval is passed as given. A page that asks for a faster rate triggers
                    // more recomputations of the rotation matrix, one per event of either sensor
                    // type.
                    SensorHelper.registerOrientation(context, orientationListener, interval);
                    result.put(StringDecryptor.decryptString(new byte[]{}, 53), 1);
                } catch (Throwable e) {
                    AdLog.e(NativeDecoder.decodeString(new byte[]{}, 104), StringDecryptor.decryptString(new byte[]{}, 57), e);
                    result.put(NativeDecoder.decodeString(new byte[]{}, 92), -1);
                    result.put(NativeDecoder.decodeString(new byte[]{}, 27), e.toString());
                }
                return result;
            }
        });

        // Detaches the orientation listener. The shared SensorHelper arrays keep their last
        // values, so a later attach starts from those readings.
        handlers.put(StringDecryptor.decryptString(new byte[]{}, 104), new MethodHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                JSONObject result = new JSONObject();
                try {
                    SensorHelper.unregisterListener(context, orientationListener);
                    result.put(NativeDecoder.decodeString(new byte[]{}, 229), 1);
                } catch (Throwable e) {
                    AdLog.e(NativeDecoder.decodeString(new byte[]{}, 176), StringDecryptor.decryptString(new byte[]{}, 100), e);
                    result.put(NativeDecoder.decodeString(new byte[]{}, 14), -1);
                    result.put(StringDecryptor.decryptString(new byte[]{}, 29), e.toString());
                }
                return result;
            }
        });

        // Vibrates for 300 ms, a fixed length that params cannot change. Any failure from
        // SensorHelper.vibrate is caught and reported as -1.
        handlers.put(NativeDecoder.decodeString(new byte[]{}, 222), new MethodHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                JSONObject result = new JSONObject();
                try {
                    SensorHelper.vibrate(context, 300L);
                    result.put(NativeDecoder.decodeString(new byte[]{}, 53), 1);
                } catch (Throwable e) {
                    AdLog.e(NativeDecoder.decodeString(new byte[]{}, 114), StringDecryptor.decryptString(new byte[]{}, 113), e);
                    result.put(NativeDecoder.decodeString(new byte[]{}, 142), -1);
                    result.put(StringDecryptor.decryptString(new byte[]{}, 5), e.toString());
                }
                return result;
            }
        });

        // Same as the handler above, with a shorter fixed vibration of 150 ms.
        handlers.put(StringDecryptor.decryptString(new byte[]{}, 48), new MethodHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                JSONObject result = new JSONObject();
                try {
                    SensorHelper.vibrate(context, 150L);
                    result.put(StringDecryptor.decryptString(new byte[]{}, 104), 1);
                } catch (Throwable e) {
                    AdLog.e(NativeDecoder.decodeString(new byte[]{}, 23), NativeDecoder.decodeString(new byte[]{}, 189), e);
                    result.put(NativeDecoder.decodeString(new byte[]{}, 222), -1);
                    result.put(StringDecryptor.decryptString(new byte[]{}, 98), e.toString());
                }
                return result;
            }
        });

        // Returns the host's session object with a success status put into it. getSession must not
        // return null, or the put throws and handle returns null.
        handlers.put(NativeDecoder.decodeString(new byte[]{}, 38), new MethodHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = resolveHost();
                JSONObject result;
                if (host != null) {
                    result = host.getSession();
                    result.put(NativeDecoder.decodeString(new byte[]{}, 211), 1);
                } else {
                    result = new JSONObject();
                    result.put(StringDecryptor.decryptString(new byte[]{}, 78), -1);
                }
                return result;
            }
        });

        // Asks the host to go back, then reports success. The status says only that goBack
        // returned without throwing, not what it did.
        handlers.put(NativeDecoder.decodeString(new byte[]{}, 186), new MethodHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = resolveHost();
                JSONObject result;
                if (host != null) {
                    host.goBack();
                    result = new JSONObject();
                    result.put(StringDecryptor.decryptString(new byte[]{}, 99), 1);
                } else {
                    result = new JSONObject();
                    result.put(StringDecryptor.decryptString(new byte[]{}, 6), -1);
                }
                return result;
            }
        });

        // Always returns an empty object with no status key. The page sees neither 1 nor -1 from
        // this method.
        handlers.put(StringDecryptor.decryptString(new byte[]{}, 102), new MethodHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                return new JSONObject();
            }
        });

        // Needs both a host and params. The callback id is read with a null default, and the
        // payload is null when its key is missing or not a JSON object. Both are passed to
        // invokeCallback as they are.
        handlers.put(StringDecryptor.decryptString(new byte[]{}, 217), new MethodHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = resolveHost();
                JSONObject result;
                if (host != null && params != null) {
                    host.invokeCallback(params.optString(NativeDecoder.decodeString(new byte[]{}, 128), null), params.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 161)));
                    result = new JSONObject();
                    result.put(NativeDecoder.decodeString(new byte[]{}, 51), 1);
                } else {
                    result = new JSONObject();
                    result.put(StringDecryptor.decryptString(new byte[]{}, 152), -1);
                }
                return result;
            }
        });

        // Checks only that the host is still reachable: 1 if so, -1 if not. No host method is
        // called and params is ignored.
        handlers.put(NativeDecoder.decodeString(new byte[]{}, 137), new MethodHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = resolveHost();
                if (host == null) {
                    JSONObject err = new JSONObject();
                    err.put(NativeDecoder.decodeString(new byte[]{}, 4), -1);
                    return err;
                }
                JSONObject result = new JSONObject();
                result.put(NativeDecoder.decodeString(new byte[]{}, 194), 1);
                return result;
            }
        });

        // Another host-presence probe with its own status keys. Its answer changes only when the
        // weak reference is cleared.
        handlers.put(StringDecryptor.decryptString(new byte[]{}, 177), new MethodHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = resolveHost();
                if (host == null) {
                    JSONObject err = new JSONObject();
                    err.put(NativeDecoder.decodeString(new byte[]{}, 16), -1);
                    return err;
                }
                JSONObject result = new JSONObject();
                result.put(NativeDecoder.decodeString(new byte[]{}, 59), 1);
                return result;
            }
        });

        // Host-presence probe. A page can use it to tell whether the later host-backed methods
        // will take their success branch.
        handlers.put(NativeDecoder.decodeString(new byte[]{}, 176), new MethodHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = resolveHost();
                if (host == null) {
                    JSONObject err = new JSONObject();
                    err.put(StringDecryptor.decryptString(new byte[]{}, 241), -1);
                    return err;
                }
                JSONObject result = new JSONObject();
                result.put(NativeDecoder.decodeString(new byte[]{}, 82), 1);
                return result;
            }
        });

        // Returns getDetails with the status put into that object. A null result from the host
        // makes put throw, and handle reports it as null.
        handlers.put(StringDecryptor.decryptString(new byte[]{}, 217), new MethodHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = resolveHost();
                JSONObject result;
                if (host == null) {
                    result = new JSONObject();
                    result.put(NativeDecoder.decodeString(new byte[]{}, 247), -1);
                    return result;
                }
                result = host.getDetails();
                result.put(StringDecryptor.decryptString(new byte[]{}, 163), 1);
                return result;
            }
        });

        // Calls host.finish() and then reports success. The bridge itself stays usable afterwards,
        // but later calls fail once the host is collected.
        handlers.put(StringDecryptor.decryptString(new byte[]{}, 81), new MethodHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = resolveHost();
                if (host == null) {
                    JSONObject err = new JSONObject();
                    err.put(StringDecryptor.decryptString(new byte[]{}, 244), -1);
                    return err;
                }
                host.finish();
                JSONObject result = new JSONObject();
                result.put(NativeDecoder.decodeString(new byte[]{}, 224), 1);
                return result;
            }
        });

        // Passes params straight to setOption, including null when the page sent no parameters.
        // The host must accept null.
        handlers.put(NativeDecoder.decodeString(new byte[]{}, 75), new MethodHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = resolveHost();
                if (host == null) {
                    JSONObject err = new JSONObject();
                    err.put(NativeDecoder.decodeString(new byte[]{}, 61), -1);
                    return err;
                }
                host.setOption(params);
                JSONObject result = new JSONObject();
                result.put(StringDecryptor.decryptString(new byte[]{}, 140), 1);
                return result;
            }
        });

        // Returns the host's settings object with a success status added directly to it.
        handlers.put(NativeDecoder.decodeString(new byte[]{}, 98), new MethodHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = resolveHost();
                JSONObject result;
                if (host == null) {
                    result = new JSONObject();
                    result.put(StringDecryptor.decryptString(new byte[]{}, 2), -1);
                    return result;
                }
                result = host.getSettings();
                result.put(NativeDecoder.decodeString(new byte[]{}, 43), 1);
                return result;
            }
        });

        // Returns the host's cache object with the status added. The answer's shape is whatever
        // getCache builds, plus that one key.
        handlers.put(NativeDecoder.decodeString(new byte[]{}, 36), new MethodHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = resolveHost();
                JSONObject result;
                if (host == null) {
                    result = new JSONObject();
                    result.put(StringDecryptor.decryptString(new byte[]{}, 225), -1);
                    return result;
                }
                result = host.getCache();
                result.put(StringDecryptor.decryptString(new byte[]{}, 232), 1);
                return result;
            }
        });

        // The status depends on the host's security object itself. JSONObject.isNull is true when
        // the checked key is absent or holds JSONObject.NULL, and in that case -1 is added.
        // Otherwise 1 is added. An object {} gets -1, and one where the key holds a non-null value
        // gets 1.
        handlers.put(StringDecryptor.decryptString(new byte[]{}, 227), new MethodHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = resolveHost();
                JSONObject result;
                if (host == null) {
                    result = new JSONObject();
                    result.put(StringDecryptor.decryptString(new byte[]{}, 0), -1);
                    return result;
                }
                result = host.getSecurity();
                if (result.isNull(NativeDecoder.decodeString(new byte[]{}, 112))) {
                    result.put(StringDecryptor.decryptString(new byte[]{}, 21), -1);
                } else {
                    result.put(StringDecryptor.decryptString(new byte[]{}, 143), 1);
                }
                return result;
            }
        });

        // Passes the page's params to host.handleMessage unchanged. Success means only that the
        // call returned.
        handlers.put(StringDecryptor.decryptString(new byte[]{}, 53), new MethodHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = resolveHost();
                JSONObject result;
                if (host == null) {
                    result = new JSONObject();
                    result.put(StringDecryptor.decryptString(new byte[]{}, 145), -1);
                    return result;
                }
                host.handleMessage(params);
                result = new JSONObject();
                result.put(NativeDecoder.decodeString(new byte[]{}, 240), 1);
                return result;
            }
        });

        // Stores the page's params through host.setData. Null params are passed through as they
        // are.
        handlers.put(StringDecryptor.decryptString(new byte[]{}, 153), new MethodHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = resolveHost();
                if (host == null) {
                    JSONObject err = new JSONObject();
                    err.put(StringDecryptor.decryptString(new byte[]{}, 193), -1);
                    return err;
                }
                host.setData(params);
                JSONObject result = new JSONObject();
                result.put(StringDecryptor.decryptString(new byte[]{}, 55), 1);
                return result;
            }
        });

        // Passes params to host.setParams. Like the other setters, it reports 1 whenever the host
        // exists and the call does not throw.
        handlers.put(StringDecryptor.decryptString(new byte[]{}, 235), new MethodHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = resolveHost();
                if (host == null) {
                    JSONObject err = new JSONObject();
                    err.put(StringDecryptor.decryptString(new byte[]{}, 134), -1);
                    return err;
                }
                host.setParams(params);
                JSONObject result = new JSONObject();
                result.put(NativeDecoder.decodeString(new byte[]{}, 31), 1);
                return result;
            }
        });

        // Passes params to host.setInfo and reports success. Host errors propagate to handle,
        // which logs them and returns null.
        handlers.put(NativeDecoder.decodeString(new byte[]{}, 28), new MethodHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = resolveHost();
                if (host == null) {
                    JSONObject err = new JSONObject();
                    err.put(StringDecryptor.decryptString(new byte[]{}, 141), -1);
                    return err;
                }
                host.setInfo(params);
                JSONObject result = new JSONObject();
                result.put(StringDecryptor.decryptString(new byte[]{}, 81), 1);
                return result;
            }
        });

        // Returns getMetaInfo with the status merged in. The host's object is changed by the put.
        handlers.put(StringDecryptor.decryptString(new byte[]{}, 30), new MethodHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = resolveHost();
                JSONObject result;
                if (host == null) {
                    result = new JSONObject();
                    result.put(NativeDecoder.decodeString(new byte[]{}, 83), -1);
                    return result;
                }
                result = host.getMetaInfo();
                result.put(StringDecryptor.decryptString(new byte[]{}, 105), 1);
                return result;
            }
        });

        // Pauses the host. The sensor listeners are not touched here and keep delivering events
        // while paused.
        handlers.put(StringDecryptor.decryptString(new byte[]{}, 50), new MethodHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = resolveHost();
                if (host == null) {
                    JSONObject err = new JSONObject();
                    err.put(NativeDecoder.decodeString(new byte[]{}, 8), -1);
                    return err;
                }
                host.pause();
                JSONObject result = new JSONObject();
                result.put(NativeDecoder.decodeString(new byte[]{}, 249), 1);
                return result;
            }
        });

        // Hands params to host.saveData. What is kept, and for how long, is left to the host.
        handlers.put(StringDecryptor.decryptString(new byte[]{}, 2), new MethodHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = resolveHost();
                if (host == null) {
                    JSONObject err = new JSONObject();
                    err.put(StringDecryptor.decryptString(new byte[]{}, 200), -1);
                    return err;
                }
                host.saveData(params);
                JSONObject result = new JSONObject();
                result.put(StringDecryptor.decryptString(new byte[]{}, 65), 1);
                return result;
            }
        });

        // Resumes the host. Like pause, it does not attach or detach any sensor listener.
        handlers.put(StringDecryptor.decryptString(new byte[]{}, 207), new MethodHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = resolveHost();
                if (host == null) {
                    JSONObject err = new JSONObject();
                    err.put(NativeDecoder.decodeString(new byte[]{}, 156), -1);
                    return err;
                }
                host.resume();
                JSONObject result = new JSONObject();
                result.put(StringDecryptor.decryptString(new byte[]{}, 184), 1);
                return result;
            }
        });

        // Tells the host to clear its cache. No params are read and no host data is returned.
        handlers.put(NativeDecoder.decodeString(new byte[]{}, 147), new MethodHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = resolveHost();
                if (host == null) {
                    JSONObject err = new JSONObject();
                    err.put(NativeDecoder.decodeString(new byte[]{}, 104), -1);
                    return err;
                }
                host.clearCache();
                JSONObject result = new JSONObject();
                result.put(NativeDecoder.decodeString(new byte[]{}, 250), 1);
                return result;
            }
        });

        // Asks the host to refresh. The answer holds only a status, never refreshed content.
        handlers.put(NativeDecoder.decodeString(new byte[]{}, 38), new MethodHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = resolveHost();
                if (host == null) {
                    JSONObject err = new JSONObject();
                    err.put(StringDecryptor.decryptString(new byte[]{}, 100), -1);
                    return err;
                }
                host.refresh();
                JSONObject result = new JSONObject();
                result.put(StringDecryptor.decryptString(new byte[]{}, 69), 1);
                return result;
            }
        });

        // Stops the host. Sensor listeners stay attached until registerSensors or the detach
        // handlers remove them.
        handlers.put(StringDecryptor.decryptString(new byte[]{}, 75), new MethodHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = resolveHost();
                if (host == null) {
                    JSONObject err = new JSONObject();
                    err.put(NativeDecoder.decodeString(new byte[]{}, 54), -1);
                    return err;
                }
                host.stop();
                JSONObject result = new JSONObject();
                result.put(NativeDecoder.decodeString(new byte[]{}, 249), 1);
                return result;
            }
        });

        // Host-presence probe with no side effects.
        handlers.put(NativeDecoder.decodeString(new byte[]{}, 180), new MethodHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = resolveHost();
                if (host == null) {
                    JSONObject err = new JSONObject();
                    err.put(NativeDecoder.decodeString(new byte[]{}, 96), -1);
                    return err;
                }
                JSONObject result = new JSONObject();
                result.put(StringDecryptor.decryptString(new byte[]{}, 34), 1);
                return result;
            }
        });

        // Forwards params to host.setConfig without checks. A null or partial config reaches the
        // host as it is.
        handlers.put(StringDecryptor.decryptString(new byte[]{}, 45), new MethodHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = resolveHost();
                if (host == null) {
                    JSONObject err = new JSONObject();
                    err.put(StringDecryptor.decryptString(new byte[]{}, 201), -1);
                    return err;
                }
                host.setConfig(params);
                JSONObject result = new JSONObject();
                result.put(StringDecryptor.decryptString(new byte[]{}, 108), 1);
                return result;
            }
        });

        // Host-presence probe. The answer holds a single key set to 1 or -1.
        handlers.put(NativeDecoder.decodeString(new byte[]{}, 84), new MethodHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = resolveHost();
                if (host == null) {
                    JSONObject err = new JSONObject();
                    err.put(StringDecryptor.decryptString(new byte[]{}, 209), -1);
                    return err;
                }
                JSONObject result = new JSONObject();
                result.put(NativeDecoder.decodeString(new byte[]{}, 11), 1);
                return result;
            }
        });

        // Resets the host and reports success once reset returns.
        handlers.put(StringDecryptor.decryptString(new byte[]{}, 227), new MethodHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = resolveHost();
                if (host == null) {
                    JSONObject err = new JSONObject();
                    err.put(StringDecryptor.decryptString(new byte[]{}, 214), -1);
                    return err;
                }
                host.reset();
                JSONObject result = new JSONObject();
                result.put(StringDecryptor.decryptString(new byte[]{}, 45), 1);
                return result;
            }
        });

        // Releases the host through host.release(). The bridge's own listeners and map are left as
        // they are.
        handlers.put(StringDecryptor.decryptString(new byte[]{}, 206), new MethodHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = resolveHost();
                if (host == null) {
                    JSONObject err = new JSONObject();
                    err.put(NativeDecoder.decodeString(new byte[]{}, 159), -1);
                    return err;
                }
                host.release();
                JSONObject result = new JSONObject();
                result.put(StringDecryptor.decryptString(new byte[]{}, 61), 1);
                return result;
            }
        });

        // Passes params to host.openPage. Which page opens is decided by the host from that
        // object.
        handlers.put(StringDecryptor.decryptString(new byte[]{}, 214), new MethodHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = resolveHost();
                if (host == null) {
                    JSONObject err = new JSONObject();
                    err.put(StringDecryptor.decryptString(new byte[]{}, 58), -1);
                    return err;
                }
                host.openPage(params);
                JSONObject result = new JSONObject();
                result.put(NativeDecoder.decodeString(new byte[]{}, 57), 1);
                return result;
            }
        });

        // Host-presence probe; params is ignored.
        handlers.put(NativeDecoder.decodeString(new byte[]{}, 128), new MethodHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = resolveHost();
                if (host == null) {
                    JSONObject err = new JSONObject();
                    err.put(NativeDecoder.decodeString(new byte[]{}, 62), -1);
                    return err;
                }
                JSONObject result = new JSONObject();
                result.put(StringDecryptor.decryptString(new byte[]{}, 78), 1);
                return result;
            }
        });

        // Host-presence probe, with the same two outcomes as the others of this kind.
        handlers.put(NativeDecoder.decodeString(new byte[]{}, 160), new MethodHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = resolveHost();
                if (host == null) {
                    JSONObject err = new JSONObject();
                    err.put(StringDecryptor.decryptString(new byte[]{}, 158), -1);
                    return err;
                }
                JSONObject result = new JSONObject();
                result.put(NativeDecoder.decodeString(new byte[]{}, 2), 1);
                return result;
            }
        });

        // Host-presence probe. It succeeds for as long as the host object stays reachable.
        handlers.put(StringDecryptor.decryptString(new byte[]{}, 246), new MethodHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = resolveHost();
                if (host == null) {
                    JSONObject err = new JSONObject();
                    err.put(NativeDecoder.decodeString(new byte[]{}, 105), -1);
                    return err;
                }
                JSONObject result = new JSONObject();
                result.put(NativeDecoder.decodeString(new byte[]{}, 106), 1);
                return result;
            }
        });

        // Host-presence probe; no host method is called.
        handlers.put(StringDecryptor.decryptString(new byte[]{}, 179), new MethodHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = resolveHost();
                if (host == null) {
                    JSONObject err = new JSONObject();
                    err.put(NativeDecoder.decodeString(new byte[]{}, 1), -1);
                    return err;
                }
                JSONObject result = new JSONObject();
                result.put(StringDecryptor.decryptString(new byte[]{}, 6), 1);
                return result;
            }
        });

        // Passes params to updateSettings and puts the status into the object it returns. A null
        // return makes put throw, which handle reports as a null answer.
        handlers.put(NativeDecoder.decodeString(new byte[]{}, 17), new MethodHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = resolveHost();
                JSONObject result;
                if (host == null) {
                    result = new JSONObject();
                    result.put(NativeDecoder.decodeString(new byte[]{}, 59), -1);
                    return result;
                }
                result = host.updateSettings(params);
                result.put(StringDecryptor.decryptString(new byte[]{}, 6), 1);
                return result;
            }
        });

        // Runs host.query with the page's params and returns the host's answer with the status
        // added.
        handlers.put(StringDecryptor.decryptString(new byte[]{}, 111), new MethodHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = resolveHost();
                JSONObject result;
                if (host == null) {
                    result = new JSONObject();
                    result.put(StringDecryptor.decryptString(new byte[]{}, 225), -1);
                    return result;
                }
                result = host.query(params);
                result.put(StringDecryptor.decryptString(new byte[]{}, 249), 1);
                return result;
            }
        });

        // Feature-gate presence check like the earlier ones: 1 when resolveHostHandler returns a
        // gate, otherwise -1.
        handlers.put(NativeDecoder.decodeString(new byte[]{}, 81), new MethodHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                FeatureGate hostFeature = resolveHostHandler();
                JSONObject result = new JSONObject();
                if (hostFeature == null) {
                    result.put(StringDecryptor.decryptString(new byte[]{}, 19), -1);
                } else {
                    result.put(StringDecryptor.decryptString(new byte[]{}, 104), 1);
                }
                return result;
            }
        });

        // Feature-gate presence check under another method name. Its result depends on both the
        // host and its gate existing.
        handlers.put(StringDecryptor.decryptString(new byte[]{}, 251), new MethodHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                FeatureGate hostFeature = resolveHostHandler();
                JSONObject result = new JSONObject();
                if (hostFeature == null) {
                    result.put(NativeDecoder.decodeString(new byte[]{}, 186), -1);
                } else {
                    result.put(NativeDecoder.decodeString(new byte[]{}, 57), 1);
                }
                return result;
            }
        });

        // Feature-gate presence check; params is not read.
        handlers.put(NativeDecoder.decodeString(new byte[]{}, 244), new MethodHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                FeatureGate hostFeature = resolveHostHandler();
                JSONObject result = new JSONObject();
                if (hostFeature == null) {
                    result.put(StringDecryptor.decryptString(new byte[]{}, 158), -1);
                } else {
                    result.put(NativeDecoder.decodeString(new byte[]{}, 154), 1);
                }
                return result;
            }
        });

        // Feature-gate presence check with its own pair of status keys.
        handlers.put(StringDecryptor.decryptString(new byte[]{}, 188), new MethodHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                FeatureGate hostFeature = resolveHostHandler();
                JSONObject result = new JSONObject();
                if (hostFeature == null) {
                    result.put(NativeDecoder.decodeString(new byte[]{}, 209), -1);
                } else {
                    result.put(StringDecryptor.decryptString(new byte[]{}, 176), 1);
                }
                return result;
            }
        });

        // Feature-gate presence check, the last entry added to the map.
        handlers.put(StringDecryptor.decryptString(new byte[]{}, 241), new MethodHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                FeatureGate hostFeature = resolveHostHandler();
                JSONObject result = new JSONObject();
                if (hostFeature == null) {
                    result.put(NativeDecoder.decodeString(new byte[]{}, 152), -1);
                } else {
                    result.put(StringDecryptor.decryptString(new byte[]{}, 85), 1);
                }
                return result;
            }
        });
    }

    // Detaches every sensor listener of this bridge
    public void registerSensors() {
        // Calls SensorHelper once for each of the four listener fields, so every stream a page may
        // have started through the attach handlers stops together. The shared orientation arrays
        // keep their last readings.
        SensorHelper.unregisterListener(context, accelerometerListener);
        SensorHelper.unregisterListener(context, gyroscopeListener);
        SensorHelper.unregisterListener(context, linearAccelListener);
        SensorHelper.unregisterListener(context, orientationListener);
    }

    /**
     * Returns the HashMap's live key-set view, not a copy. Removing a name through it removes that
     * handler from the map, and its iteration order is not fixed.
     */
    public Set<String> getHandlerNames() {
        return handlers.keySet();
    }

    /**
     * Dispatches a page call by name. An unknown or null name gets an object with status -1,
     * because HashMap.get(null) finds no handler. Anything a handler throws, such as a
     * JSONException or a null host object, is logged and turned into a null return. So callers
     * must expect a handler's answer, a -1 object, or null.
     */
    public JSONObject handle(String method, JSONObject params) {
        try {
            MethodHandler handler = handlers.get(method);
            if (handler == null) {
                JSONObject err = new JSONObject();
                err.put(StringDecryptor.decryptString(new byte[]{}, 189), -1);
                return err;
            }
            return handler.handle(params);
        } catch (Throwable e) {
            AdLog.e(NativeDecoder.decodeString(new byte[]{}, 137), StringDecryptor.decryptString(new byte[]{}, 252), e);
            return null;
        }
    }

    /**
     * Lets each handler throw any Throwable. handle(String, JSONObject) is the single place that
     * catches it, so handler bodies need no try blocks unless they want to report the error
     * themselves.
     */
    public interface MethodHandler {
        JSONObject handle(JSONObject params) throws Throwable;
    }
}
