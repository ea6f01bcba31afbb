/*
 * Keeps HandlerThreads for reuse: a process-wide singleton hands out LooperHandler wrappers taken
 * from an object pool, and starts a new named HandlerThread only when the pool yields none.
 * Wrappers given back through releaseThread return to the pool, or have their thread quit when the
 * pool refuses them. Two shared handlers are created lazily through the same acquisition path,
 * each under the class lock. An idle check quits the primary looper once its queue is empty and
 * otherwise re-runs itself every second on the secondary handler.
 */
package com.bytedance.sdk.component.looper;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.LooperHandler;

import app.common.text.StringDecryptor;

/**
 * Description  专门用来复用线程的HandlerThread
 */
public class LooperPool {
    /**
     * Created on the first getPrimaryHandler call and then reused; guarded by the same class lock
     * as secondaryHandler.
     */
    private Handler primaryHandler;
    private Handler secondaryHandler;
    /**
     * Created with 2; acquireThread treats a null from acquire as meaning no pooled wrapper is
     * available.
     */
    private final ObjectPool<HandlerThreadWrapper> handlerPool = ObjectPool.create(2);

    public Handler getPrimaryHandler() {
        // The outer test avoids locking once the handler exists, and the inner test stops two
        // racing callers from each taking a thread.
        if (primaryHandler == null) {
            synchronized (LooperPool.class) {
                if (primaryHandler == null) {
                    // The LooperHandler returned here is stored as a plain Handler.
                    primaryHandler = acquireThreadNamed(NativeDecoder.decodeString(new byte[]{}, 27));
                }
            }
        }
        return primaryHandler;
    }

    public Handler getSecondaryHandler() {
        if (secondaryHandler == null) {
            synchronized (LooperPool.class) {
                if (secondaryHandler == null) {
                    secondaryHandler = acquireThreadNamed(StringDecryptor.decryptString(new byte[]{}, 6));
                }
            }
        }
        return secondaryHandler;
    }

    /**
     * The instance is built when this holder class initializes, which the JVM does once, so no
     * explicit locking is needed.
     */
    public static class SingletonHolder {
        private static final LooperPool instance = new LooperPool();

        public static LooperPool getInstance() {
            return instance;
        }

    }

    private LooperPool() {
    }

    public static LooperPool getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 检查是否空闲，如果空闲，就quit掉
     */
    private void quitIfIdle(final Handler primary, final Handler secondary) {
        // Looper.getQueue and MessageQueue.isIdle exist only from API 23; on older versions
        // nothing happens and no recheck is scheduled.
        boolean flag = Build.VERSION.SDK_INT >= 23;
        if (flag) {
            if (primary.getLooper().getQueue().isIdle()) {
                // A null token matches every pending callback and message, so the queue is emptied
                // before the looper quits.
                primary.removeCallbacksAndMessages(null);
                primary.getLooper().quit();
            } else {
                // Queue still busy: schedule another check on the secondary handler's thread 1000
                // ms later, repeating until the primary queue is idle.
                secondary.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recheckQueue(LooperPool.this, primary, secondary);
                    }
                }, 1000L);
            }
        }
    }

    private HandlerThreadWrapper createThread(LooperHandler.MessageCallback callback, String name) {
        HandlerThread t = new HandlerThread(name);
        t.start();
        return new HandlerThreadWrapper(t, callback);
    }

    /**
     * 复用线程，新建线程
     */
    public LooperHandler acquireThread(LooperHandler.MessageCallback callback, final String name) {

        // Reuse path first; a new thread is started only when the pool has nothing.
        HandlerThreadWrapper handlerThead = handlerPool.acquire();
        if (handlerThead == null) {
            handlerThead = createThread(callback, name);
        } else {
            // A reused thread gets the new callback, and its rename is posted so setName runs on
            // that thread itself, after any messages already queued there.
            handlerThead.setCallback(callback);
            handlerThead.post(new Runnable() {
                @Override
                public void run() {
                    Thread.currentThread().setName(name);
                }
            });
        }
        return handlerThead;
    }

    public LooperHandler acquireThreadNamed(String name) {
        // Same as acquireThread with no message callback.
        return acquireThread(null, name);

    }

    public boolean releaseThread(LooperHandler handler) {
        // Only wrappers from this pool are accepted; any other handler is left untouched and false
        // is returned.
        if (handler instanceof HandlerThreadWrapper) {
            HandlerThreadWrapper wrapper = (HandlerThreadWrapper) handler;
            // When the pool will not take the wrapper back, its thread is quit instead, and true
            // is still returned.
            if (!handlerPool.release(wrapper)) {
                wrapper.quitThread();
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 被延迟回调的时候，再次检查是否空闲
     */
    public static void recheckQueue(final LooperPool pool, final Handler primary, final Handler secondary) {
        // Static entry point used by the delayed runnable to repeat the idle check.
        pool.quitIfIdle(primary, secondary);
    }
}
