// Stand-in for the ad SDK's internal Config (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.render;

public class Config {
}
