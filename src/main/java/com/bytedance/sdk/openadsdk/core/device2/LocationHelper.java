/*
 * Supplies the device location as a LocationInfo from four sources: an in-memory cache, a JSON
 * copy stored in SettingsCache, a location object from the SDK config snapshot, and Android's
 * LocationManager. resolveLocation is the main entry. It returns the memory cache while it is
 * fresh, or while a request was made less than a minute ago. Otherwise it reloads the stored copy,
 * then tries the config location, and only then starts a background lookup and returns whatever is
 * cached now. The background lookup (cacheLocationAsync → getLocation → loadLocation) writes its
 * result into both the memory field and SettingsCache. It then resets lastRequestTime to 0 so the
 * next call may request again. Each blocking query runs on the thread pool with a one-second wait.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.threads.NamedRunnable;
import com.bytedance.sdk.component.threads.ThreadFutureTask;
import com.bytedance.sdk.component.threads.ThreadPool;
import com.bytedance.sdk.component.utils.Base64Utils;
import com.bytedance.sdk.component.utils.HandlerUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.privacy.config.model.ConfigSnapshot;
import com.bytedance.sdk.openadsdk.api.config.location.LocationData;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.config3.DeviceInfoCollector;
import com.bytedance.sdk.openadsdk.core.config3.SettingsCache;
import com.bytedance.sdk.openadsdk.core.meta.AppMeta;
import com.bytedance.sdk.openadsdk.core.scheduler.DelayedTask;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取设备地理位置信息。
 */
public class LocationHelper {

    /**
     * Timestamp of the cached location; isCacheExpired measures the 30-minute expiry from it.
     * These fields are volatile because pool threads write them while callers on other threads
     * read them.
     */
    private static volatile long lastLocationTime = 0;
    private static volatile long lastRequestTime = 0;
    private static volatile LocationInfo cachedLocation = null;

    // 两次定位请求之间的最小间隔
    private static long requestIntervalMs = 60000;
    // 缓存位置的有效期
    private static long cacheExpiryMs = 1800000;

