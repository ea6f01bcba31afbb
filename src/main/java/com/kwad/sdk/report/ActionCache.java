/*
 * Buffers report items as commercial-log records keyed by action id and flushes them in batches
 * through ActionUploader. addAction builds a record, stores it unless the cache is over its limit,
 * and then calls tryUpload. tryUpload sends a snapshot of every cached record once the RuleManager
 * interval has passed since the last attempt. Records leave the map only when the upload callback
 * reports success, so a failed batch stays cached and goes out again with the next snapshot.
 */
package com.kwad.sdk.report;

import androidx.annotation.WorkerThread;

import com.Oo.o.Oo.NativeDecoder;
import com.kwai.adclient.kscommerciallogger.model.BusinessType;
import com.kwai.adclient.kscommerciallogger.model.SubBusinessType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.common.text.StringDecryptor;

public final class ActionCache {

    /**
     * Keyed by actionId, so a record with a repeated id replaces the earlier one.
     */
    private static final Map<String, ActionEvent> actionMap = new ConcurrentHashMap<>();

    /**
     * Starting at 0 lets the first tryUpload pass the interval test whenever the map is non-empty.
     */
    private static long lastUploadTime = 0;

    public static void removeUploaded(List list) {
        removeFromCache(list);
    }

    public static void tryUpload() {
        // Example: with an interval of 30000 ms and a last attempt 20000 ms ago, 20000 is not
        // greater than 30000, so nothing is sent.
        long intervalTime = System.currentTimeMillis() - lastUploadTime;
        if (actionMap.size() > 0 && intervalTime > RuleManager.getInstance().getIntervalTime()) {
            // Set before the upload starts, so the interval counts from the attempt, not from its
            // success.
            lastUploadTime = System.currentTimeMillis();
            final List actionList = getActionList();
            StringBuilder sb = new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 6));
            sb.append(actionList.size());
            TaskUtils.onDebug();
            ActionUploader.upload(actionList, new ActionUploader.UploadCallback() {
                @Override
                public final void onSuccess() {
                    TaskUtils.onDebug();
                    // Removes only the ids in this snapshot, so records added while the upload ran
                    // stay cached.
                    ActionCache.removeUploaded(actionList);
                }
            });
        }
    }

    @WorkerThread
    public static synchronized void addAction(ReportItem reportItem, boolean primary) {
        // New actions are dropped while more than 200 are cached
        if (actionMap.size() > 200) {
            // Because the test is size greater than 200, the map can hold 201 records before new
            // items are dropped. tryUpload still runs in both branches.
            TaskUtils.logEvent(StringDecryptor.decryptString(new byte[]{}, 242), NativeDecoder.decodeString(new byte[]{}, 203));
        } else {
            ActionEvent buildRecord = buildRecord(reportItem, primary);
            actionMap.put(buildRecord.actionId, buildRecord);
        }
        tryUpload();
    }

    private static ActionEvent buildRecord(ReportItem reportItem, boolean primary) {
        com.kwai.adclient.kscommerciallogger.model.c.a builder;
        // The flag only picks the builder factory; both builders then get the same business types,
        // position type and JSON content.
        if (primary) {
            builder = com.kwai.adclient.kscommerciallogger.model.c.a.Rl();
        } else {
            builder = com.kwai.adclient.kscommerciallogger.model.c.a.Rm();
        }
        com.kwai.adclient.kscommerciallogger.model.c commercialLog = builder.b(BusinessType.OTHER).b(SubBusinessType.OTHER).hA(StringDecryptor.decryptString(new byte[]{}, 255)).hz(reportItem.positionType).A(reportItem.toJson()).Rn();
        // The id taken from the built log becomes the map key.
        String actionId = commercialLog.Rf();
        String content = commercialLog.toString();
        return new ActionEvent(actionId, content, reportItem);
    }

    /**
     * Copies the values into a new list, so later changes to the map do not alter the batch being
     * uploaded.
     */
    private static synchronized List<ActionEvent> getActionList() {
        List<ActionEvent> arrayList = new ArrayList<>(actionMap.size());
        for (Map.Entry<String, ActionEvent> entry : actionMap.entrySet()) {
            arrayList.add(entry.getValue());
        }
        return arrayList;
    }

    private static synchronized void removeFromCache(List<ActionEvent> list) {
        // A null list is ignored.
        if (list != null) {
            for (ActionEvent actionEvent : list) {
                actionMap.remove(actionEvent.actionId);
            }
        }
    }
}
