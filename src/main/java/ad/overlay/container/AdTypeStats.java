/*
 * Counts how many times each ad type string has been recorded in this process; the one shared
 * instance comes from the singleton base, and both methods lock on it.
 */
package ad.overlay.container;

import java.util.HashMap;

import app.asset.base.SingletonBase;

/** How many ads of each type the hub has loaded since the start. */
public final class AdTypeStats extends SingletonBase {
    private final HashMap<String, Integer> counts = new HashMap<String, Integer>();

    public static AdTypeStats getInstance() {
        return (AdTypeStats) SingletonBase.getInstance(AdTypeStats.class);
    }

    public synchronized void record(String type) {
        Integer count = counts.get(type);
        // The first record of a type stores 1 and each later one adds one, so three calls give 3.
        counts.put(type, count == null ? 1 : count + 1);
    }

    public synchronized int getCount(String type) {
        Integer count = counts.get(type);
        // A type never recorded reads as 0 instead of null.
        return count == null ? 0 : count;
    }
}
