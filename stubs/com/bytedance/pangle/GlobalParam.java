// Stand-in for the ad SDK's internal GlobalParam (not in the sources): only the members its callers use.
package com.bytedance.pangle;

public class GlobalParam {
    private static final GlobalParam INSTANCE = new GlobalParam();
    public static GlobalParam getInstance() { return INSTANCE; }
    public GlobalParam getReporter() { return null; }
    public boolean isCloseBgDex2oat() { return false; }
    public long getDexOptDelayTime() { return 0; }
    public void saveRecord(String string, String string2) {}
    public java.io.File getDownloadDir() { return null; }
}
