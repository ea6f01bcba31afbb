/*
 * Picks one server IP address to use in place of a host name, from three lists of candidates that
 * updateIpInfo takes from an HttpDnsInfo. A handler thread, created once by init, pings the
 * recommend and backup lists through IpPingTester with a latency cap and keeps the answers that
 * pass. If neither list yields a result and the config allows it, it pings the "other" list
 * instead. It then chooses currentEntry, which getIpForHost returns. Message 1 refreshes and then
 * selects. Message 2, sent by postSwitchIfValid, drops the current IP, picks again and pings
 * again. A second network change or more than three failures stops getIpForHost from returning an
 * address.
 */
package com.kwad.sdk.ip.direct;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.sdk.ApiUrls;
import com.kwad.sdk.core.NetworkMonitor;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.response.model.HttpDnsInfo;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.SdkConfigProvider;
import com.kwad.sdk.service.api.ContextService;
import com.Oo.o.Oo.NativeDecoder;

import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import app.common.text.StringDecryptor;

public final class DirectIpManager {

    /**
     * Set only by updateIpInfo from the config. While false, getIpForHost returns "" and
     * postSwitchIfValid does nothing.
     */
    private static volatile boolean enabled;

    /**
     * Candidate lists taken from the last HttpDnsInfo. updateIpInfo replaces these references, and
     * removeCurrentFromLists removes entries from them in place.
     */
    private static List<HttpDnsInfo.IpInfo> recommendIps = new CopyOnWriteArrayList<>();
    private static List<HttpDnsInfo.IpInfo> backUpIps = new CopyOnWriteArrayList<>();
    private static List<HttpDnsInfo.IpInfo> otherIps = new CopyOnWriteArrayList<>();

    /**
     * Ping results that passed the latency cap. refreshIps clears and refills them before each
     * selection.
     */
    private static List<IpResult> recommendEntries = new CopyOnWriteArrayList<>();
    private static List<IpResult> backUpEntries = new CopyOnWriteArrayList<>();
    /**
     * Holds the results from the "other" list that pinged successfully. peek and poll take its
     * head by IpResult's natural ordering.
     */
    private static PriorityBlockingQueue<IpResult> sortedEntries = new PriorityBlockingQueue<>();

    /**
     * -1 means not yet read. initMaxLatency fills it on the first refresh, and both collectEntries
     * and pickBestOther compare against it.
     */
    private static int maxLatency = -1;

    private static HandlerThread handlerThread;
    private static Handler handler;

    /**
     * Counts reported failures. No method here decrements it, so once it passes 3, canQuery stays
     * false.
     */
    private static AtomicInteger failCount = new AtomicInteger(0);
    /**
     * Guards refreshIps against re-entry and lets postRefresh skip posting while a refresh is
     * running.
     */
    private static volatile boolean refreshing = false;

    private static float recommendAvgLatency = -1;
    private static float backUpAvgLatency = -1;
    private static float otherBestLatency = -1;

    private static IpResult currentEntry;
    /**
     * Records where currentEntry came from: 0 for none or after a failure, 1 for recommend, 2 for
     * backup, 3 for other.
     */
    private static int type = 0;

    private static volatile boolean networkBlocked = false;
    private static volatile boolean networkChanged = false;

    /**
     * The first state change only sets networkChanged. Any later change sets networkBlocked, after
     * which canQuery always returns false.
     */
    private static NetworkMonitor.NetworkStateListener networkListener = new NetworkMonitor.NetworkStateListener() {
        @Override
        public final void onNetworkStateChange(NetworkMonitor.NetworkState status) {
            LogCenter.debug(
                    NativeDecoder.decodeString(new byte[]{}, 7),
                    NativeDecoder.decodeString(new byte[]{}, 154));
            if (networkChanged) {
                networkBlocked = true;
                LogCenter.debug(
                        NativeDecoder.decodeString(new byte[]{}, 160),
                        NativeDecoder.decodeString(new byte[]{}, 112));
                return;
            }
            networkChanged = true;
        }
    };

    private static Runnable refreshRunnable = new Runnable() {
        @Override
        public final void run() {
            runRefresh();
        }
    };

    /**
     * Pings the recommend list into recommendEntries and stores the plain mean latency. For
     * example, results of 40 and 60 give 50. An empty result leaves the previous average in place.
     */
    private static void refreshRecommendLatency(List<HttpDnsInfo.IpInfo> source) {
        collectEntries(source, recommendEntries);
        if (!recommendEntries.isEmpty()) {
            float totalLatency = 0;
            for (IpResult entry : recommendEntries) {
                totalLatency += entry.getAverageLatency();
            }
            recommendAvgLatency = totalLatency / recommendEntries.size();
        }
    }

