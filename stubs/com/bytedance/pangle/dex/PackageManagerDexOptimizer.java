// Stand-in for the plug-in framework's PackageManagerDexOptimizer (not in the sources): a dex optimizer of one platform kind; the
// host's platform is not one of them here (BuildUtils), so it optimizes nothing.
package com.bytedance.pangle.dex;

public class PackageManagerDexOptimizer implements DexOptManager.DexOptFilter {
    @Override
    public boolean accept(String fileFolder, int mode) {
        return false;
    }
}
