package com.bytedance.sdk.openadsdk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for an internal annotation of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
@Retention(RetentionPolicy.RUNTIME)
public @interface TTM {
    String value();
}