    /**
     * Weighted mean of backup latencies. For example, weights 2 and 1 with latencies 50 and 80
     * give (100+80)/3 = 60. A total weight of zero leaves backUpAvgLatency unchanged and avoids
     * division by zero.
     */
    private static void refreshBackUpLatency(List<HttpDnsInfo.IpInfo> source) {
        collectEntries(source, backUpEntries);
        if (backUpEntries.isEmpty()) {
            return;
        }

        float totalLatency = 0;
        int totalWeight = 0;
        for (IpResult entry : backUpEntries) {
            if (entry != null) {
                totalWeight += entry.getWeight();
                totalLatency += entry.getWeight() * entry.getAverageLatency();
            }
        }

        if (totalWeight != 0) {
            backUpAvgLatency = totalLatency / totalWeight;
        }
    }

    /**
     * Posts message 1 so that pinging and selection run on the handler thread. Before init has
     * run, handler is null and nothing is sent.
     */
    private static void postRefresh() {
        if (refreshing) {
            return;
        }
        Handler tempHandler = handler;
        if (tempHandler != null) {
            tempHandler.obtainMessage(1).sendToTarget();
        }
    }

    /**
     * Returns "" when no entry is chosen, so callers see an empty string rather than null.
     */
    public static String getCurrentIp() {
        IpResult entry = currentEntry;
        if (entry != null) {
            return entry.getIp();
        }
        return "";
    }

    public static float getRecommendAvgLatency() {
        return recommendAvgLatency;
    }

    public static float getBackUpAvgLatency() {
        return backUpAvgLatency;
    }

    public static float getOtherBestLatency() {
        return otherBestLatency;
    }

    /**
     * Runs on the handler thread. It copies the list references first, then clears all candidate
     * results, so entries selected earlier are not reused after this point.
     */
    private static void refreshIps() {
        initMaxLatency();
        // 重置
        List<HttpDnsInfo.IpInfo> newRecommendList = recommendIps;
        List<HttpDnsInfo.IpInfo> newBackUpList = backUpIps;
        clear();

        // Return here when a refresh is already running, after the clear but before any pinging.
        if (refreshing) {
            LogCenter.debug(StringDecryptor.decryptString(new byte[]{}, 99),
                    NativeDecoder.decodeString(new byte[]{}, 241));
            return;
        }
        LogCenter.debug(NativeDecoder.decodeString(new byte[]{}, 105),
                NativeDecoder.decodeString(new byte[]{}, 115));
        refreshing = true;

        refreshRecommendLatency(newRecommendList);
        refreshBackUpLatency(newBackUpList);
        // The other list is pinged only when neither recommend nor backup produced a usable
        // result, and only if the config allows it.
        if (recommendEntries.isEmpty() && backUpEntries.isEmpty()) {
            SdkConfigProvider configManager = ServiceProvider.get(SdkConfigProvider.class);
            if (configManager == null) {
                // refreshing must be reset on every exit path, or postRefresh and later refreshes
                // would be skipped for good.
                refreshing = false;
                return;
            }
            if (configManager.isOtherIpsEnabled()) {
                loadOtherEntries();
            } else {
                LogCenter.debug(StringDecryptor.decryptString(new byte[]{}, 9),
                        NativeDecoder.decodeString(new byte[]{}, 73));
                refreshing = false;
                return;
            }
        }

        refreshing = false;
        LogCenter.debug(NativeDecoder.decodeString(new byte[]{}, 222),
                StringDecryptor.decryptString(new byte[]{}, 207));
    }

    /**
     * Recommend and backup results take priority, and the other queue is the fallback. If none are
     * usable, currentEntry keeps its value.
     */
    private static void selectCurrentIp() {
        if (!pickFromEntries()) {
            pickBestOther();
        }
    }

