package app.ads.loader;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

/**
 * Reads the ad hub's JSON commands into their key/value form, and holds the bidding price rules the network
 * agents report with: the price told to a loser (a little above its own), the price paid by a winner (a little
 * under its own), and the price an ad bids with.
 */
public final class AdConfigLoader {
    private static final Random RANDOM = new Random();

    private AdConfigLoader() {
    }

    /** The JSON object's members as strings; null when the text is not a JSON object. */
    public static HashMap<String, String> parseJsonToMap(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            HashMap<String, String> map = new HashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
            return map;
        } catch (JSONException e) {
            return null;
        }
    }

    /** The command keys are read afresh from each command; this build keeps none between starts. */
    public static void loadCachedKeys() {
    }

    /** A price between 1.0 and 1.2 times the given one (a loser is told the winner paid a little more). */
    public static int randomScale12(int price) {
        return scale(price, 1.0, 1.2);
    }

    /** A price between 0.85 and 1.0 times the given one (a winner is told a little less than it bid). */
    public static int randomScale085(int price) {
        return scale(price, 0.85, 1.0);
    }

    /** The price a winning ad is told it won at (its agent sets it as it shows, as the full-screen agent does with randomScale085). */
    public static int toBidEcpm(int ecpm) {
        return randomScale085(Math.max(ecpm, 0));
    }

    /** The price reported to a winning ad. */
    public static int toWinPrice(Integer ecpm) {
        return ecpm == null ? 0 : randomScale085(ecpm);
    }

    /** The price reported to a losing ad. */
    public static int toLossPrice(Integer ecpm) {
        return ecpm == null ? 0 : randomScale12(ecpm);
    }

    private static int scale(int price, double low, double high) {
        if (price <= 0) {
            return price;
        }
        return (int) Math.round(price * (low + (high - low) * RANDOM.nextDouble()));
    }
}
