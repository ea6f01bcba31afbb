// Stand-in for the ad SDK's internal m (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.ei.vf.vf;

import java.io.IOException;

public class m {
    public void vf(qv qv, cy cy) {}
    public void vf(qv qv, IOException ioException) {}
}
