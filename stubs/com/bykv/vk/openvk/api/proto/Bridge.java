// Stand-in for the ad SDK's internal Bridge (not in the sources): only the members its callers use.
package com.bykv.vk.openvk.api.proto;

public class Bridge {
    public <Object> Object call(int i, ValueSet valueSet, Class<T> classValue) { return null; }
    public Object values() { return null; }

    public static class T {
    }
}
