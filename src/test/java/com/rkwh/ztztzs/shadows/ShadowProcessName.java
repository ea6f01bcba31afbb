package com.rkwh.ztztzs.shadows;

import android.app.Application;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * app.crypto.ProcessName asks the framework for the process name through a class and method it names by hidden
 * strings; here they read as tokens, the lookup fails and its fallbacks run before the context holder is set.
 * This answers that one host query as the framework does.
 */
@Implements(className = "app.crypto.ProcessName", isInAndroidSdk = false)
public class ShadowProcessName {

    @Implementation
    protected String getProcessNameReflect() {
        return Application.getProcessName();
    }
}
