/*
 * Holds per-ad switch and display settings parsed from a JSON object, plus three process-wide
 * values (interval in milliseconds, max count, switch flag) kept in static fields. The constructor
 * reads three groups: a template object with a list of RewardTemplateItem entries and a
 * LandingPageConfig, a display object with four nested sub-objects, and a set of top-level fields.
 * writeToJson writes the same grouping into a caller-supplied object. Most public static accessors
 * take an AdInfo3, resolve its config through getAppInfo, and return a fixed default when the ad
 * or its config is null, so callers need no null check. The static values are filled by
 * parseGlobal from JSON or by load from a KeyValueStore, and save writes them back.
 */
package com.bytedance.sdk.openadsdk.core.config;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;

import com.bytedance.sdk.component.storage.kv.KeyValueStore;
import com.bytedance.sdk.component.utils.ExceptionLogger;

import java.util.ArrayList;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdSwitchConfig {

    /**
     * Static, so shared by every instance and every ad; written only by parseGlobal and load, and
     * compared against 1 in isSwitchOn.
     */
    private static int switchFlag;
    /**
     * The 27000 default is also the fallback in parseGlobal and load, so a missing key resets to
     * this same value.
     */
    private static long intervalMs = 27000L;
    private static int maxCount;
    private String label;
    private int displayMode;
    private int orientation;
    private boolean muteEnabled;
    private boolean showCloseBtn;
    private double ratio;
    private double delay;
    private boolean verified;
    private int minRetry;
    private boolean loopEnabled;
    private int level;
    private int maxDuration;
    private int priority;
    private double threshold;
    private double speed;
    private boolean enabled;
    /**
     * Never null after construction: the constructor starts it as an empty list, and the accessor
     * for a null config returns a fresh empty list.
     */
    private ArrayList<RewardTemplateItem> items;
    /**
     * Stays null when the template object is missing from the constructor's JSON, and getSettings
     * passes that null through.
     */
    private LandingPageConfig settings;
    private boolean preloadEnabled;
    private int loadType;
    private int intervalSeconds;
    private boolean hideEnabled;
    private boolean clickable;
    private boolean cacheOnWifi;
    private int skipMode;
    private int refreshSeconds;
    private boolean autoLoadEnabled;
    private String fallbackTitle;

    /**
     * Writes the three groups in separate try blocks, so a JSONException in one group is logged
     * and the later groups are still written. An empty or null items list still produces an empty
     * array under its key.
     */
    public void writeToJson(JSONObject json) {
        try {
            JSONObject settings = new JSONObject();
            JSONArray arr = new JSONArray();
            if (items != null && items.size() != 0) {
                for (RewardTemplateItem item : items) {
                    arr.put(item.getRawJson());
                }
            }
            settings.put(StringDecryptor.decryptString(new byte[]{}, 238), arr);
            if (this.settings != null) {
                // LandingPageConfig writes its fields into the same template object as the items
                // array, not into a separate child object.
                this.settings.toJson(settings);
            }
            settings.put(StringDecryptor.decryptString(new byte[]{}, 159), enabled);
            json.put(StringDecryptor.decryptString(new byte[]{}, 150), settings);
        } catch (JSONException e) {
            ExceptionLogger.log(e);
        }
        try {
            JSONObject display = new JSONObject();
            display.put(NativeDecoder.decodeString(new byte[]{}, 55), label);
            display.put(NativeDecoder.decodeString(new byte[]{}, 33), priority);
            display.put(NativeDecoder.decodeString(new byte[]{}, 254), clickable);
            display.put(NativeDecoder.decodeString(new byte[]{}, 40), displayMode);
            display.put(StringDecryptor.decryptString(new byte[]{}, 102), orientation);
            display.put(NativeDecoder.decodeString(new byte[]{}, 108), maxDuration);
            display.put(NativeDecoder.decodeString(new byte[]{}, 217), skipMode);
            display.put(StringDecryptor.decryptString(new byte[]{}, 234), cacheOnWifi);
            // Collects four child objects, each written under its own key, then nests the whole
            // set inside the display object.
            JSONObject sizes = new JSONObject();
            JSONObject settingsSize = new JSONObject();
            settingsSize.put(NativeDecoder.decodeString(new byte[]{}, 128), muteEnabled);
            settingsSize.put(NativeDecoder.decodeString(new byte[]{}, 39), threshold);
            sizes.put(StringDecryptor.decryptString(new byte[]{}, 81), settingsSize);
            JSONObject advertSize = new JSONObject();
            advertSize.put(NativeDecoder.decodeString(new byte[]{}, 236), showCloseBtn);
            advertSize.put(StringDecryptor.decryptString(new byte[]{}, 244), delay);
            advertSize.put(StringDecryptor.decryptString(new byte[]{}, 16), fallbackTitle);
            advertSize.put(NativeDecoder.decodeString(new byte[]{}, 21), refreshSeconds);
            sizes.put(StringDecryptor.decryptString(new byte[]{}, 190), advertSize);
            JSONObject cooldownSize = new JSONObject();
            cooldownSize.put(NativeDecoder.decodeString(new byte[]{}, 232), verified);
            cooldownSize.put(StringDecryptor.decryptString(new byte[]{}, 28), ratio);
            sizes.put(StringDecryptor.decryptString(new byte[]{}, 59), cooldownSize);
            JSONObject screenshotSize = new JSONObject();
            screenshotSize.put(NativeDecoder.decodeString(new byte[]{}, 175), loopEnabled);
            screenshotSize.put(NativeDecoder.decodeString(new byte[]{}, 24), speed);
            screenshotSize.put(NativeDecoder.decodeString(new byte[]{}, 68), minRetry);
            sizes.put(StringDecryptor.decryptString(new byte[]{}, 77), screenshotSize);
            display.put(NativeDecoder.decodeString(new byte[]{}, 3), sizes);
            json.put(StringDecryptor.decryptString(new byte[]{}, 204), display);
        } catch (JSONException e) {
            ExceptionLogger.log(e);
        }
        try {
            // Top-level fields go straight into the caller's object, beside the template and
            // display objects.
            json.put(NativeDecoder.decodeString(new byte[]{}, 195), intervalSeconds);
            json.put(NativeDecoder.decodeString(new byte[]{}, 136), loadType);
            json.put(NativeDecoder.decodeString(new byte[]{}, 193), hideEnabled);
            json.put(StringDecryptor.decryptString(new byte[]{}, 117), level);
            json.put(StringDecryptor.decryptString(new byte[]{}, 96), preloadEnabled);
            json.put(StringDecryptor.decryptString(new byte[]{}, 212), autoLoadEnabled);
        } catch (JSONException e) {
            ExceptionLogger.log(e);
        }
    }

    /**
     * A null ad gives null, and getAppInfo may also return null; every accessor treats both cases
     * the same way.
     */
    private static AdSwitchConfig resolve(AdInfo3 ad) {
        return ad == null ? null : ad.getAppInfo();
    }

    /**
     * Changes the config reached through the ad, so later calls such as isPreloadAllowed for that
     * ad see the new value.
     */
    public static void setPreloadEnabled(AdInfo3 ad, boolean enabled) {
        AdSwitchConfig target = resolve(ad);
        if (target != null) {
            target.preloadEnabled = enabled;
        }
    }

    public static void setAutoLoadEnabled(AdInfo3 ad, boolean enabled) {
        AdSwitchConfig target = resolve(ad);
        if (target != null) {
            target.autoLoadEnabled = enabled;
        }
    }

    /**
     * Defaults are set before the null check, so a null json still yields a usable object with an
     * empty list. Fields that are never read keep their Java defaults: maxDuration stays 0 when
     * the display object is missing, and Integer.MAX_VALUE when the object is present but the key
     * is absent. capMaxDuration treats both values as no cap.
     */
    public AdSwitchConfig(JSONObject json) {
        loadType = 0;
        preloadEnabled = false;
        autoLoadEnabled = false;
        items = new ArrayList<>();
        if (json == null) return;
        JSONObject settings = json.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 116));
		if (settings != null) {
            JSONArray jsonArr = settings.optJSONArray(StringDecryptor.decryptString(new byte[]{}, 105));
			if (jsonArr != null) {
                // Replaces the list created above. Array entries that are not objects are skipped,
                // so an array of 3 with one null gives 2 items.
                items = new ArrayList<>();
                for (int i=0; i<jsonArr.length(); i++) {
                    JSONObject jsonObj = jsonArr.optJSONObject(i);
                    if (jsonObj != null) {
                        items.add(new RewardTemplateItem(jsonObj));
                    }
                }
            }
            // Built from the whole template object, the same one that holds the items array.
            this.settings = new LandingPageConfig(settings);
            this.enabled = settings.optBoolean(StringDecryptor.decryptString(new byte[]{}, 7), false);
        }
        JSONObject display = json.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 240));
        if (display != null) {
            priority = display.optInt(StringDecryptor.decryptString(new byte[]{}, 16), 0);
            label = display.optString(NativeDecoder.decodeString(new byte[]{}, 182), "");
            clickable = display.optBoolean(StringDecryptor.decryptString(new byte[]{}, 38), false);
            displayMode = display.optInt(StringDecryptor.decryptString(new byte[]{}, 59), 0);
            orientation = display.optInt(NativeDecoder.decodeString(new byte[]{}, 206), 0);
            maxDuration = display.optInt(StringDecryptor.decryptString(new byte[]{}, 246), Integer.MAX_VALUE);
            skipMode = display.optInt(NativeDecoder.decodeString(new byte[]{}, 45), 0);
            cacheOnWifi = display.optBoolean(StringDecryptor.decryptString(new byte[]{}, 216), false);
            JSONObject sizes = display.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 18));
            if (sizes != null) {
                JSONObject settingsSize = sizes.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 165));
                if (settingsSize != null) {
                    muteEnabled = settingsSize.optBoolean(StringDecryptor.decryptString(new byte[]{}, 17));
                    // Negative values are clamped to 0 (for example -0.5 becomes 0), and a missing
                    // or non-numeric value also gives 0. ratio and speed below are not clamped.
                    if ((threshold = settingsSize.optDouble(StringDecryptor.decryptString(new byte[]{}, 188), 0)) < 0) {
                        threshold = 0;
                    }
                }
                JSONObject advertSize = sizes.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 31));
                if (advertSize != null) {
                    showCloseBtn = advertSize.optBoolean(NativeDecoder.decodeString(new byte[]{}, 43));
                    if ((delay = advertSize.optDouble(StringDecryptor.decryptString(new byte[]{}, 128), 0)) < 0) {
                        delay = 0;
                    }
                    fallbackTitle = advertSize.optString(NativeDecoder.decodeString(new byte[]{}, 155));
                    // A missing key gives 0, which getRefreshIntervalMs raises to 30 seconds.
                    refreshSeconds = advertSize.optInt(NativeDecoder.decodeString(new byte[]{}, 2));
                }
                JSONObject cooldownSize = sizes.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 245));
                if (cooldownSize != null) {
                    verified = cooldownSize.optBoolean(StringDecryptor.decryptString(new byte[]{}, 183));
                    ratio = cooldownSize.optDouble(StringDecryptor.decryptString(new byte[]{}, 65), 0);
                }
                JSONObject screenshotSize = sizes.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 228));
                if (screenshotSize != null) {
                    loopEnabled = screenshotSize.optBoolean(NativeDecoder.decodeString(new byte[]{}, 55));
                    speed = screenshotSize.optDouble(NativeDecoder.decodeString(new byte[]{}, 187), 0);
                    // Defaults to 5 only when this sub-object exists; otherwise the field stays 0,
                    // and getMinRetry still returns at least 5.
                    minRetry = screenshotSize.optInt(StringDecryptor.decryptString(new byte[]{}, 105), 5);
                }
            }
        }
        // Defaults to 30 here, and getIntervalSeconds also maps out-of-range values back to 30.
        intervalSeconds = json.optInt(StringDecryptor.decryptString(new byte[]{}, 82), 30);
        loadType = json.optInt(NativeDecoder.decodeString(new byte[]{}, 230), 0);
        hideEnabled = json.optBoolean(StringDecryptor.decryptString(new byte[]{}, 125), false);
        level = json.optInt(NativeDecoder.decodeString(new byte[]{}, 234), 0);
        // These two flags overwrite the false values set at the top of the constructor, and the
        // static setters can change them later.
        preloadEnabled = json.optBoolean(NativeDecoder.decodeString(new byte[]{}, 246), false);
        autoLoadEnabled = json.optBoolean(NativeDecoder.decodeString(new byte[]{}, 78), false);
    }

    public static String getLabel(AdInfo3 ad) {
        AdSwitchConfig target = resolve(ad);
		return target == null ? "" : target.label;
    }

    /**
     * Requires preloadEnabled first. After that, the ad style check in AdStyleConfig wins on its
     * own; otherwise loadType must be 1 or 2. Example: flag true and loadType 2 gives true here,
     * while isPreloadNow gives false for the same ad.
     */
    public static boolean isPreloadAllowed(AdInfo3 ad) {
        AdSwitchConfig target = resolve(ad);
        if (target == null) return false;
        if (!target.preloadEnabled) {
            return false;
        }
        if (AdStyleConfig.isModeOneStyleTwo(ad)) {
            return true;
        }
        // Each getLoadType call resolves the config again, so the value comes from the same ad's
        // config both times.
        return getLoadType(ad) == 1 || getLoadType(ad) == 2;
    }

    public static boolean isPreloadNow(AdInfo3 ad) {
        AdSwitchConfig target = resolve(ad);
        if (target == null) return false;
        if (!target.preloadEnabled) {
            return false;
        }
        return getLoadType(ad) == 1;
    }

    /**
     * Both autoLoadEnabled and the loopEnabled value read from the screenshot sub-object must be
     * true.
     */
    public static boolean isAutoLoadAllowed(AdInfo3 ad) {
        AdSwitchConfig target = resolve(ad);
        if (target == null) return false;
        if (!target.autoLoadEnabled) {
            return false;
        }
        return isLoopEnabled(ad);
    }

    public static int getPriority(AdInfo3 ad) {
        AdSwitchConfig target = resolve(ad);
        return target == null ? 0 : target.priority;
    }

    public static int getMinRetry(AdInfo3 ad) {
        AdSwitchConfig target = resolve(ad);
        // Raises the value to a floor of 5: a parsed 3 returns 5, and 8 returns 8.
        return target == null ? 5 : Math.max(5, target.minRetry);
    }

    /**
     * Only a present sub-object changes the statics. When it is present, any missing key resets
     * its field to the default (27000 ms, 0, 0), and any exception leaves the fields already
     * assigned as they are.
     */
    public static void parseGlobal(JSONObject json) {
        JSONObject settings = json.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 82));
        if (settings != null) {
            try {
                intervalMs = settings.optLong(StringDecryptor.decryptString(new byte[]{}, 43), 27000L);
                maxCount = settings.optInt(NativeDecoder.decodeString(new byte[]{}, 234), 0);
                switchFlag = settings.optInt(NativeDecoder.decodeString(new byte[]{}, 14), 0);
            } catch (Exception e) {
            }
        }
    }

    public static long getIntervalMs() {
        return intervalMs;
    }

    /**
     * Stored as int and widened to long on return.
     */
    public static long getMaxCount() {
        return maxCount;
    }

    /**
     * Only exactly 1 counts as on; 2 or -1 are off.
     */
    public static boolean isSwitchOn() {
        return switchFlag == 1;
    }

    /**
     * Uses the same defaults as parseGlobal for missing keys. Calling load replaces whatever
     * parseGlobal last set, and the reverse also holds.
     */
    public static void load(KeyValueStore store) {
        intervalMs = store.getLong(StringDecryptor.decryptString(new byte[]{}, 185), 27000L);
        maxCount = store.getInt(NativeDecoder.decodeString(new byte[]{}, 238), 0);
        switchFlag = store.getInt(NativeDecoder.decodeString(new byte[]{}, 175), 0);
    }

    /**
     * Writes the current static values, whether they came from parseGlobal, load, or the initial
     * defaults.
     */
    public static void save(KeyValueStore store) {
        store.putLong(StringDecryptor.decryptString(new byte[]{}, 206), intervalMs);
        store.putInt(NativeDecoder.decodeString(new byte[]{}, 61), maxCount);
        store.putInt(NativeDecoder.decodeString(new byte[]{}, 209), switchFlag);
    }

    public static ArrayList<RewardTemplateItem> getItems(AdInfo3 ad) {
        AdSwitchConfig target = resolve(ad);
		// Returns the config's own list, not a copy, so changes a caller makes show up in later
		// calls and in writeToJson.
		return target == null ? new ArrayList<>() : target.items;
    }

    /**
     * Only displayMode 1 counts as full display; any other parsed value, or a missing display
     * object, gives false.
     */
    public static boolean isFullDisplay(AdInfo3 ad) {
        AdSwitchConfig target = resolve(ad);
        return target == null ? false : target.displayMode == 1;
    }

    public static boolean isHideEnabled(AdInfo3 ad) {
        AdSwitchConfig target = resolve(ad);
		return target == null ? false : target.hideEnabled;
    }

    public static boolean isClickable(AdInfo3 ad) {
        AdSwitchConfig target = resolve(ad);
        return target == null ? false : target.clickable;
    }

    public static boolean isLandscape(AdInfo3 ad) {
        AdSwitchConfig target = resolve(ad);
		return target == null ? false : target.orientation == 1;
    }

    public static boolean isSkipEnabled(AdInfo3 ad) {
        AdSwitchConfig target = resolve(ad);
		return target == null ? false : target.skipMode == 1;
    }

    public static boolean isMuteEnabled(AdInfo3 ad) {
        AdSwitchConfig target = resolve(ad);
		return target == null ? false : target.muteEnabled;
    }

    public static boolean isShowCloseBtn(AdInfo3 ad) {
        AdSwitchConfig target = resolve(ad);
		return target == null ? false : target.showCloseBtn;
    }

    public static double getRatio(AdInfo3 ad) {
        AdSwitchConfig target = resolve(ad);
		return target == null ? 0 : target.ratio;
    }

    public static double getDelay(AdInfo3 ad) {
        AdSwitchConfig target = resolve(ad);
		return target == null ? 0 : target.delay;
    }

    public static double getThreshold(AdInfo3 ad) {
        AdSwitchConfig target = resolve(ad);
		return target == null ? 0 : target.threshold;
    }

    public static LandingPageConfig getSettings(AdInfo3 ad) {
        AdSwitchConfig target = resolve(ad);
		// Can be null even when the config exists, if the template object was missing.
		return target == null ? null : target.settings;
    }

    // Values outside 10..60 seconds fall back to 30.
    public static int getIntervalSeconds(AdInfo3 ad) {
        AdSwitchConfig target = resolve(ad);
        if (target == null) return 30;
        int sec = target.intervalSeconds;
        // Example: 5 gives 30, 45 gives 45, 61 gives 30; a config built without the key gives 0,
        // which also becomes 30.
        return sec < 10 || sec > 60 ? 30 : sec;
    }

    /**
     * Index 0 is a fixed 1.0, indexes 1 to 3 map to threshold, delay and ratio, and any other
     * index gives 0. With a null ad, index 0 still returns 1.0 and the others return 0.
     */
    public static float getRatioAt(AdInfo3 ad, int i) {
        switch (i) {
            case 0:
                return 1.0f;
            case 1:
                return (float) getThreshold(ad);
            case 2:
                return (float) getDelay(ad);
            case 3:
                return (float) getRatio(ad);
            default:
                return 0;
        }
    }

    public static String getTitle(AdInfo3 ad) {
        AdSwitchConfig target = resolve(ad);
		// A null config gives an empty string, but an existing config with an empty fallbackTitle
		// gets a fixed decoded string instead.
		return target == null ? "" : TextUtils.isEmpty(target.fallbackTitle) ? NativeDecoder.decodeString(new byte[]{}, 21) : target.fallbackTitle;
    }

    // Seconds are raised to at least 30; anything above 60 falls back to 30.
    public static int getRefreshIntervalMs(AdInfo3 ad) {
        // Example: refreshSeconds 0 becomes 30, so 30000 ms; 45 gives 45000; 90 gives 30000.
        AdSwitchConfig target = resolve(ad);
        if (target == null) return 30000;
        int sec = Math.max(target.refreshSeconds, 30);
        return (sec > 60 ? 30 : sec) * 1000;
    }

    public static int getLoadType(AdInfo3 ad) {
        AdSwitchConfig target = resolve(ad);
		return target == null ? 0 : target.loadType;
    }

    /**
     * A non-positive limit means no cap. Example: limit 15 and seconds 30 give 15, and limit 0
     * with seconds 30 gives 30.
     */
    public static int capMaxDuration(AdInfo3 ad, int seconds) {
        AdSwitchConfig target = resolve(ad);
        if (target == null) return seconds;
        int max = target.maxDuration;
        return max <= 0 ? seconds : Math.min(seconds, max);
    }

    public static int getLevel(AdInfo3 ad) {
        AdSwitchConfig target = resolve(ad);
		return target == null ? 0 : target.level;
    }

    public static boolean isEnabled(AdInfo3 ad) {
        AdSwitchConfig target = resolve(ad);
		// Read from the template object, so it is false whenever that object was missing.
		return target == null ? false : target.enabled;
    }

    public static boolean isCacheOnWifi(AdInfo3 ad) {
        AdSwitchConfig target = resolve(ad);
		return target == null ? false : target.cacheOnWifi;
    }

    /**
     * Comes from the screenshot sub-object, and isAutoLoadAllowed also depends on it.
     */
    public static boolean isLoopEnabled(AdInfo3 ad) {
        AdSwitchConfig target = resolve(ad);
		return target == null ? false : target.loopEnabled;
    }

    public static boolean isVerified(AdInfo3 ad) {
        AdSwitchConfig target = resolve(ad);
		return target == null ? false : target.verified;
    }

}
