// Stand-in for the ad SDK's internal ExtraParamsStore (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.store.params;

public class ExtraParamsStore {
    private static final ExtraParamsStore INSTANCE = new ExtraParamsStore();
    public static ExtraParamsStore getInstance() { return INSTANCE; }
}
