// Stand-in for the ad SDK's internal HungeonFlag (not in the sources): only the members its callers use.
package com.bytedance.component.sdk.annotation;

public @interface HungeonFlag {
}
