// Stand-in for an ad SDK internal not in the sources: the device facts attached to an event by request type
package com.bytedance.sdk.openadsdk.core.config3;

// (the SDK's field keys are not in the sources, so the JSON is empty), and whether location may be read.
import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.bytedance.sdk.openadsdk.core.SdkContext;

import org.json.JSONObject;

public class DeviceInfoCollector {
    public static JSONObject collectInfo(Context context, int requestType) { return new JSONObject(); }

    public static boolean hasLocationPermission() {
        Context context = SdkContext.getContext();
        if (context == null) return false;
        return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
