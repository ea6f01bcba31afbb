/*
 * Keeps one string from a remote event callback: reportBundle logs every call it receives, and
 * when the code is 0 and a bundle is present it copies a string from that bundle into oaid.
 */
package com.bytedance.dr.honor;

import android.os.Bundle;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.applog.log.LoggerImpl;
import com.bytedance.bdtracker.StringBuilders;
import com.bytedance.dr.aidl.IEventCallback;

import app.common.text.StringDecryptor;

public class OaidStringCallback extends IEventCallback.Stub {
    /**
     * Starts as an empty string and is volatile, so a value written by reportBundle is seen by
     * readers on other threads.
     */
    public volatile String oaid = "";

    @Override
    public void reportEvent(int i, long j, boolean b, float v, double v1, String s) {

    }

    @Override
    public void reportBundle(int i, Bundle data) {
        LoggerImpl.global().debug(NativeDecoder.decrypt(new byte[]{}, 89) + i + StringDecryptor.decrypt(new byte[]{}, 246) + data);
        if (i == 0 && data != null) {
            // Bundle.getString returns null when the key is absent, so a code-0 bundle without
            // that key sets oaid to null rather than leaving it empty.
            oaid = data.getString(StringDecryptor.decrypt(new byte[]{}, 148));
            LoggerImpl.global().debug(StringBuilders.of(StringDecryptor.decrypt(new byte[]{}, 15)).append(oaid).toString());
        }

    }
}
