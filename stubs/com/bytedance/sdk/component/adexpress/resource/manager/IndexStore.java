// Stand-in for the ad SDK's internal template index store contract (not in the sources): where the template
// cache keeps, per table key, the resources of its templates. The SDK's AdCacheStore is one.
package com.bytedance.sdk.component.adexpress.resource.manager;

import com.bytedance.sdk.component.adexpress.resource.model.Resource;

public interface IndexStore {
    void saveEntry(String key, Resource resource);
    void removeTempEntry(String key, String config);
}
