/*
 * Gives static access to one shared Handler, taken from MessageDispatcher, for posting Runnables
 * at once or after a delay.
 */
package app.asset.cache;

import android.os.Handler;

import app.core.util.message.MessageDispatcher;

public class MainHandler {

    /**
     * The JVM initialises this holder class on first use, so MessageDispatcher.getInstance() runs
     * lazily and only once.
     */
    public static class HandlerHolder {
        private static final Handler handler = MessageDispatcher.getInstance();

        private HandlerHolder() {
        }

        public static Handler getHandler() {
            return handler;
        }
    }

    public static Handler getMainHandler() {
        return HandlerHolder.getHandler();
    }

    public static void post(Runnable runnable) {
        HandlerHolder.getHandler().post(runnable);
    }

    public static void postDelayed2(Runnable runnable, long delayMillis) {
        HandlerHolder.getHandler().postDelayed(runnable, delayMillis);
    }
}
