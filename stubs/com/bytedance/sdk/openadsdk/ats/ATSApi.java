package com.bytedance.sdk.openadsdk.ats;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for an internal annotation of the ad SDK (its code is not in the sources): the name of a service interface. */
@Retention(RetentionPolicy.RUNTIME)
public @interface ATSApi {
    String value();
}
