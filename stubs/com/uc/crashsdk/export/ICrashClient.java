/*
 * Stand-in for the UC crash SDK's client callback (outside code; not on Maven Central): what the crash
 * SDK asks of and tells the app around a crash log.
 */
package com.uc.crashsdk.export;

import java.io.File;

public interface ICrashClient {
    void onAddCrashStats(String processName, int key, int count);

    void onCrashRestarting(boolean isJava);

    void onClientProcessLogGenerated(String processName, File logFile, String logType);

    String onGetCallbackInfo(String category, boolean isJava);

    void onLogGenerated(File logFile, String logType);

    File onBeforeUploadLog(File logFile);
}
