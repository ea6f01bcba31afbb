// Stand-in for the ad SDK's internal UgenSdk (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno;

import com.bytedance.adsdk.ugeno.core.render.RenderFactory;

public class UgenSdk {
    public static UgenSdk getInstance() { return null; }
    public RenderFactory getRenderFactory() { return null; }
}
