// Stand-in for the ad SDK's internal StorageService (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.storage;

public class StorageService {
    public void flush() {}
}