    private static boolean pickFromEntries() {
        List<IpResult> tempRecommend = recommendEntries;
        List<IpResult> tempBackUp = backUpEntries;

        // Recommend entries are all treated alike, so one is chosen uniformly at random.
        if (!tempRecommend.isEmpty()) {
            Random random = new Random();
            int i = random.nextInt(tempRecommend.size());
            currentEntry = tempRecommend.get(i);
            LogCenter.debug(NativeDecoder.decodeString(new byte[]{}, 159),
                    StringDecryptor.decryptString(new byte[]{}, 198) + currentEntry);
            type = 1;
            return true;
        } else if (!tempBackUp.isEmpty()) {
            // Weighted random pick. With weights 3 and 1 the total is 4 and val is in 0..3. A val
            // of 2 becomes -1 after the first entry, giving index 0. A val of 3 becomes 0 and then
            // -1, giving index 1. That makes the odds 3/4 and 1/4.
            Random random = new Random();
            int totalWeight = 0;
            for (IpResult tmp : tempBackUp) {
                if (tmp != null) {
                    totalWeight += tmp.getWeight();
                }
            }
            // If every weight is zero or negative, nextInt would throw, so this reports that
            // nothing was picked and lets the caller fall back to the other queue.
            if (totalWeight <= 0) {
                return false;
            }

            int val = random.nextInt(totalWeight);
            int index = 0;
            for (int i = 0; i < tempBackUp.size(); ++i) {
                if (tempBackUp.get(i) != null) {
                    val -= tempBackUp.get(i).getWeight();
                }
                if (val < 0) {
                    index = i;
                    break;
                }
            }

            currentEntry = tempBackUp.get(index);
            LogCenter.debug(NativeDecoder.decodeString(new byte[]{}, 162),
                    StringDecryptor.decryptString(new byte[]{}, 126) + currentEntry);
            type = 2;
            return true;
        }

        return false;
    }

    /**
     * Unlike collectEntries, this does not apply the latency cap when adding. pickBestOther
     * applies the cap when it selects.
     */
    private static void loadOtherEntries() {
        final List<HttpDnsInfo.IpInfo> tempOther = otherIps;
        if (tempOther.isEmpty()) {
            return;
        }
        for (HttpDnsInfo.IpInfo info : tempOther) {
            if (info == null || TextUtils.isEmpty(info.ip)) {
                continue;
            }
            IpResult entry = IpPingTester.testLatency(info.ip, maxLatency);
            if (entry.isSuccess()) {
                sortedEntries.offer(entry);
            }
        }

        // Only the queue head's latency is recorded in otherBestLatency.
        IpResult first = sortedEntries.peek();
        if (first != null) {
            otherBestLatency = first.getAverageLatency();
        }
    }

    /**
     * Uses the head only if it is under maxLatency. Otherwise currentEntry and type are left as
     * they were.
     */
    private static void pickBestOther() {
        if (sortedEntries.isEmpty()) {
            return;
        }

        IpResult first = sortedEntries.peek();
        if (first.getAverageLatency() < maxLatency) {
            currentEntry = first;
            LogCenter.debug(StringDecryptor.decryptString(new byte[]{}, 197),
                    StringDecryptor.decryptString(new byte[]{}, 26) + currentEntry);
            type = 3;
        }
    }

    /**
     * Reads the cap only once. If no config provider is available, it falls back to 200. Later
     * calls keep whichever value was set first.
     */
    private static void initMaxLatency() {
        if (maxLatency == -1) {
            SdkConfigProvider configManager = ServiceProvider.get(SdkConfigProvider.class);
            if (configManager != null) {
                maxLatency = configManager.getIpDirectMaxLatency();
            } else {
                maxLatency = 200;
            }
        }
    }

    /**
     * Allows queries for failure counts of 0 through 3. After the fourth failure, curCount is 4
     * and this returns false.
     */
    private static boolean canQuery() {
        if (networkBlocked) {
            LogCenter.debug(NativeDecoder.decodeString(new byte[]{}, 230),
                    NativeDecoder.decodeString(new byte[]{}, 199));
            return false;
        }
        int curCount = failCount.get();
        LogCenter.debug(StringDecryptor.decryptString(new byte[]{}, 87), NativeDecoder.decodeString(new byte[]{}, 233) + curCount);
        return curCount <= 3;
    }

    private static void increaseFailCount() {
        failCount.getAndIncrement();
        LogCenter.debug(StringDecryptor.decryptString(new byte[]{}, 230), StringDecryptor.decryptString(new byte[]{}, 94) + failCount.intValue());
    }

    /**
     * Sends message 2 so that failure handling runs on the handler thread. This happens only when
     * enabled and there is a current IP to discard.
     */
    public static void postSwitchIfValid() {
        if (!enabled) {
            return;
        }

        IpResult entry = currentEntry;
        if (entry == null || TextUtils.isEmpty(entry.getIp())) {
            return;
        }

        Handler tempHandler = handler;
        if (tempHandler != null) {
            tempHandler.obtainMessage(2).sendToTarget();
        }
    }

