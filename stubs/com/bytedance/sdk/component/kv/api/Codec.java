// Stand-in for the ad SDK's internal Codec (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.kv.api;

public interface Codec {
    int getType();
    <T> T decode(T t);
    <T> String encode(T t);
}
