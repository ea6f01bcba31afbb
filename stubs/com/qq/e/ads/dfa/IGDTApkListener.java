package com.qq.e.ads.dfa;

/** Stand-in for the GDT ad SDK (outside code, not available here): callbacks of downloaded-app installs. */
public interface IGDTApkListener {
}