    /**
     * The steps must run in this order. The IP has to leave the config lists before refreshIps
     * pings again, or it could be chosen again. Selection runs on the surviving results before
     * refreshIps clears them.
     */
    public static void onCurrentIpFailed() {
        increaseFailCount();
        removeCurrentFromLists();          // 从配置列表移除
        removeCurrentEntry();              // 从候选列表移除

        type = 0;
        selectCurrentIp();                 // 重新挑选
        refreshIps();                      // 重新ping
    }

    /**
     * Removes only the first matching IpInfo from each of the three lists, so duplicates of the
     * same IP further down a list stay.
     */
    private static void removeCurrentFromLists() {
        IpResult entry = currentEntry;
        String currIp = entry == null ? "" : entry.getIp();
        if (TextUtils.isEmpty(currIp)) {
            return;
        }
        // recommend
        HttpDnsInfo.IpInfo tmpInfo = null;
        for (HttpDnsInfo.IpInfo info : recommendIps) {
            if (info != null && TextUtils.equals(currIp, info.ip)) {
                tmpInfo = info;
                break;
            }
        }
        if (tmpInfo != null) {
            recommendIps.remove(tmpInfo);
            tmpInfo = null;
        }
        // backup
        for (HttpDnsInfo.IpInfo info : backUpIps) {
            if (info != null && TextUtils.equals(currIp, info.ip)) {
                tmpInfo = info;
                break;
            }
        }
        if (tmpInfo != null) {
            backUpIps.remove(tmpInfo);
            tmpInfo = null;
        }
        // other
        for (HttpDnsInfo.IpInfo info : otherIps) {
            if (info != null && TextUtils.equals(currIp, info.ip)) {
                tmpInfo = info;
                break;
            }
        }
        if (tmpInfo != null) {
            otherIps.remove(tmpInfo);
        }
    }

    /**
     * Removes the entry from each candidate structure and then clears currentEntry. An empty
     * currentEntry makes this a no-op.
     */
    private static void removeCurrentEntry() {
        if (currentEntry == null) {
            return;
        }
        if (recommendEntries != null && !recommendEntries.isEmpty() && recommendEntries.contains(currentEntry)) {
            recommendEntries.remove(currentEntry);
            LogCenter.debug(StringDecryptor.decryptString(new byte[]{}, 27), StringDecryptor.decryptString(new byte[]{}, 101) + currentEntry);
        }
        if (backUpEntries != null && !backUpEntries.isEmpty()) {
            if (backUpEntries.contains(currentEntry)) {
                backUpEntries.remove(currentEntry);
                LogCenter.debug(NativeDecoder.decodeString(new byte[]{}, 246), NativeDecoder.decodeString(new byte[]{}, 160) + currentEntry);
            }
            // 匹配IP相同
            IpResult tmp = null;
            for (IpResult entry : backUpEntries) {
                if (entry != null && TextUtils.equals(entry.getIp(), currentEntry.getIp())) {
                    tmp = entry;
                    LogCenter.debug(StringDecryptor.decryptString(new byte[]{}, 129), StringDecryptor.decryptString(new byte[]{}, 62) + tmp.getIp());
                    break;
                }
            }
            if (tmp != null) {
                backUpEntries.remove(tmp);
                LogCenter.debug(StringDecryptor.decryptString(new byte[]{}, 185), StringDecryptor.decryptString(new byte[]{}, 218) + tmp);
            }
        }

        // The priority queue is cleaned only when the current entry is its head, compared by
        // identity. Any other match stays in the queue.
        IpResult first = sortedEntries.peek();
        if (first != null) {
            if (first == currentEntry) {
                sortedEntries.poll();
            }
        }

        currentEntry = null;
    }

    /**
     * A null input changes nothing. Otherwise enabled is set from the config before the lists are
     * replaced, so turning the feature off takes effect even when the lists are not used.
     */
    public static void updateIpInfo(HttpDnsInfo httpDnsInfo) {
        if (httpDnsInfo == null) {
            return;
        }
        SdkConfigProvider configManager = ServiceProvider.get(SdkConfigProvider.class);
        if (configManager == null) {
            LogCenter.warn(StringDecryptor.decryptString(new byte[]{}, 87), StringDecryptor.decryptString(new byte[]{}, 238));
            return;
        }
        boolean isEnabled = configManager.isIpDirectEnabled();
        enabled = isEnabled;
        LogCenter.debug(NativeDecoder.decodeString(new byte[]{}, 134), StringDecryptor.decryptString(new byte[]{}, 133) + isEnabled);
        if (!isEnabled) {
            return;
        }

        LogCenter.debug(NativeDecoder.decodeString(new byte[]{}, 37), httpDnsInfo.toString());
        recommendIps = httpDnsInfo.recommendList;
        backUpIps = httpDnsInfo.backUpList;
        otherIps = httpDnsInfo.otherList;
        // When all three lists are empty, the new lists stay stored, but no thread is started and
        // no refresh is posted.
        if (recommendIps.isEmpty() && backUpIps.isEmpty() && otherIps.isEmpty()) {
            LogCenter.warn(NativeDecoder.decodeString(new byte[]{}, 207), NativeDecoder.decodeString(new byte[]{}, 235));
            return;
        }

        init();
        postRefresh();
    }

