package app.util;

/** When the device facts were last refreshed (ms); 0 until the first refresh. */
public final class Counter {
    private static final Counter INSTANCE = new Counter();

    public volatile long count;

    private Counter() {
    }

    public static Counter getInstance() {
        return INSTANCE;
    }
}
