// Stand-in for the ad SDK's internal ArscHolder (not in the sources): only the members its callers use.
package com.bytedance.pangle.res.arsc;

public class ArscHolder {
    public Object reader;
}
