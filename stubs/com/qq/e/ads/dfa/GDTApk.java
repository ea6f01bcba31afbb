package com.qq.e.ads.dfa;

/** Stand-in for the GDT ad SDK (outside code, not available here): a downloaded app to install. */
public class GDTApk {
}
