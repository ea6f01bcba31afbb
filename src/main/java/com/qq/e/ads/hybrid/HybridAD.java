/*
 * Wraps a hybrid ad object that a POFactory builds from the stored setting and listener, and
 * forwards URL loads to it. A latch with a count of one makes loadUrl wait until one of the
 * callbacks a(Object) or b(int) has run: loadUrl either forwards at once or starts a thread that
 * waits on the latch before forwarding.
 */
package com.qq.e.ads.hybrid;

import android.content.Context;

import com.Oo.o.Oo.NativeDecoder;
import com.qq.e.ads.AbstractAD;
import com.qq.e.comm.pi.HADI;
import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.AdErrorConvertor;
import com.qq.e.comm.util.GDTLogger;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.common.text.StringDecryptor;

public class HybridAD extends AbstractAD implements HADI {

    public HybridADSetting setting;
    public HybridADListener listener;

    /**
     * Count of one, so the first countDown releases every waiter and any later call leaves the
     * count at zero.
     */
    public CountDownLatch loadLatch = new CountDownLatch(1);

    /**
     * The setting and listener are stored before the inherited call so that newHybridAD can pass
     * them to the factory.
     */
    public HybridAD(Context context, HybridADSetting setting, HybridADListener listener) {
        this.setting = setting;
        this.listener = listener;
        a(context,
                NativeDecoder.decode(new byte[]{}, 228));
    }

    public HADI newHybridAD(POFactory poFactory) {
        return poFactory.getHybridAD(setting, listener);
    }

    @Override
    public Object a(Context context, POFactory poFactory, String appId, String netWorkName, String placementId) {
        return newHybridAD(poFactory);
    }

    @Override
    public void a(Object ad) {
        HADI hybridAD = (HADI) ad;
        countDownLoad();
    }

    @Override
    public void b(int errorCode) {
        // The listener is optional, but the latch is released whatever happens, so a waiting
        // loadUrl thread wakes at once instead of sitting out the full timeout.
        if (listener != null) {
            listener.onError(AdErrorConvertor.formatErrorCode(errorCode));
        }
        loadLatch.countDown();
    }

    public void countDownLoad() {
        loadLatch.countDown();
    }

    @Override
    public void loadUrl(final String url) {
        if (a()) {
            if (b()) {
                if (a_4 != null) {
                    ((HADI) a_4).loadUrl(url);
                } else {
                    a(StringDecryptor.decrypt(new byte[]{}, 30));
                }
                return;
            }
            // Not loaded yet: wait up to 30 seconds for the delegate, then forward the URL.
            new Thread(new Runnable() {
                public void run() {
                    try {
                        // The timeout result is ignored, so the check below decides, for example,
                        // after 30 seconds with no callback.
                        loadLatch.await(30, TimeUnit.SECONDS);
                        if (!b() || a_4 == null) {
                            GDTLogger.e(NativeDecoder.decode(new byte[]{}, 104));
                            a(2001);
                            return;
                        }
                        ((HADI) a_4).loadUrl(url);
                    } catch (InterruptedException e) {
                        GDTLogger.e(NativeDecoder.decode(new byte[]{}, 75));
                        a(2001);
                    }
                }
            }).start();
        }

    }
}
