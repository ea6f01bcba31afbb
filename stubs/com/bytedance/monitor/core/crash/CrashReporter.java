// Stand-in for the ad SDK's internal CrashReporter (not in the sources): only the members its callers use.
package com.bytedance.monitor.core.crash;

import android.content.Context;
import com.bytedance.vf.crash.CrashCallback;

public class CrashReporter extends CrashCallback {
    public CrashReporter() {}
    public CrashReporter(Context context) {}
}
