/*
 * Keeps one boolean from a remote event callback: reportBundle logs every call it receives, and
 * when the code is 0 and a bundle is present it copies a boolean from that bundle into oaid.
 */
package com.bytedance.dr.honor;

import android.os.Bundle;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.applog.log.LoggerImpl;
import com.bytedance.bdtracker.StringBuilders;
import com.bytedance.dr.aidl.IEventCallback;

import app.common.text.StringDecryptor;

public class OaidBoolCallback extends IEventCallback.Stub {
    /**
     * Stays false until a bundle with code 0 arrives. It is volatile so that a value written on
     * the thread that delivers reportBundle is seen by readers on other threads.
     */
    public volatile boolean oaid = false;

    @Override
    public void reportEvent(int i, long j, boolean b, float v, double v1, String s) {

    }

    @Override
    public void reportBundle(int i, Bundle data) {
        LoggerImpl.global().debug(NativeDecoder.decrypt(new byte[]{}, 234) + i + StringDecryptor.decrypt(new byte[]{}, 90) + data);
        // Other codes and a null bundle are only logged, so oaid keeps its previous value.
        if (i == 0 && data != null) {
            oaid = data.getBoolean(StringDecryptor.decrypt(new byte[]{}, 134));
            LoggerImpl.global().debug(StringBuilders.of(NativeDecoder.decrypt(new byte[]{}, 18)).append(oaid).toString());
        }
    }
}
