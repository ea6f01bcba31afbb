// Stand-in for the ad SDK's internal Callback2 (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.task;

public interface Callback2 {
    default void onClick() {}
    default void onVisible() {}
    default void onEnd() {}
    default void onStart() {}
}
