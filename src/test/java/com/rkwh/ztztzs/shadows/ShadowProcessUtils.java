package com.rkwh.ztztzs.shadows;

import android.app.Application;
import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * app.asset.cache.ProcessUtils asks the framework for the process name through a class and method it names by hidden
 * strings (then a /proc path and an ActivityManager service name, also hidden); here they read as tokens and the last
 * fallback meets a null service. This answers the first host query as the framework does.
 */
@Implements(className = "app.asset.cache.ProcessUtils", isInAndroidSdk = false)
public class ShadowProcessUtils {

    @Implementation
    protected static String getProcessNameViaReflection(Context context) {
        return Application.getProcessName();
    }
}
