// Stand-in for the ad SDK's internal DexOptGate (not in the sources): only the members its callers use.
package com.bytedance.pangle.nativelib;

public class DexOptGate {
    public static boolean isAllowed(Object object) { return false; }
}
