// Stand-in for the ad SDK's internal HTTP callback contract (not in the sources).
package com.bytedance.sdk.component.net.http;

import java.io.IOException;

public interface Callback2 {
    void onFailure(Call2 call, IOException e);

    void onResponse(Call2 call, Response2 response) throws IOException;
}
