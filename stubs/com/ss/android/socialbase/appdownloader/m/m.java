package com.ss.android.socialbase.appdownloader.m;

import java.util.Map;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public interface m {
    Map<String, Object> vf(Object binder);
}
