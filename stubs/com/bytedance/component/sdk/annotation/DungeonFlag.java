// Stand-in for the ad SDK's internal marker annotation DungeonFlag (not in the sources).
package com.bytedance.component.sdk.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface DungeonFlag {
}
