/*
 * Produces the foreground-type report. It takes the base collector's report and adds a fixed
 * integer flag, a fixed string value and SDK details. It then adds the same device block that the
 * background report builds, without the process name. ParamUtils attaches cache information last,
 * using this collector's type.
 */
package com.bytedance.vf.activitytrack;

import android.content.Context;

import com.bytedance.device.info.ParamUtils;
import com.bytedance.report.device.CrashReport;
import com.bytedance.report.device.DeviceInfo;
import com.bytedance.vf.core.CollectorType;
import com.bytedance.vf.core.SdkContext;

import app.common.text.StringDecryptor;

public class ForegroundReporter extends Collector {

    public ForegroundReporter(Context context, ActivityTracker activityTracker, LevelTracker batteryLevelTracker) {
        super(CollectorType.FOREGROUND, context, activityTracker, batteryLevelTracker);
    }

    @Override
    public CrashReport collect(CrashReport ext) {
        CrashReport crashReport = super.collect(ext);
        // Both values are constants, written identically on every collect.
        crashReport.put(StringDecryptor.decryptString(new byte[]{}, 245), 1);
        crashReport.put(StringDecryptor.decryptString(new byte[]{}, 241), StringDecryptor.decryptString(new byte[]{}, 51));
        addSdkInfo(crashReport);

        DeviceInfo deviceInfo = DeviceInfo.create(context);
        deviceInfo.putCategory(SdkContext.getCoreManager().getCategory());
        deviceInfo.putParams(SdkContext.getCoreManager().getParams());
        deviceInfo.putUserId(sdkConfig.getUserId());
        crashReport.addErrorInfo(deviceInfo);
        // Called last, once the device block is in the report, as it takes that DeviceInfo
        // together with the FOREGROUND type.
        ParamUtils.attachCacheInfo(crashReport, deviceInfo, type);
        return crashReport;
    }

}
