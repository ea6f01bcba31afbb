// Stand-in for the ad SDK's internal Handler2 (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.x.chain;

import com.bytedance.sdk.component.image.core.Cache2;

public abstract class Handler2 implements Step {
    public abstract void process(Cache2 cache2);
    public abstract String getTag();
}
