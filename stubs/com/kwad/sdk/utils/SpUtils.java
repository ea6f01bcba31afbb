// Stand-in for the ad SDK's SharedPreferences helper (not in the sources): the SDK's named preference files in the
// host app's context (null before the SDK has a context).
package com.kwad.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.kwad.sdk.service.ServiceProvider;

public final class SpUtils {
    private SpUtils() {
    }

    public static SharedPreferences getPreferences(String name) {
        Context context = ServiceProvider.getContext();
        return context == null ? null : context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