    /**
     * Each IP is pinged once, and its weight is copied from the config. Only results that
     * succeeded and came in under maxLatency are appended to entries.
     */
    private static void collectEntries(List<HttpDnsInfo.IpInfo> ipInfos, List<IpResult> entries) {
        // 防止list为null
        if (ipInfos == null) {
            return;
        }

        for (HttpDnsInfo.IpInfo info : ipInfos) {
            if (info == null || TextUtils.isEmpty(info.ip)) {
                continue;
            }
            LogCenter.debug(StringDecryptor.decryptString(new byte[]{}, 76), info.toString());
            IpResult entry = IpPingTester.testLatency(info.ip, maxLatency);
            entry.setWeight(info.weight);

            if (entry.isSuccess() && entry.getAverageLatency() < maxLatency) {
                entries.add(entry);
            }
        }
    }

    private static void clear() {
        recommendEntries.clear();
        backUpEntries.clear();
        sortedEntries.clear();
    }

    /**
     * 获取优选IP
     *
     * @param host 调用者url
     * @return 优选IP，不可用时为空串
     */
    @Nullable
    public static String getIpForHost(String host) {
        if (!enabled) {
            LogCenter.debug(StringDecryptor.decryptString(new byte[]{}, 238), StringDecryptor.decryptString(new byte[]{}, 124));
            return "";
        }
        if (isHostMismatch(host)) {
            LogCenter.debug(StringDecryptor.decryptString(new byte[]{}, 17), StringDecryptor.decryptString(new byte[]{}, 70) + host);
            return "";
        }

        if (!canQuery()) {
            LogCenter.debug(NativeDecoder.decodeString(new byte[]{}, 202), StringDecryptor.decryptString(new byte[]{}, 104));
            return "";
        }

        String resultIP = getCurrentIp();
        LogCenter.debug(NativeDecoder.decodeString(new byte[]{}, 245), NativeDecoder.decodeString(new byte[]{}, 51) + resultIP);
        return resultIP;
    }

    private static boolean isHostMismatch(String host) {
        // A host matches only when a fixed prefix plus host equals ApiUrls.getHostUrl() exactly.
        // Every other host gets "".
        boolean isMismatch = !TextUtils.equals(NativeDecoder.decodeString(new byte[]{}, 182) + host, ApiUrls.getHostUrl());
        if (isMismatch) {
            LogCenter.debug(NativeDecoder.decodeString(new byte[]{}, 147), StringDecryptor.decryptString(new byte[]{}, 92) + ApiUrls.getHostUrl() + NativeDecoder.decodeString(new byte[]{}, 77) + host);
        }
        return isMismatch;
    }

    public static int getType() {
        return type;
    }

    /**
     * Runs at most once, guarded by handlerThread. Both the handler and the network listener
     * registration are created only here.
     */
    private static void init() {
        if (handlerThread != null) {
            return;
        }

        handlerThread = new HandlerThread(StringDecryptor.decryptString(new byte[]{}, 185));
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public final void handleMessage(@NonNull Message msg) {
                switch (msg.what) {
                    // Refresh is followed by selection, so currentEntry is picked from freshly
                    // pinged results.
                    case 1:
                        runRefresh();
                        runSelect();
                        break;
                    case 2:
                        onCurrentIpFailed();
                        break;
                    default:
                        break;
                }
            }
        };

        ContextService contextService = ServiceProvider.get(ContextService.class);
        if (contextService != null) {
            NetworkMonitor.getInstance().registerListener(contextService.getContext(), networkListener);
        }
    }

    /**
     * Public entry point that runs pinging on the caller's thread. It is also the path used by
     * message 1.
     */
    public static void runRefresh() {
        refreshIps();
    }

    public static void runSelect() {
        selectCurrentIp();
    }
}
