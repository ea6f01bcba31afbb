// Stand-in for the ad SDK's internal m_2 (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.x.m;

public class m_2 {
    public vf_2 u() { return null; }
}
