// Stand-in for the ad SDK's internal DexOptFilter (not in the sources): only the members its callers use.
package com.bytedance.pangle.dex;

public interface DexOptFilter {
}
