// Stand-in for the ad SDK's internal UgenSdk (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno;

import com.bytedance.adsdk.ugeno.core.render.RenderFactory;

public class UgenSdk {
    private static final UgenSdk INSTANCE = new UgenSdk();
    public static UgenSdk getInstance() { return INSTANCE; }
    public RenderFactory getRenderFactory() { return null; }
}
