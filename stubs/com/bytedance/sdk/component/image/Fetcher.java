// Stand-in for the ad SDK's internal Fetcher (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.image;

import com.bytedance.sdk.component.image.net.FetchRequest;

public class Fetcher {
    public FetchResponse call(FetchRequest fetchRequest) { return null; }
}
