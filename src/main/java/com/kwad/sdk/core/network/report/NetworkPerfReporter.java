/*
 * Times the stages of one network request with SystemClock.elapsedRealtime and sends the result to
 * a NetworkReportService obtained from ServiceProvider. Callers drive it through the chainable
 * PerfTracker methods. Each method fills a PerfRecord field or one of three private timestamps,
 * where -1 means not yet recorded. Stage costs are differences between these marks, so each
 * compute step needs the marks it reads to be set first. report() ends the flow: ignored URLs are
 * dropped, a non-200 code goes out as a failure event, and a 200 goes out as performance data only
 * when the overall duration is known and at most 30 seconds.
 */
package com.kwad.sdk.core.network.report;

import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.logging.Logger2;
import com.kwad.sdk.commercial.c.CommercialInfo;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.network.NetworkRequestInfo;
import com.kwad.sdk.core.network.PerfRecord;
import com.kwad.sdk.core.network.NetworkReportService;
import com.kwad.sdk.ip.direct.DirectIpManager;
import com.kwad.sdk.service.ServiceProvider;

import java.util.Objects;
import java.util.Random;


public final class NetworkPerfReporter implements PerfTracker {
    public static double sampleRate = 1.0d;
    private static boolean logEnabled = true;
    private static String tag = "";

    /**
     * Timestamps use -1 as the unset sentinel that isValid checks. computeTotalCost sets
     * readStart, recordWriteTime sets writeStart and computeResponseCost sets readEnd.
     */
    private long readStart = -1;
    private long writeStart = -1;
    private long readEnd = -1;
    private PerfRecord record = new PerfRecord();
    private static volatile boolean reported = false;

    public NetworkPerfReporter() {
        // Assigns a new value in [0.0, 1.0) to the static field, which all instances share, so the
        // most recently built instance decides it.
        sampleRate = new Random().nextDouble();
    }

    private NetworkPerfReporter recordStartTime() {
        record.startTime = SystemClock.elapsedRealtime();
        return this;
    }

    // 记录写入开始时间
    private NetworkPerfReporter recordWriteTime() {
        writeStart = SystemClock.elapsedRealtime();
        log(NativeDecoder.decode(new byte[]{}, 179) + writeStart);
        return this;
    }

    // 记录连接耗时
    private NetworkPerfReporter computeConnectCost() {
        // Both marks must be set: readStart comes from totalCost() and writeStart from
        // markWriteStart(). For example, a readStart of 1200 and a writeStart of 1260 give a
        // connect cost of 60.
        if (isValid(readStart) && isValid(writeStart)) {
            record.connectCost = writeStart - readStart;
            log(StringDecryptor.decrypt(new byte[]{}, 167) + record.connectCost);
        }
        return this;
    }

    // 记录请求整体耗时
    private NetworkPerfReporter computeTotalCost() {
        // Needs markStart() first. The same clock reading also becomes readStart, which
        // connectCost later reads. For example, a start of 1000 and a now of 1200 give a total of
        // 200. With a firstByteCost of 80 the remaining cost is 120; otherwise remainCost keeps
        // its earlier value.
        if (isValid(record.startTime)) {
            readStart = SystemClock.elapsedRealtime();
            record.totalCost = readStart - record.startTime;

            if (isValid(record.firstByteCost)) {
                record.remainCost = record.totalCost - record.firstByteCost;
            }

            log(NativeDecoder.decode(new byte[]{}, 30) + record.totalCost);
            log(NativeDecoder.decode(new byte[]{}, 167) + record.remainCost);
        }
        return this;
    }

    private NetworkPerfReporter computeResponseCost() { // 记录响应耗时
        // Needs markWriteStart(). The readEnd set here is the point downloadCost() measures from,
        // so responseCost() must run before it.
        if (isValid(writeStart)) {
            readEnd = SystemClock.elapsedRealtime();
            record.responseCost = readEnd - writeStart;
            log(NativeDecoder.decode(new byte[]{}, 180) + record.responseCost);
        }
        return this;
    }

    // 记录请求下载耗时
    private NetworkPerfReporter computeDownloadCost() {
        // For example, a readEnd of 1300 and a now of 1340 give 40, which resetInvalidCost then
        // changes to -1 when status is 1.
        if (isValid(readEnd)) {
            record.downloadCost = SystemClock.elapsedRealtime() - readEnd;
            resetInvalidCost();
            log(NativeDecoder.decode(new byte[]{}, 243) + record.downloadCost);
        }
        return this;
    }


