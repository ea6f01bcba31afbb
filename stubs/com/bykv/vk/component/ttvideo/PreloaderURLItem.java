// Stand-in for the ad SDK's internal PreloaderURLItem (not in the sources): only the members its callers use.
package com.bykv.vk.component.ttvideo;

public class PreloaderURLItem {
    public PreloaderURLItem() {}
    public PreloaderURLItem(Object object, Object object2, long l, String[] strings, Object object3) {}
    public void setCallBackListener(IPreLoaderItemCallBackListener iPreLoaderItemCallBackListener) {}
}
