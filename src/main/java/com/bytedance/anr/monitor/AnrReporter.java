/*
 * Builds the two pieces of an ANR report for the current process. One is a JSON snapshot of the
 * main thread's current stack. The other is a text summary of the system's error state, returned
 * only when that state belongs to this process's pid.
 */
package com.bytedance.anr.monitor;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.os.Process;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.device.info.ProcessInfo;
import com.bytedance.device.info.StackTraceUtils;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class AnrReporter {
    public static JSONObject buildMainThreadStack(final boolean nonReuseable) throws JSONException {
        // Reads the stack of whichever thread owns the main looper at the moment of the call, so
        // it shows where the main thread is currently running or blocked.
        final StackTraceElement[] stesMain = Looper.getMainLooper().getThread().getStackTrace();
        final JSONObject mainThread = new JSONObject();
        mainThread.put(NativeDecoder.decodeString(new byte[] {}, 77), 1);
        mainThread.put(StringDecryptor.decryptString(new byte[] {}, 209), StackTraceUtils.formatStackTrace(stesMain));
        return mainThread;
    }

    public static String getAnrReport(final Context context, final int timeOut) {
        final ActivityManager.ProcessErrorStateInfo mProcErrState = ProcessInfo.findAnrProcess(context, timeOut);
        // A null state or one for another pid yields null; AnrWatcher treats a null or empty
        // result as nothing to report.
        if (mProcErrState != null && Process.myPid() == mProcErrState.pid) {
            return ProcessErrorFormatter.formatErrorState(mProcErrState);
        }
        return null;
    }
}