    /**
     * Changes only downloadCost, and only when status is 1. A cost of 49 becomes -1 and a cost of
     * 50 is kept, following isValidCost.
     */
    private void resetInvalidCost() {
        // 耗时小于50ms视为无效值，统一置为-1
        if (Objects.nonNull(record)
                && record.status == 1
                && !isValidCost(record.downloadCost)) {
            record.downloadCost = -1;
        }

    }


    private NetworkPerfReporter fillNetworkInfo() {
        record.recommendAvgLatency = (int) DirectIpManager.getRecommendAvgLatency();
        record.backupAvgLatency = (int) DirectIpManager.getBackUpAvgLatency();
        record.otherBestLatency = (int) DirectIpManager.getOtherBestLatency();
        return this;
    }

    // 非200时以事件形式上报
    private void reportFailure() {
        // Only the six fields copied by toEvent are sent, not the timings. If no service is found
        // the send is skipped, but the debug log below still runs.
        final NetworkRequestInfo event = toEvent(this.record);
        final NetworkReportService service = ServiceProvider.get(NetworkReportService.class);
        if (Objects.nonNull(service)) {
            service.reportEvent(event);
        }
        LogCenter.debug(NativeDecoder.decode(new byte[]{}, 149), StringDecryptor.decrypt(new byte[]{}, 248) + event.toJson().toString());
    }

    private NetworkPerfReporter setCostTime(long costTime) {
        record.costTime = costTime;
        log(StringDecryptor.decrypt(new byte[]{}, 253) + costTime);
        return this;
    }

    private NetworkPerfReporter setDuration(long duration) {
        record.duration = duration;
        log(NativeDecoder.decode(new byte[]{}, 11) + duration);
        return this;
    }

    private NetworkPerfReporter setHttpCode(int httpCode) {
        record.httpCode = httpCode;
        log(NativeDecoder.decode(new byte[]{}, 152) + httpCode);
        return this;
    }

    private NetworkPerfReporter setStatus(int status) {
        record.status = status;
        log(NativeDecoder.decode(new byte[]{}, 127) + status);
        return this;
    }

    private NetworkPerfReporter setResult(int result) {
        record.result = result;
        log(NativeDecoder.decode(new byte[]{}, 253) + result);
        return this;
    }

    /**
     * Debug output depends on the static logEnabled flag, which all instances share.
     */
    private static void log(final String msg) {
        if (logEnabled) {
            LogCenter.debug(StringDecryptor.decrypt(new byte[]{}, 108), msg);
        }
    }

    private NetworkPerfReporter setUrl(String url) {
        // A null or empty url leaves record.url unchanged. The url is stored in full; the split
        // result only changes what is logged.
        if (TextUtils.isEmpty(url)) {
            return this;
        }
        record.url = url;
        if (url.contains(NativeDecoder.decode(new byte[]{}, 164))) {
            final String[] items = url.split(NativeDecoder.decode(new byte[]{}, 56));
            if (items.length > 0) {
                url = items[0];
            }
        }
        if (!TextUtils.isEmpty(url)) {
            log(NativeDecoder.decode(new byte[]{}, 209) + url);
        }
        return this;
    }

    /**
     * Copies six identifying fields into a new event; costs and latencies are not copied.
     */
    private static NetworkRequestInfo toEvent(final PerfRecord record) {
        final NetworkRequestInfo event = new NetworkRequestInfo();
        event.errorMsg = record.errorMsg;
        event.host = record.host;
        event.httpCode = record.httpCode;
        event.requestTag = record.requestTag;
        event.url = record.url;
        event.businessErrorFlag = record.businessErrorFlag;
        return event;
    }

    private NetworkPerfReporter setHost(String url) {
        // If parsing throws, the error is logged and record.host keeps its previous value. The
        // chain continues either way.
        try {
            final Uri uri = Uri.parse(url);
            record.host = uri.getHost();
            log(NativeDecoder.decode(new byte[]{}, 232) + record.host);
        } catch (Exception e) {
            LogCenter.error(StringDecryptor.decrypt(new byte[]{}, 240), Logger2.stackTraceToString(e));
        }
        return this;
    }

    private NetworkPerfReporter setErrorMsg(String errorMsg) {
        ((CommercialInfo) record).errorMsg = errorMsg;
        log(errorMsg);
        return this;
    }

