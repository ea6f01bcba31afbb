// Stand-in for the ad SDK's internal host bridge (not in the sources): a function call by int key over a ValueSet,
// and the bridge's own values.
package com.bykv.vk.openvk.api.proto;

public interface Bridge {
    <T> T call(int key, ValueSet args, Class<T> type);

    ValueSet values();
}