    /**
     * The comparison is strict: after a request at time t, a call at t+60000 is not due but one at
     * t+60001 is. With lastRequestTime at 0, whether initial or reset, any real clock value makes
     * a request due.
     */
    private static boolean isRequestDue() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastRequestTime > requestIntervalMs) {
            return true;
        }
        return false;
    }

    /**
     * lastRequestTime is reset to 0 whether or not a location was found, so a failed lookup does
     * not block a retry for a minute. A found location is saved twice under separate keys, as
     * plain JSON and Base64-encoded. Latitude and longitude are stored as Float.toString strings
     * and the timestamp as a long.
     */
    private static void cacheLocationAsync() {
        ThreadPool.execute(new NamedRunnable(NativeDecoder.decodeString(new byte[]{}, 73)) {
            @Override
            public void run() {
                LocationInfo locationData = getLocation(SdkContext.getContext());
                lastRequestTime = 0;
                if (locationData != null) {
                    cachedLocation = locationData;
                    try {
                        JSONObject json = new JSONObject();
                        json.put(NativeDecoder.decodeString(new byte[]{}, 184), Float.toString(locationData.latitude));
                        json.put(NativeDecoder.decodeString(new byte[]{}, 142), Float.toString(locationData.longitude));
                        json.put(StringDecryptor.decryptString(new byte[]{}, 150), locationData.timestamp);
                        String str = json.toString();
                        String encodedJson = Base64Utils.encode(str);
                        SettingsCache.getInstance().putCachedString(StringDecryptor.decryptString(new byte[]{}, 175), str);
                        SettingsCache.getInstance().putCachedString(NativeDecoder.decodeString(new byte[]{}, 135), encodedJson);
                    } catch (JSONException e) {
                        Logger2.logError(e);
                        return;
                    }
                }
            }
        });
    }

    /**
     * A lastLocationTime of 0 always counts as expired, so nothing counts as fresh until a
     * timestamp is recorded.
     */
    private static boolean isCacheExpired() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastLocationTime > cacheExpiryMs) {
            return true;
        }
        return false;
    }

    public static void refreshLocation() {
        cacheLocationAsync();
    }

    /**
     * The DelayedTask fallback in resolveLocation calls this with 0 to reopen requests at once.
     */
    public static long setLastRequestTime(long requestTime) {
        lastRequestTime = requestTime;
        return requestTime;
    }

    /**
     * RemoteLocationFetcher runs on a pool thread, and this thread waits at most one second. A
     * timeout, interruption or exception in the fetcher all yield null.
     */
    private static LocationData fetchRemoteLocation() {
        try {
            final RemoteLocationFetcher fetcher = new RemoteLocationFetcher();
            final ThreadFutureTask<LocationData> task = new ThreadFutureTask<>(fetcher, 1, 2);
            ThreadPool.execute(new NamedRunnable(NativeDecoder.decodeString(new byte[]{}, 215)) {
                @Override
                public void run() {
                    task.run();
                }
            });
            return task.get(1, TimeUnit.SECONDS);
        } catch (Throwable e) {
            return null;
        }
    }

    private static LocationManager getLocationManager(Context context) {
        try {
            return (LocationManager) context.getSystemService(NativeDecoder.decodeString(new byte[]{}, 103));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The config flag picks one of two branches. When location is not disabled, the config
     * snapshot's location is used, stamped with the current time rather than a time from the
     * source. When it is disabled, the system LocationManager's last known fix is used, and a
     * one-shot update request is posted as well. That request's listener does not feed the value
     * returned here.
     */
    private static LocationInfo loadLocation(final Context context) {
        // Invoke SDK to get the location
        if (!AdSdkManager.getInstance().getConfigSnapshot().isLocationDisabled()) {
            try {
                LocationData data = fetchRemoteLocation();
                if (data != null) {
                    // Converting to float keeps roughly seven significant digits of each
                    // coordinate.
                    float latitude = Double.valueOf(data.getLatitude()).floatValue();
                    float longitude = Double.valueOf(data.getLongitude()).floatValue();
                    long timestamp = System.currentTimeMillis();
                    return new LocationInfo(latitude, longitude, timestamp);
                }
            } catch (Throwable e) { }
        } else {
            // Get last known location from the system LocationManager, each lookup with a timeout
            final LocationManager lm = getLocationManager(context);
            LocationInfo result = null;
            if (lm != null) {
                try {
                    Location location = getBestLastKnownLocation(lm);
                    if (location != null && hasCoordinates(location)) {
                        float latitude = (float) location.getLatitude();
                        float longitude = (float) location.getLongitude();
                        long timestamp = System.currentTimeMillis();
                        result = new LocationInfo(latitude, longitude, timestamp);
                    }
                    // Posting to the HandlerUtils handler makes requestSingleUpdate run on that
                    // handler's thread. The Looper.myLooper() it passes for callbacks is therefore
                    // that thread's looper.
                    HandlerUtils.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            requestLocationOnce(context, lm);
                        }
                    });
                } catch (Throwable e) {
                    if (Logger2.isDebug()) {
                        Logger2.logError(e);
                    }
                }
            }
            return result;
        }
        return null;
    }

    /**
     * Blocking call: up to about one second on the config branch, and up to about three seconds on
     * the system branch, one second for each provider queried.
     */
    public static LocationInfo getLocation(Context context) {
        return loadLocation(context);
    }

    public static LocationInfo setCachedLocation(LocationInfo locationData) {
        cachedLocation = locationData;
        return locationData;
    }

    public static void requestLocationOnce(Context context, LocationManager lm) {
        requestSingleUpdate(context, lm);
    }

    public static void stopLocationUpdates(LocationManager lm, LocationListener listener) {
        removeLocationListener(lm, listener);
    }

    public static boolean isLocationValid(Location location) {
        return hasCoordinates(location);
    }

    /**
     * Passes true when location permission is missing. resolveLocation then stops after reading
     * the stored copy.
     */
    public static LocationInfo getLocationDefault(){
        return resolveLocation(!DeviceInfoCollector.hasLocationPermission());
    }

    public static LocationInfo resolveLocation(boolean permissionNotGranted){
        // && binds tighter than ||, so this reads (cache present and fresh) or (request not due).
        // Within a minute of a request, cachedLocation is returned even when it is null or older
        // than 30 minutes.
        if (cachedLocation != null && !isCacheExpired() || !isRequestDue()){
            return cachedLocation;
        }
        final String encoded = SettingsCache.getInstance().getCachedValue(
                StringDecryptor.decryptString(new byte[]{}, 77), (long) Integer.MAX_VALUE
        );
        String json = Base64Utils.decode(encoded);
        // json is null when nothing decodable is stored. In that case the permission shortcut
        // below is skipped too.
        if (json != null){
            try {
                JSONObject cached = new JSONObject(json);
                String latitude = cached.optString(StringDecryptor.decryptString(new byte[]{}, 109));
                String longitude = cached.optString(StringDecryptor.decryptString(new byte[]{}, 96));
                long timestamp = cached.optLong(StringDecryptor.decryptString(new byte[]{}, 27));
                // Both coordinates must be non-empty. Float.valueOf on a malformed string throws,
                // is logged, and leaves cachedLocation unchanged. lastLocationTime takes the
                // stored timestamp, so age is counted from when the fix was first taken: a copy
                // saved 40 minutes ago is expired and falls through.
                if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                    cachedLocation = new LocationInfo(Float.valueOf(latitude), Float.valueOf(longitude), timestamp);
                    lastLocationTime = timestamp;
                }
            } catch (Throwable e) {
                Logger2.logError(e);
            }
            // Without permission, the stored copy is returned even when it is expired or could not
            // be parsed (possibly null), and no new lookup starts.
            if (permissionNotGranted){
                return cachedLocation;
            }
        }
        // A freshly restored copy under 30 minutes old ends the call here.
        if (cachedLocation != null && !isCacheExpired()) {
            return cachedLocation;
        }
        ConfigSnapshot config = AdSdkManager.getInstance().getConfigSnapshot();
        // If the config yields no location, the existing cachedLocation, possibly stale, is
        // written back and returned. A null cache stores an empty JSON object.
        if (!config.isLocationDisabled()) {
            // Try to get SDK location first
            LocationData locationData = config.getLocationData();
            if (locationData != null) {
                float latitude = (float) locationData.getLatitude();
                float longitude = (float) locationData.getLongitude();
                long timestamp = System.currentTimeMillis();
                lastLocationTime = timestamp;
                cachedLocation = new LocationInfo(latitude, longitude, timestamp);
            }
            try {
                JSONObject jsonObject = new JSONObject();
                if (cachedLocation != null) {
                    jsonObject.put(NativeDecoder.decodeString(new byte[]{}, 177), Float.toString(cachedLocation.latitude));
                    jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 115), Float.toString(cachedLocation.longitude));
                    jsonObject.put(NativeDecoder.decodeString(new byte[]{}, 249), cachedLocation.timestamp);
                }
                String str = jsonObject.toString();
                String encodedJson = Base64Utils.encode(str);
                SettingsCache.getInstance().putCachedString(StringDecryptor.decryptString(new byte[]{}, 36), str);
                SettingsCache.getInstance().putCachedString(StringDecryptor.decryptString(new byte[]{}, 179), encodedJson);
            } catch (Exception e) {
                Logger2.logError(e);
            }
            return cachedLocation;
        }
        // Both timestamps are set before the lookup starts. Calls in the next minute therefore
        // return the cache instead of starting another lookup, and the cache counts as fresh for
        // 30 minutes.
        lastLocationTime = System.currentTimeMillis();
        lastRequestTime = System.currentTimeMillis();
        // Use Android Location if SDK is unavailable
        if (AppMeta.isDeferEnabled()){
            new DelayedTask(NativeDecoder.decodeString(new byte[]{}, 23))
                    .setPriority(5).setFallback(new Runnable() {
                        @Override
                        public void run() {
                            setLastRequestTime(0L);
                        }
                    }).execute(new Runnable() {
                @Override
                public void run() {
                    refreshLocation();
                }
            });
        }else {
            cacheLocationAsync();
        }
        // The lookup's result shows only on later calls; this call returns the current cache,
        // which may be null.
        return cachedLocation;
    }

    /**
     * Checks three providers in a fixed order and returns the first match's name string. It
     * returns null when none is enabled, and the caller then skips the request.
     */
    private static String getBestProvider(LocationManager lm) {
        String provider = null;
        if (lm.isProviderEnabled(NativeDecoder.decodeString(new byte[]{}, 103))) {
            provider = StringDecryptor.decryptString(new byte[]{}, 77);
        } else if (lm.isProviderEnabled(StringDecryptor.decryptString(new byte[]{}, 34))) {
            provider = StringDecryptor.decryptString(new byte[]{}, 38);
        } else if (lm.isProviderEnabled(NativeDecoder.decodeString(new byte[]{}, 179))) {
            provider = NativeDecoder.decodeString(new byte[]{}, 32);
        }
        return provider;
    }

    /**
     * The listener removes itself after its first callback. A 30-second delayed removal covers the
     * case where no fix arrives. Any throw from the request, such as Android's SecurityException
     * when permission is missing, also removes the listener.
     */
    private static void requestSingleUpdate(Context context, final LocationManager lm) {
        if (context == null || lm == null) {
            return;
        }
        final LocationListener locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (location != null) {
                    LocationHelper.isLocationValid(location);
                }
                stopLocationUpdates(lm, this);
            }

            @Override
            public void onProviderDisabled(String provider) {}

            @Override
            public void onProviderEnabled(String provider) {}

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {}
        };

        try {
            String provider = getBestProvider(lm);
            if (TextUtils.isEmpty(provider)) {
                return;
            }
            lm.requestSingleUpdate(StringDecryptor.decryptString(new byte[]{}, 142),
                    locationListener, Looper.myLooper());
            // Make sure the listener is removed after 30 seconds.
            HandlerUtils.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    stopLocationUpdates(lm, locationListener);
                }
            }, 30 * 1000);
        } catch (Throwable t) {
            if (Logger2.isDebug()) {
                Logger2.logError(t);
            }
            removeLocationListener(lm, locationListener);
        }
    }

    /**
     * Can run twice for one listener, from the callback and from the timeout; any exception from
     * removeUpdates is caught.
     */
    private static void removeLocationListener(LocationManager lm, LocationListener locationListener) {
        if (lm != null && locationListener != null) {
            try {
                lm.removeUpdates(locationListener);
            } catch (Throwable t) {
                if (Logger2.isDebug()) {
                    Logger2.logError(t);
                }
            }
        }
    }

    /**
     * Rejects a fix whose latitude or longitude is exactly 0.0; for example, (0.0, 32.5) is
     * treated as having no coordinates.
     */
    private static boolean hasCoordinates(Location location) {
        final double MINIMAL_ACCURACY = 0;
        return (location.getLatitude() != MINIMAL_ACCURACY && location.getLongitude() != MINIMAL_ACCURACY);
    }

    /**
     * Providers are tried in order and the first non-null fix wins. Each query waits up to one
     * second, so the worst case is about three seconds.
     */
    private static Location getBestLastKnownLocation(LocationManager lm) {
        Location result = queryLastKnownLocation(lm, NativeDecoder.decodeString(new byte[]{}, 249));
        if (result != null)
            return result;
        result = queryLastKnownLocation(lm, StringDecryptor.decryptString(new byte[]{}, 216));
        if (result != null)
            return result;
        result = queryLastKnownLocation(lm, NativeDecoder.decodeString(new byte[]{}, 213));
        return result;
    }

    /**
     * Runs getLastKnownLocation on a pool thread so a slow provider cannot hold the caller past
     * one second. A timeout or exception returns null, and the next provider is tried.
     */
    private static Location queryLastKnownLocation(LocationManager lm, String provider) {
        try {
            final ProviderLocationTask task = new ProviderLocationTask(lm, provider);
            final ThreadFutureTask<Location> future = new ThreadFutureTask<>(task, 1, 2);
            ThreadPool.execute(new NamedRunnable(StringDecryptor.decryptString(new byte[]{}, 94)) {
                @Override
                public void run() {
                    future.run();
                }
            });
            return future.get(1, TimeUnit.SECONDS);
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Callable wrapper letting queryLastKnownLocation bound a provider lookup with a future
     * timeout.
     */
    public static class ProviderLocationTask implements Callable<Location> {
        private LocationManager locationManager;
        private String provider;

        public ProviderLocationTask(LocationManager locationManager, String provider) {
            this.locationManager = locationManager;
            this.provider = provider;
        }

        @Override
        public Location call() throws Exception {
            System.currentTimeMillis();
            Location location = locationManager.getLastKnownLocation(provider);
            System.currentTimeMillis();
            return location;
        }
    }

    /**
     * The private constructor means only LocationHelper creates it, from fetchRemoteLocation.
     */
    public static class RemoteLocationFetcher implements Callable<LocationData> {
        private RemoteLocationFetcher() { }

        @Override
        public LocationData call() throws Exception {
            return AdSdkManager.getInstance().getConfigSnapshot().getLocationData();
        }
    }
}
