// Stand-in for the ad SDK's internal IPreLoaderItemCallBackListener (not in the sources): only the members its callers use.
package com.bykv.vk.component.ttvideo;

public class IPreLoaderItemCallBackListener {
    public void preloadItemInfo(PreLoaderItemCallBackInfo preLoaderItemCallBackInfo) {}
}
