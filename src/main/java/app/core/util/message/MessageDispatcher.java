/*
 * Returns one main-looper Handler, created on the first call. The volatile field and the recheck
 * under the class lock give concurrent first callers the same instance.
 */
package app.core.util.message;

import android.os.Handler;
import android.os.Looper;

/** The process's one main-thread handler. */
public final class MessageDispatcher {
    private static volatile Handler handler;

    private MessageDispatcher() {
    }

    public static Handler getInstance() {
        if (handler == null) {
            synchronized (MessageDispatcher.class) {
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return handler;
    }
}
