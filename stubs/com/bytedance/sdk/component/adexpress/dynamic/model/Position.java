// Stand-in for the ad SDK's internal Position (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.dynamic.model;

public class Position {
    public float x;
    public float y;
    public Position() {}
    public Position(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
