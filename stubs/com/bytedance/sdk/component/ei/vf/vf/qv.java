// Stand-in for the ad SDK's internal qv (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.ei.vf.vf;

public class qv {
}
