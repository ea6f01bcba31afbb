// Stand-in for the ad SDK's internal IdRemapper (not in the sources): only the members its callers use.
package com.bytedance.pangle.res.arsc;

public class IdRemapper {
    public int remap(int i) { return 0; }
    public boolean accept(String string) { return false; }
}
