/*
 * Routes LogInfo records to Android's Log class, picking the Log call from the record's level. The
 * constructor sends one level-1 record through onLog at once, carrying the tracker's appId, the
 * current thread name and a message made of a decoded prefix plus sdkApp.label, so creating the
 * processor writes one debug line.
 */
package com.bytedance.bdtracker;

import android.util.Log;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.applog.log.ILogProcessor;
import com.bytedance.applog.log.LogInfo;

import app.common.text.StringDecryptor;

public class AndroidLogProcessor implements ILogProcessor {
    public AndroidLogProcessor(AppLogTracker sdkApp) {
        // Level 1 matches no case in onLog's switch, so this startup record takes the default
        // branch and goes to Log.d without a throwable.
        LogInfo logInfo = LogInfo.builder().appId(sdkApp.appId).level(1).thread(Thread.currentThread().getName()).message(StringBuilders.of(NativeDecoder.decodeString(new byte[]{}, 46)).append(sdkApp.label).toString()).build();
        onLog(logInfo);
    }

    @Override
    public void onLog(LogInfo logInfo) {
        // Level 2 goes to info and 3 to warn; 4 and 5 share the error path, and any other level, 0
        // and 1 included, falls to debug. Only the warn and error paths pass the record's
        // throwable along.
        switch (logInfo.getLevel()) {
            case 2:
                Log.i(StringDecryptor.decryptString(new byte[]{}, 214), logInfo.toLiteString());
                return;
            case 3:
                String liteString = logInfo.toLiteString();
                Throwable tr = logInfo.getThrowable();
                String decodeString = NativeDecoder.decodeString(new byte[]{}, 140);
                Log.w(decodeString, liteString, tr);
                return;
            case 4:
            case 5:
                String liteString2 = logInfo.toLiteString();
                Throwable tr2 = logInfo.getThrowable();
                String decodeString2 = NativeDecoder.decodeString(new byte[]{}, 15);
                Log.e(decodeString2, liteString2, tr2);
                return;
            default:
                String liteString3 = logInfo.toLiteString();
                String decryptString = StringDecryptor.decryptString(new byte[]{}, 253);
                Log.d(decryptString, liteString3);
                return;
        }
    }
}
