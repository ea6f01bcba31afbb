// Stand-in for the ad SDK's internal ThreadFutureTask (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.threads;

import android.location.Location;
import java.util.concurrent.TimeUnit;

public class ThreadFutureTask<T> {
    public void run() {}
    public Location get(int i, TimeUnit timeUnit) { return null; }
}
