// Stand-in for the ad SDK's internal Fetcher (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.x;

import com.bytedance.sdk.component.x.net.Response;

public interface Fetcher<T> {
    Response<byte[]> call(ApiRequest apiRequest);
}
