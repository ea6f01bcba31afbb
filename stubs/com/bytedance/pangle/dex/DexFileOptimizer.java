// Stand-in for the plug-in framework's DexFileOptimizer (not in the sources): a dex optimizer of one platform kind; the
// host's platform is not one of them here (BuildUtils), so it optimizes nothing.
package com.bytedance.pangle.dex;

public class DexFileOptimizer implements DexOptManager.DexOptFilter {
    @Override
    public boolean accept(String fileFolder, int mode) {
        return false;
    }
}