    private NetworkPerfReporter setRequestTag(String tag) {
        record.requestTag = tag;
        log(NativeDecoder.decode(new byte[]{}, 132) + tag);
        // Setting the tag also stores the current direct IP as netType and takes a snapshot of the
        // three latency figures, so those values reflect the moment the tag is set.
        setNetType(DirectIpManager.getCurrentIp());
        fillNetworkInfo();
        return this;
    }

    private NetworkPerfReporter setSessionId(String sid) {
        record.sessionId = sid;
        log(NativeDecoder.decode(new byte[]{}, 172) + sid);
        return this;
    }

    private NetworkPerfReporter setNetType(String reqType) {
        record.netType = reqType;
        return this;
    }

    private static boolean isValidCost(long cost) {
        // 50 ms is the lowest download cost that is kept.
        return cost >= 50;
    }

    private static boolean isValid(long value) {
        // Only the -1 sentinel counts as unset; any other negative value passes.
        return value != -1;
    }

    @Override
    public PerfTracker markStart() {
        return recordStartTime();
    }

    @Override
    public PerfTracker markWriteStart() {
        return recordWriteTime();
    }

    @Override
    public PerfTracker connectCost() {
        return computeConnectCost();
    }

    @Override
    public PerfTracker totalCost() {
        return computeTotalCost();
    }

    @Override
    public PerfTracker markFirstByte() {
        // Requires markStart(). totalCost() later uses firstByteCost to derive remainCost, so this
        // call should come before totalCost().
        if (isValid(record.startTime)) {
            final long now = SystemClock.elapsedRealtime();
            record.firstByteCost = now - record.startTime;
            log(NativeDecoder.decode(new byte[]{}, 203) + record.firstByteCost);
        }
        return this;
    }

    @Override
    public PerfTracker responseCost() {
        return computeResponseCost();
    }

    @Override
    public PerfTracker downloadCost() {
        return computeDownloadCost();
    }

    @Override
    public PerfTracker elapsed(long costTime) {
        return setCostTime(costTime);
    }

    @Override
    public PerfTracker httpCode(int httpCode) {
        return setHttpCode(httpCode);
    }

    @Override
    public PerfTracker status(int status) {
        return setStatus(1);
    }

    @Override
    public PerfTracker result(int result) {
        return setResult(result);
    }

    @Override
    public PerfTracker businessCode(int code) {
        record.businessCode = code;
        // 业务码非0时置标记位
        if (code != 0L) {
            record.businessErrorFlag = 1;
        }
        return this;
    }

    @Override
    public PerfTracker url(String url) {
        return setUrl(url);
    }

    @Override
    public PerfTracker host(String host) {
        return setHost(host);
    }

    @Override
    public PerfTracker errorMsg(String msg) {
        return setErrorMsg(msg);
    }

    @Override
    public PerfTracker requestTag(String requestTag) {
        return setRequestTag(requestTag);
    }

    @Override
    public PerfTracker sessionId(String sessionId) {
        return setSessionId(sessionId);
    }

    @Override
    public void report() {
        // An ignored URL sends nothing on either path.
        if (isIgnoredUrl(this.record)) {
            return;
        }
        if (this.record.httpCode != 200) {
            reportFailure();
        } else {
            final long now = SystemClock.elapsedRealtime();
            // For example, a start of 1000 and a now of 1250 give 250, which is sent. Without
            // markStart the value is -1 and nothing is sent; anything over 30000 ms is also not
            // sent. The duration is stored before the check, so record holds it even when the send
            // is skipped.
            final long duration = isValid(record.startTime) ? now - record.startTime : -1;
            setDuration(duration);
            // 耗时无效或超过30秒时不上报
            if (duration > 30000 || duration <= -1) {
                return;
            }
            final NetworkReportService service = ServiceProvider.get(NetworkReportService.class);
            if (Objects.nonNull(service)) {
                service.reportPerf(record);
            }
            log(StringDecryptor.decrypt(new byte[]{}, 70) + this.record.toString());
        }
    }

    private static boolean isIgnoredUrl(@NonNull final NetworkRequestInfo info) {
        // A null or empty url counts as ignored. Otherwise the lowercased url is checked against
        // three substrings, and any match causes it to be ignored.
        if (TextUtils.isEmpty(info.url)) {
            return true;
        }
        final String url = info.url.toLowerCase();
        if (url.contains(NativeDecoder.decode(new byte[]{}, 70))
                || url.contains(StringDecryptor.decrypt(new byte[]{}, 22))
                || url.contains(NativeDecoder.decode(new byte[]{}, 201))) {
            return true;
        }
        return false;
    }
}
