// Stand-in for the ad SDK's internal ResultFactory (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.image.core;

import java.util.Map;

public class ResultFactory {
    public Object create(Cache2 cache2, Object object, Map<String,String> map, boolean b) { return null; }
}
