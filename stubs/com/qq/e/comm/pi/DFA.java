package com.qq.e.comm.pi;

import android.content.Context;

/** Stand-in for the GDT ad SDK (outside code, not available here): the delegate of downloaded-app installs. */
public interface DFA {
    void loadGDTApk();

    void startInstall(Context context, com.qq.e.ads.dfa.GDTApk apk);
}
