// Stand-in for an ad SDK internal not in the sources: marks a class for the SDK's service lookup.
package com.bytedance.sdk.openadsdk.ats;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ATS {
    boolean single() default false;
    String value() default "";
}
