// Stand-in for the ad SDK's internal TaskConfig (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.effect;

public class TaskConfig {
}
