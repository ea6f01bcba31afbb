// Stand-in for the ad SDK's internal Codec (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.kv.api;

public interface Codec {
    <T> Object decode(Object object);
    <T> String encode(Object object);
    int getType();
}
