package com.qq.e.ads.cfg;

import com.qq.e.comm.util.GDTLogger;

import app.common.text.StringDecryptor;

public class MultiProcessFlag {

    public static boolean multiProcess;
    // The flag may only be set once; later calls just log a warning
    public static boolean multiProcessSet;

    public static boolean isMultiProcess() {
        return multiProcess;
    }

    public static void setMultiProcess(boolean b) {
        if (!multiProcessSet) {
            multiProcessSet = true;
            multiProcess = b;
        } else {
            GDTLogger.w(StringDecryptor.decrypt(new byte[]{}, 137));
        }
    }
}
