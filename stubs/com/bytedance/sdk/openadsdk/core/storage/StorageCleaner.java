// Stand-in for an ad SDK internal not in the sources: clears the SDK's storage.
package com.bytedance.sdk.openadsdk.core.storage;

public class StorageCleaner {
    public static void clean() {}
}
