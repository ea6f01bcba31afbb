// Stand-in for the ad SDK's internal Callback (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.storage;

import java.util.Map;

public class Callback<T> {
    public void onResult(Map<String,?> map) {}
}
