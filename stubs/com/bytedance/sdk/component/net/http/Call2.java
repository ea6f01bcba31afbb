// Stand-in for the ad SDK's internal HTTP call contract (not in the sources).
package com.bytedance.sdk.component.net.http;

import java.io.IOException;

public interface Call2 {
    Response2 execute() throws IOException;

    void enqueue(Callback2 callback);

    void cancel();

    boolean isCanceled();
}
