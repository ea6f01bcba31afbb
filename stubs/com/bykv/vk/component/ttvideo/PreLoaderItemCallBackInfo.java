// Stand-in for the ad SDK's internal PreLoaderItemCallBackInfo (not in the sources): only the members its callers use.
package com.bykv.vk.component.ttvideo;

public class PreLoaderItemCallBackInfo {
    public int getKey() { return 0; }
}
