/*
 * Base class for crash-report collectors: collect fills a CrashReport, creating one if given null,
 * first through addCommonInfo and then with info from the providers registered for this
 * collector's type. Common info combines the shared activity and level trackers, SDK state and
 * config, storage info, optional logcat and a fresh random UUID. isProcessEnabled and needsLogcat
 * return true here and are hooks that subclasses can override to drop activity info or logcat. The
 * config is read from SdkContext once in the constructor, so the core manager must be ready before
 * any collector is built.
 */
package com.bytedance.vf.activitytrack;

import app.common.text.StringDecryptor;
import android.content.Context;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.device.info.ProcessInfo;
import com.bytedance.device.info.StorageInfo;
import com.bytedance.report.device.CrashReport;
import com.bytedance.vf.core.CollectorType;
import com.bytedance.vf.core.InitConfig2;
import com.bytedance.sdk.core.ReportInfoProvider;
import com.bytedance.vf.core.SdkContext;
import com.bytedance.vf.core.log.LogcatReader;

import java.util.List;
import java.util.Map;
import java.util.Set;


import org.json.JSONObject;

public abstract class Collector {

    public ActivityTracker processCollector;
    public Context context;
    public InitConfig2 sdkConfig;
    public CollectorType type;
    public LevelTracker levelTracker;

    public Collector(CollectorType type, Context context, ActivityTracker processCollector, LevelTracker levelTracker) {
        this.type = type;
        this.context = context;
        this.processCollector = processCollector;
        this.levelTracker = levelTracker;
        this.sdkConfig = SdkContext.getCoreManager().getConfig();
    }

    /**
     * Merges every provider's map into one JSON object stored under a single report key. If the
     * same key comes from several providers, the last provider's value wins. The object is added
     * even when empty, as long as the provider list is non-null.
     */
    private void addReportInfos(CrashReport report) {
        List<ReportInfoProvider> providers = SdkContext.getEventDispatcher().getReportInfoProviders(type);
        if (providers != null) {
            JSONObject reportInfos = new JSONObject();
            for (ReportInfoProvider provider : providers) {
                Map bInfos = provider.getReportInfo(type);
                if (bInfos != null) {
                    // A non-String key or a failing JSON put stops only the rest of this
                    // provider's keys; entries already copied stay.
                    try {
                        Set readInfoset = bInfos.keySet();
                        for (Object key : readInfoset) {
                            reportInfos.put((String) key, bInfos.get(key));
                        }
                    } catch (Throwable e) {
                    }
                }
            }

            report.put(StringDecryptor.decryptString(new byte[]{  }, 201), reportInfos);
        }
    }


    /**
     * Copies selected header entries into the report. The two numeric fields are parsed as int,
     * e.g. "120" becomes 120, while "1.2", other non-numeric text or a null value lands in the
     * catch and the raw value is stored instead.
     */
    public void addSdkInfo(CrashReport report) {
        Map<String, Object> headerMap = SdkContext.getCoreManager().getHeader();
        if (headerMap == null) {
            return;
        }
        // 都是覆盖的
        if (headerMap.containsKey(NativeDecoder.decodeString(new byte[]{  }, 163))) {
            report.put(StringDecryptor.decryptString(new byte[]{  }, 136), headerMap.get(StringDecryptor.decryptString(new byte[]{  }, 114)));
        }
        if (headerMap.containsKey(StringDecryptor.decryptString(new byte[]{  }, 31))) {
            report.put(StringDecryptor.decryptString(new byte[]{  }, 155), headerMap.get(NativeDecoder.decodeString(new byte[]{  }, 52)));
        }
        if (headerMap.containsKey(StringDecryptor.decryptString(new byte[]{  }, 136))) {
            try {
                report.put(NativeDecoder.decodeString(new byte[]{  }, 47), Integer.parseInt(headerMap.get(NativeDecoder.decodeString(new byte[]{  }, 90)).toString()));
            } catch (Exception e) {
                report.put(NativeDecoder.decodeString(new byte[]{  }, 132), headerMap.get(StringDecryptor.decryptString(new byte[]{  }, 63)));
            }
        }
        if (headerMap.containsKey(StringDecryptor.decryptString(new byte[]{  }, 190))) {
            try {
                report.put(NativeDecoder.decodeString(new byte[]{  }, 139), Integer.parseInt(headerMap.get(StringDecryptor.decryptString(new byte[]{ (byte) 86, (byte) 121, (byte) 100, (byte) 66, (byte) 76, (byte) 86, (byte) 69, (byte) 75, (byte) 82, (byte) 53, (byte) 114, (byte) 102, (byte) 119, (byte) 89, (byte) 66, (byte) 119, (byte) 86, (byte) 51, (byte) 78, (byte) 79, (byte) 117, (byte) 108, (byte) 87, (byte) 112, (byte) 98, (byte) 103, (byte) 61, (byte) 61, (byte) 10}, 177)).toString()));
            } catch (Exception e) {
                report.put(NativeDecoder.decodeString(new byte[]{  }, 169), headerMap.get(StringDecryptor.decryptString(new byte[]{  }, 36)));
            }
        }
    }

    public void addLogcat(CrashReport report) {
        java.util.List<String> data = LogcatReader.readLogcat(SdkContext.getConfig().getBufferSize(), SdkContext.getConfig().getLevel());
        report.addStringList(data);
    }

    /**
     * 添加统一的通用信息
     *
     * @param report
     */
    public void addCommonInfo(CrashReport report) {

        // 处理进程信息
        if (isProcessEnabled() && processCollector != null) {
            report.addActivityInfo(processCollector);
        }

        report.addTime(SdkContext.getStartTime());
        // Background requires both: no resumed activity seen by the tracker (or no tracker at all)
        // and ProcessInfo not reporting the app in the foreground; either signal alone means
        // foreground.
        boolean background = (processCollector == null || !processCollector.isResumed())
                &&
                !ProcessInfo.isAppForeground(context);
        report.put(NativeDecoder.decodeString(new byte[]{  }, 186), background);
        report.put(NativeDecoder.decodeString(new byte[]{  }, 245), android.os.Process.myPid());
        // The last percentage recorded by the shared LevelTracker, which is 0 until its receiver
        // first fires.
        report.put(NativeDecoder.decodeString(new byte[]{  }, 123), levelTracker.getLevel());
        report.addMessage(sdkConfig.getMessage());
        report.addIntStrings(SdkContext.getCache());
        report.setErrorCode(SdkContext.getVersion(), SdkContext.getChannel());
        report.addTime(sdkConfig.getTime());
        report.addJson(StorageInfo.collectStorageInfo(context));
        if (needsLogcat()) {
            addLogcat(report);
        }
        report.addCustomData(sdkConfig.getExtraParams());

        String label = SdkContext.getLabel();
        if (label != null) {
            report.put(StringDecryptor.decryptString(new byte[]{  }, 198), label);
        }

        if (SdkContext.isEnabled()) {
            report.put(NativeDecoder.decodeString(new byte[]{  }, 77), 1);
        }

        report.addCustomData(SdkContext.getEventDispatcher().getCustomData());

        // A new random UUID on each call gives every collected report its own id.
        report.put(NativeDecoder.decodeString(new byte[]{  }, 231), java.util.UUID.randomUUID().toString());
    }

    public CrashReport collect(CrashReport report) {

        if (report == null) {
            report = new CrashReport();
        }

        addCommonInfo(report);

        // 添加业务需要添加的信息
        addReportInfos(report);

        return report;
    }

    public boolean isProcessEnabled() {

        return true;
    }

    public boolean needsLogcat() {

        return true;
    }
}
