/*
 * Produces the background-type report by extending the base collector's report with a device block
 * and the current process name. The device block combines the core manager's category and
 * parameters with the configured user id. It is added to the report first, and then ParamUtils
 * attaches cache information using that block and this collector's type.
 */
package com.bytedance.vf.activitytrack;

import android.content.Context;

import com.bytedance.device.info.ParamUtils;
import com.bytedance.device.info.ProcessInfo;
import com.bytedance.report.device.CrashReport;
import com.bytedance.report.device.DeviceInfo;
import com.bytedance.vf.core.CollectorType;
import com.bytedance.vf.core.SdkContext;

import app.common.text.StringDecryptor;

public class BackgroundReporter extends Collector {

    /**
     * The tracker and level tracker go to the base class unchanged; the BACKGROUND type is what
     * later selects the cache information.
     */
    public BackgroundReporter(Context context, ActivityTracker activityTracker, LevelTracker batteryLevelTracker) {
        super(CollectorType.BACKGROUND, context, activityTracker, batteryLevelTracker);
    }

    @Override
    public CrashReport collect(CrashReport ext) {
        // Starts from whatever the base collector returns for ext, and every following step only
        // adds to that report.
        CrashReport crashReport = super.collect(ext);

        DeviceInfo deviceInfo = DeviceInfo.create(context);
        deviceInfo.putCategory(SdkContext.getCoreManager().getCategory());
        deviceInfo.putParams(SdkContext.getCoreManager().getParams());
        deviceInfo.putUserId(sdkConfig.getUserId());
        crashReport.addErrorInfo(deviceInfo);

        crashReport.put(StringDecryptor.decryptString(new byte[]{}, 71), ProcessInfo.getProcessName(context));
        // Must run after the device block is built, since it receives that same DeviceInfo.
        ParamUtils.attachCacheInfo(crashReport, deviceInfo, type);
        return crashReport;
    }
}
