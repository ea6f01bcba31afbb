// Stand-in for the ad SDK's internal DataFetchRepository2 (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.fetch.cache;

public class DataFetchRepository2 {
    private static final DataFetchRepository2 INSTANCE = new DataFetchRepository2();
    public static DataFetchRepository2 getInstance() { return INSTANCE; }
}
