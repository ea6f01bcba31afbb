// Stand-in for the ad SDK's internal cy (not in the sources): only the members its callers use.
package com.bytedance.adsdk.s.s.qv;

public class cy {
}
