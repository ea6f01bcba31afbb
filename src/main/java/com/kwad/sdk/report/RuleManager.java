/*
 * A process-wide singleton that decides which reported items are kept. reportEvent builds a
 * ReportItem and queues it until init supplies the config, device info and callback.
 * dispatchReport then matches the item against the rules on a single background thread and passes
 * any match to ActionCache. A rule matches when its environment filter passes for this device and
 * app, its item filter passes for the item, and the random seed is at most its sample rate.
 */
package com.kwad.sdk.report;

import android.text.TextUtils;
import com.kwad.sdk.utils.Task;

import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class RuleManager {
    /**
     * Drawn once per process from 0 to 1, so sampling happens per process run, not per event. With
     * a seed of 0.25, a rule with rate 0.3 always passes and a rule with rate 0.2 never does.
     */
    private static final float sampleSeed = new Random().nextFloat();
    private EventCallback callback;
    private DeviceInfo deviceInfo;
    private final AtomicBoolean initialized;
    private final AtomicBoolean paused;
    private List<ReportItem> pendingReports;
    private RuleConfig config;

    /**
     * The holder class puts off creating the instance until getInstance is first called, and class
     * initialisation runs that creation only once.
     */
    public static final class RuleManagerHolder {
        private static final RuleManager INSTANCE = new RuleManager();

        public static RuleManager getInstance() {
            return INSTANCE;
        }
    }

    private RuleManager() {
        this.initialized = new AtomicBoolean(false);
        this.paused = new AtomicBoolean(false);
    }

    public static RuleManager getInstance() {
        return RuleManagerHolder.getInstance();
    }

    // Evaluates the environment filter once and caches the result in its state.
    private boolean checkSdkVersion(final Rule.EnvFilter envFilter) {
        // Once the state is set it is reused. Because the config is parsed only once, each rule's
        // environment is compared with the device only on its first use.
        if (envFilter.state != Rule.EnvFilter.STATE_UNSET) {
            return envFilter.isPassed();
        }
        // Needs deviceInfo to be set; dispatchReport schedules matching only when it is non-null.
        envFilter.setPassed(isAppIdMatched(envFilter) && isSdkVersionMatched(envFilter) && isDeviceMatched(envFilter));
        return envFilter.isPassed();
    }

    private static boolean isContentMatched(Rule.ItemFilter itemFilter, String str) {
        List<String> list = itemFilter.contents;
        if (TaskUtils.isListEmpty(list)) {
            return true;
        }
        // Content entries match as substrings; for example, the entry "vid" matches the content
        // "video_end".
        for (String value : list) {
            if (str.contains(value)) {
                return true;
            }
        }
        return false;
    }

    private Rule findMatchingRule(RuleConfig ruleConfig, ReportItem reportItem) {
        List<Rule> list = ruleConfig.rules;
        if (TaskUtils.isListEmpty(list)) {
            return null;
        }
        for (Rule next : list) {
            // Rules are tried in list order and the first match wins; a sample rate of 0 or NaN
            // turns the rule off whatever the seed is.
            if ((checkSdkVersion(next.envFilter) && isItemMatched(next.itemFilter, reportItem)) && next.sampleRate > 0.0d && sampleSeed <= next.sampleRate) {
                return next;
            }
        }
        return null;
    }

    private void flushPending() {
        // Called from init after initialized is set, so every item queued before init is
        // dispatched and then the list is dropped; later items go straight to dispatchReport.
        if (this.pendingReports != null) {
            for (ReportItem item : this.pendingReports) {
                dispatchReport(item);
            }
            this.pendingReports.clear();
            this.pendingReports = null;
        }
    }

    private static boolean isPositionTypeMatched(Rule.ItemFilter itemFilter, String str) {
        List<String> list = itemFilter.positionTypes;
        if (TaskUtils.isListEmpty(list)) {
            return true;
        }
        for (String value : list) {
            if (TextUtils.equals(str, value)) {
                return true;
            }
        }
        return false;
    }

    private static RuleConfig parseConfig(String str) {
        try {
            // An empty string or any parse error gives null, which makes dispatchReport ignore
            // every item.
            if (!TextUtils.isEmpty(str)) {
                JSONObject json = new JSONObject(str);
                RuleConfig ruleConfig = new RuleConfig();
                ruleConfig.parseJson(json);
                return ruleConfig;
            }
        } catch (Throwable th) {
            TaskUtils.onError();
        }
        return null;
    }

    private static boolean isPositionIdMatched(Rule.ItemFilter itemFilter, String str) {
        List<String> list = itemFilter.positionIds;
        if (TaskUtils.isListEmpty(list)) {
            return true;
        }
        for (String value : list) {
            if (TextUtils.equals(str, value)) {
                return true;
            }
        }
        return false;
    }

    private boolean isDeviceMatched(Rule.EnvFilter envFilter) {
        String androidId = this.deviceInfo.getAndroidId();
        String deviceId = this.deviceInfo.getDeviceId();
        String imei = this.deviceInfo.getImei();
        String oaid = this.deviceInfo.getOaid();
        List<String> list = envFilter.deviceIds;
        // An empty list matches every device; otherwise the check passes when any entry equals any
        // of the four identifiers.
        if (TaskUtils.isListEmpty(list)) {
            return true;
        }
        for (String next : list) {
            if (TextUtils.equals(next, androidId)) {
                return true;
            }
            if (TextUtils.equals(next, deviceId)) {
                return true;
            }
            if (TextUtils.equals(next, imei)) {
                return true;
            }
            if (TextUtils.equals(next, oaid)) {
                return true;
            }
        }
        return false;
    }

    private boolean isItemMatched(Rule.ItemFilter itemFilter, ReportItem reportItem) {
        // All three item checks must pass, and each one passes by itself when its list is empty.
        return isPositionIdMatched(itemFilter, reportItem.positionId) && isPositionTypeMatched(itemFilter, reportItem.positionType) && isContentMatched(itemFilter, reportItem.content);
    }

    private boolean isAppIdMatched(Rule.EnvFilter envFilter) {
        List<String> list = envFilter.appIds;
        if (TaskUtils.isListEmpty(list)) {
            return true;
        }
        for (String value : list) {
            if (TextUtils.equals(this.deviceInfo.getAppId(), value)) {
                return true;
            }
        }
        return false;
    }

    private boolean isSdkVersionMatched(Rule.EnvFilter envFilter) {
        List<String> list = envFilter.sdkVersions;
        if (TaskUtils.isListEmpty(list)) {
            return true;
        }
        for (String value : list) {
            if (TextUtils.equals(this.deviceInfo.getSdkVersion(), value)) {
                return true;
            }
        }
        return false;
    }

    private void addPending(ReportItem reportItem) {
        if (this.pendingReports == null) {
            this.pendingReports = new CopyOnWriteArrayList<>();
        }
        this.pendingReports.add(reportItem);
    }

    private void dispatchReport(final ReportItem reportItem) {
        // These checks run on the calling thread. If the config failed to parse or has no rules,
        // the item is dropped and not queued.
        if (this.config != null && !TaskUtils.isListEmpty(this.config.rules) && this.deviceInfo != null && this.callback != null) {
            TaskUtils.execute(new Task() {
                @Override
                public final void doTask() {
                    Rule rule = RuleManager.this.findMatchingRule(RuleManager.this.config, reportItem);
                    if (rule != null) {
                        // The matched rule's rate is copied into the item, so its JSON carries the
                        // rate it was sampled at. A showType of 2 passes true as addAction's
                        // second argument.
                        reportItem.setSampleRate(rule.sampleRate);
                        ActionCache.addAction(reportItem, rule.showType == 2);
                    }
                }
            });
        }
    }

    public final void init(String str, DeviceInfo deviceInfo, EventCallback eventCallback) {
        // Only the first successful call has any effect. The fields are set before initialized
        // becomes true, so dispatchReport sees them once items stop being queued.
        if (!this.initialized.get()) {
            try {
                new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 212)).append(sampleSeed);
                TaskUtils.onDebug();
                this.deviceInfo = deviceInfo;
                this.callback = eventCallback;
                this.config = parseConfig(str);
                this.initialized.set(true);
                flushPending();
            } catch (Throwable th) {
                TaskUtils.onError();
            }
        }
    }

    public final DeviceInfo getDeviceInfo() {
        return this.deviceInfo;
    }

    public final EventCallback getCallback() {
        return this.callback;
    }

    public final long getIntervalTime() {
        // Precondition: init must have parsed a config, because the field is read without a null
        // check.
        return this.config.getIntervalTime();
    }

    public final void reportEvent(String str, String str2, String str3) {
        try {
            // Items with any empty argument are dropped silently; while paused, valid items are
            // dropped too rather than kept for later.
            if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(str2) && !TextUtils.isEmpty(str3)) {
                if (this.paused.get()) {
                    TaskUtils.onDebug();
                    return;
                }
                ReportItem reportItem = ReportItem.create().setPositionId(str).setPositionType(str2).setContent(str3);
                if (this.initialized.get()) {
                    dispatchReport(reportItem);
                } else {
                    TaskUtils.onDebug();
                    addPending(reportItem);
                }
            }
        } catch (Throwable th) {
            TaskUtils.onError();
        }
    }

    public final void checkAndReport() {
        // Does nothing until init has run with a config that could be parsed.
        if (this.initialized.get() && this.config != null) {
            TaskUtils.onDebug();
            ActionCache.tryUpload();
        }
    }

    public final synchronized void resume() {
        this.paused.set(false);
    }

    public final synchronized void pause() {
        this.paused.set(true);
    }
}
