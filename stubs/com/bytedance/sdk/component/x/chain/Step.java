// Stand-in for the ad SDK's internal Step (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.x.chain;

import com.bytedance.sdk.component.image.core.Cache2;

public interface Step {
    void process(Cache2 cache2);
    String getTag();
}
