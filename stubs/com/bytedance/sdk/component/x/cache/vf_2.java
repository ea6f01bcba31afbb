// Stand-in for the ad SDK's internal vf_2 (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.x.cache;

import java.io.File;

public class vf_2 {
    public vf_2() {}
    public vf_2(int i, int i2, long l, boolean b, boolean b2, File file) {}
}
