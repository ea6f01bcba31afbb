/*
 * Delivers a map of string keys to integer counts in one call.
 */
package app.callback;

import java.util.HashMap;

public interface CountsCallback {

    void onCountsLoaded(HashMap<String, Integer> newCounts);

}
