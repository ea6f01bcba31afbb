/*
 * Detects ANRs of this app process and sends one report for each. startWatching2 picks the trigger
 * source by platform level, a TraceFileObserver below API 21 or a TraceFilePoller otherwise; both
 * call back into reportIfNeeded. reportIfNeeded requires a system error state for this pid and an
 * enabled report event. It then attaches a main-thread stack, preferring one parsed from the trace
 * file when the trigger passes type 200. The time of the last accepted trace dump lives in
 * lastReportTime and is written to shared preferences, so dumps within 20 seconds of it are
 * skipped.
 */
package com.bytedance.anr.monitor;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.FileObserver;
import android.os.Process;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.vf.core.CollectorType;
import com.bytedance.vf.core.ReportEvent;
import com.bytedance.vf.core.SdkContext;
import com.bytedance.report.device.CrashReport;
import com.bytedance.vf.activitytrack.CollectorManager;
import com.bytedance.runtime.state.ReportManager;
import com.bytedance.device.info.FileUtils;
import com.bytedance.device.info.IoUtils;
import com.bytedance.device.info.LogUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.api.plugin.PluginDirUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class AnrWatcher {

    private final Context context;
    private final SharedPreferences prefs;

    public static volatile boolean enabled = true;

    private TraceFileObserver observer;
    private TraceFilePoller pollTask;

    /**
     * Set once by startWatching2 so repeated calls do not create a second observer or poller;
     * nothing in this class clears it.
     */
    private volatile boolean watching = false;
    /**
     * Timestamp in ms parsed from the header of the last accepted trace dump; 0 means none yet. It
     * is loaded from prefs in the constructor and advanced in parseTraceLog.
     */
    private volatile long lastReportTime = 0;

    /**
     * Only an Application instance is accepted; any other Context, or null, throws
     * IllegalArgumentException, so the watcher never keeps an Activity alive.
     */
    public AnrWatcher(Context application) {
        if (application != null && application instanceof Application) {
            this.context = application;
            prefs = PluginDirUtils.getPrefs(context, StringDecryptor.decryptString(new byte[]{}, 16), 0);
            lastReportTime = prefs.getLong(NativeDecoder.decodeString(new byte[]{}, 53), 0);
        } else {
            throw new IllegalArgumentException(NativeDecoder.decodeString(new byte[]{}, 208));
        }
    }

    public void startWatching2() {
        if (watching) {
            return;
        }
        // Older platforms observe the file directly; newer ones poll instead
        if (Build.VERSION.SDK_INT < 21) {
            // Only close-after-write events are delivered; TraceFileObserver filters them further
            // by file name.
            observer = new TraceFileObserver(this, NativeDecoder.decodeString(new byte[]{}, 87), FileObserver.CLOSE_WRITE);
            observer.startWatching();
        } else {
            // The poller schedules itself in its constructor, so no separate start call is needed
            // here.
            pollTask = new TraceFilePoller(this);
        }
        watching = true;
    }

    /**
     * Returns true as soon as a non-empty error state exists for this process and the report event
     * is enabled, even if no stack could be attached or sending failed. Otherwise it returns
     * false. Type 200 means path names a trace file to parse, and timeout is passed through to the
     * error-state lookup.
     */
    public boolean reportIfNeeded(final int type, String path, int timeout) {
        JSONObject mainThread = null;
        try {
            // Captured before the error-state lookup; a failure here only leaves mainThread null,
            // and the live stack may later be replaced by a parsed one.
            mainThread = AnrReporter.buildMainThreadStack(enabled);
        } catch (Throwable tr) {
            Logger2.logError(tr);
        }
        final String report = AnrReporter.getAnrReport(context, timeout);
        if (TextUtils.isEmpty(report)) {
            return false;
        }
        ReportEvent reportEvent = null;
        try {
            // Any exception while fetching the dispatcher or event is treated the same as
            // reporting being disabled.
            reportEvent = SdkContext.getEventDispatcher().getReportEvent();
            if (reportEvent == null || !reportEvent.isEnabled()) {
                return false;
            }
        } catch (Throwable tr2) {
            return false;
        }
        // For a trace-file trigger, the parsed main-thread trace replaces the live stack. A null
        // or empty parse (another process, a dump within 20 s of the last one, or no matching
        // thread) keeps the live stack.
        if (type == 200) {
            JSONObject json = parseTraceLog(path, Process.myPid(), context.getPackageName());
            if (json != null && json.length() > 0) {
                mainThread = json;
            }
        }
        // With no stack at all nothing is sent, but the method still returns true.
        if (mainThread != null && mainThread.length() > 0) {
            try {
                mainThread.put(NativeDecoder.decodeString(new byte[]{}, 239), Process
                        .myPid());
                mainThread.put(StringDecryptor.decryptString(new byte[]{}, 246), context
                        .getPackageName());
                mainThread
                        .put(StringDecryptor.decryptString(new byte[]{}, 89), 0);

                final CrashReport report2 = new CrashReport(new JSONObject());
                report2.put(NativeDecoder.decodeString(new byte[]{}, 91), mainThread.toString());
                report2.put(NativeDecoder.decodeString(new byte[]{}, 119), 1);
                report2.put(NativeDecoder.decodeString(new byte[]{}, 95), System.currentTimeMillis());

                report2.put(NativeDecoder.decodeString(new byte[]{}, 220), NativeDecoder.decodeString(new byte[]{}, 83));
                report2.put(NativeDecoder.decodeString(new byte[]{}, 222), System.currentTimeMillis());
                report2.put(NativeDecoder.decodeString(new byte[]{}, 248), System.currentTimeMillis());
                report2.put(StringDecryptor.decryptString(new byte[]{}, 153), report);

                // The collector returns the report that is actually sent, so the send must come
                // after collect.
                final CrashReport finalReport = CollectorManager.getInstance().collect(CollectorType.ANR, report2);
                FileUtils.saveLogEntry(context, CollectorType.ANR.getName(), null);
                ReportManager.getInstance().send(finalReport.getJson());

                flushPending(report);

            } catch (Throwable e) {
                // Any failure while building or sending is only logged, and the caller still sees
                // true.
                LogUtils.logError(e);
            }
        }
        return true;
    }

    private static void flushPending(final String anrInfo) {
        for (Object bizName : SdkContext.getEventDispatcher().getLocalStore()) {
            CollectorType anrType = CollectorType.ANR;
        }
    }

    /**
     * Reads the trace dump in a fixed order: the header line gives pid and time, the process line
     * gives the name, then thread blocks follow until the end pattern. It returns time, trace and
     * a flag only when pid and package name match and the dump is not a duplicate. It returns null
     * for a missing or unreadable file, any mismatch, or any parse exception.
     */
    public JSONObject parseTraceLog(String traceFile, final int pid, final String pname) {
        if (TextUtils.isEmpty(traceFile)) {
            return null;
        }
        final File file = new File(traceFile);
        if (!file.exists() || !file.canRead()) {
            return null;
        }
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(file));
            final Pattern headerPattern = Pattern.compile(StringDecryptor.decryptString(new byte[]{}, 25));
            final Pattern endPattern = Pattern.compile(StringDecryptor.decryptString(new byte[]{}, 128));
            final Pattern processPattern = Pattern.compile(StringDecryptor.decryptString(new byte[]{}, 152));
            final Pattern threadPattern = Pattern.compile(StringDecryptor.decryptString(new byte[]{}, 131));

            final SimpleDateFormat df = new SimpleDateFormat(NativeDecoder.decodeString(new byte[]{}, 192), Locale.US);
            // readUntilMatch returns the matched pattern at index 0 and the matched line at index
            // 1.
            final Object[] traceTime = readUntilMatch(br, headerPattern);
            if (traceTime == null) {
                return null;
            }
            // Split field 2 of the header line is the pid, and fields 4 and 5 are joined into the
            // date text for df. A shorter header or non-numeric pid throws, ends in the catch and
            // yields null.
            String temp = traceTime[1].toString().split(StringDecryptor.decryptString(new byte[]{}, 44))[2];
            long tracePid = Long.parseLong(temp);
            temp = traceTime[1].toString().split(NativeDecoder.decodeString(new byte[]{}, 231))[4]
                    + StringDecryptor.decryptString(new byte[]{}, 221)
                    + traceTime[1].toString().split(StringDecryptor.decryptString(new byte[]{}, 45))[5];
            long timeMillis = df.parse(temp).getTime();

            final Object[] traceProcess = readUntilMatch(br, processPattern);
            if (traceProcess == null) {
                return null;
            }
            String traceProcessName = traceProcess[1].toString()
                    .split(StringDecryptor.decryptString(new byte[]{}, 112))[2];
            // Both pid and process name must match this process, the name ignoring case; otherwise
            // the dump belongs to someone else.
            if (tracePid != pid || !traceProcessName.equalsIgnoreCase(pname)) {
                return null;
            }
            // Example: lastReportTime 100000 and a dump time of 115000 differ by 15000 < 20000, so
            // the dump is skipped. Math.abs also skips a dump stamped up to 20 s earlier.
            if (lastReportTime != 0 && Math.abs(lastReportTime - timeMillis) < 20000) {// 20秒内有上报
                return null;
            }
            // Recorded before any thread is found, so a dump with no matching thread still
            // suppresses other dumps for 20 s.
            lastReportTime = timeMillis;
            if (prefs != null) {
                prefs.edit().putLong(StringDecryptor.decryptString(new byte[]{}, 4), lastReportTime).apply();
            }
            final JSONObject result = new JSONObject();
            result.put(NativeDecoder.decodeString(new byte[]{}, 186), timeMillis);

            boolean found = false;
            // Each pass consumes one thread header and its stack block; the loop stops at the end
            // pattern, at end of file, or when the wanted thread is found.
            while (true) {
                Object[] blockDesc = readUntilMatch(br, endPattern, threadPattern);
                // blockDesc[0] is the Pattern instance that matched, compared by identity.
                if (blockDesc == null || blockDesc[0] != threadPattern) {
                    break;
                }

                int threadId = -1;
                String threadName = "";
                String desc = blockDesc[1].toString();
                Matcher m1 = Pattern.compile(StringDecryptor.decryptString(new byte[]{}, 22)).matcher(desc);
                if (m1.find()) {
                    // Drops the first and last character of the match, keeping only its inner
                    // text.
                    threadName = m1.group().substring(1, m1.group().length() - 1);
                }
                Matcher m2 = Pattern.compile(StringDecryptor.decryptString(new byte[]{}, 68)).matcher(desc);
                if (m2.find()) {
                    String s = m2.group();
                    // Parses the text after the first occurrence of the separator; a non-number
                    // throws and the whole parse returns null.
                    threadId = Integer.parseInt(s.substring(s.indexOf(NativeDecoder.decodeString(new byte[]{}, 49)) + 1));
                }
                // Read even for threads that are not kept, so the reader moves past each stack to
                // the next header.
                String trace = readBlock(br);
                // Only the first thread with the matching name, a parsed id and a non-empty stack
                // is kept.
                if (threadId != -1 && !TextUtils.isEmpty(threadName) && !TextUtils.isEmpty(trace) && threadName.equalsIgnoreCase(NativeDecoder.decodeString(new byte[]{}, 126))) {
                    result.put(NativeDecoder.decodeString(new byte[]{}, 44), trace);
                    found = true;
                    break;
                }
            }
            if (found) {
                result.put(StringDecryptor.decryptString(new byte[]{}, 70), 1);
            } else {
                return null;
            }
            return result;

        } catch (Exception e) {
            Logger2.logError(e);
        } finally {
            // The reader goes to IoUtils.close on every exit path, including the early returns.
            IoUtils.close(br);
        }
        return null;
    }

    /**
     * Tests each line in full with matches() against the patterns in the given order and returns
     * the first hit with its line. It returns null at end of input. Every line read before the
     * match is consumed and cannot be read again.
     */
    private Object[] readUntilMatch(final BufferedReader br, final Pattern... pattern) throws IOException {
        if (br == null || pattern == null || pattern.length <= 0) {
            return null;
        }
        try {
            for (;;) {
                String line = br.readLine();
                if (line == null) {
                    break;
                }
                for (int i = 0; i < pattern.length; ++i) {
                    if (pattern[i].matcher(line).matches()) {
                        return new Object[] { pattern[i], line };// match
                    }
                }
            }
        } catch (Throwable ignored) {
            // a read failure ends the search without a match
        }
        return null;
    }

    /**
     * Collects lines up to the first blank or whitespace-only line, or end of input, appending the
     * separator after each; the blank line itself is consumed. A block that starts blank yields an
     * empty string, which parseTraceLog treats as no stack.
     */
    private String readBlock(final BufferedReader br) throws IOException {
        if (br == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        String line;
        for (line = null; (line = br.readLine()) != null && line.trim().length() > 0; line = null) {
            // line should not empty
            sb.append(line).append(StringDecryptor.decryptString(new byte[]{}, 244));
        }
        return sb.toString();
    }
}
