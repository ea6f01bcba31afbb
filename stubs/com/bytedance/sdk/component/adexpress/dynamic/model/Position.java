// Stand-in for the ad SDK's internal Position (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.dynamic.model;

public class Position {
    public String x;
    public String y;
    public Position() {}
    public Position(float f, float f2) {}
}
