/* Stand-in for the Umeng crash SDK's callback (outside code; not on Maven Central): extra text for a crash report. */
package com.umeng.umcrash;

public interface UMCrashCallback {
    String onCallback();
}
