// Stand-in for the ad SDK's internal log-processor contract (not in the sources).
package com.bytedance.applog.log;

public interface ILogProcessor {
    void onLog(LogInfo logInfo);
}
