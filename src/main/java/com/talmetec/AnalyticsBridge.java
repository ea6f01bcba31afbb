/*
 * A static facade over the EventDispatcher singleton. Each method forwards its arguments
 * unchanged, and the event-style calls also pass the application Context taken from
 * AppContextHolder.INSTANCE. Only logEventWithJson and setFirstLaunchEvents2 reshape their input
 * first: one turns a JSON object into a string map, the other turns a map into a list of its keys.
 * No state is kept between calls.
 */
package com.talmetec;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import analytics.sdk.core.EventDispatcher;
import app.crypto.AppContextHolder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AnalyticsBridge {
    public static void logEventWithJson(final String event, final String jsonParams) {
        // An empty or null JSON string sends no event at all, rather than an event without
        // attributes.
        if (TextUtils.isEmpty(jsonParams)) {
            return;
        }

        // Malformed JSON still produces an event, carrying whatever pairs were read before parsing
        // failed, possibly none.
        HashMap<String, String> map = parseJsonToMap(jsonParams);

        // The Context is fetched from the shared holder on every call rather than stored here.
        EventDispatcher.getInstance().event(AppContextHolder.INSTANCE.getContext(), event, map);
    }

    public static void logBuy(final String item, final int amount, final double price) {
        EventDispatcher.getInstance().buy(item, amount, price);
    }

    public static void logProfileSignIn(final String puid) {
        EventDispatcher.getInstance().profileSignIn(puid);
    }

    public static void logFailLevel(final String level, final String reason) {
        EventDispatcher.getInstance().failLevel(level, reason);
    }

    public static void logProfileSignOff() {
        EventDispatcher.getInstance().profileSignOff();
    }

    public static void setPlayerLevel2(final int level) {
        EventDispatcher.getInstance().setPlayerLevel(level);
    }

    public static void setFirstLaunchEvents2(final HashMap<String, String> events) {
        // Only the keys are forwarded, in the HashMap's iteration order, and the values are
        // ignored. A null map throws NullPointerException at this line.
        final Set<String> keys = events.keySet();

        final ArrayList<String> allEvents = new ArrayList<>();
        allEvents.addAll(keys);

        EventDispatcher.getInstance().setFirstLaunchEvent(AppContextHolder.INSTANCE.getContext(), allEvents);
    }


    public static void logBonus(final double price, final int type) {
        EventDispatcher.getInstance().bonus(price, type);
    }

    public static void logBonusItem(final String item, final int amount, final double price, final int type) {
        EventDispatcher.getInstance().bonus(item, amount, price, type);
    }

    public static void logProfileSignInWithProvider(final String provider, final String puid) {
        EventDispatcher.getInstance().profileSignIn(provider, puid);
    }

    public static void logUse(final String item, final int amount, final double price) {
        EventDispatcher.getInstance().use(item, amount, price);
    }

    public static void logPayDetailed(final double price, final String currency, final int amount, final double amountV2, final int paymentType) {
        EventDispatcher.getInstance().pay(price, currency, amount, amountV2, paymentType);
    }

    public static void logPay(final double cash, final double coin, final int coinType) {
        EventDispatcher.getInstance().pay(cash, coin, coinType);
    }

    public static void logFinishLevel(final String level, final String success) {
        EventDispatcher.getInstance().finishLevel(level, success);
    }

    public static void logStartLevel(final String level) {
        EventDispatcher.getInstance().startLevel(level);
    }

    public static void logEvent(final String event) {
        EventDispatcher.getInstance().event(AppContextHolder.INSTANCE.getContext(), event);
    }

    public static void logEventWithLabel(final String event, final String label) {
        EventDispatcher.getInstance().event(AppContextHolder.INSTANCE.getContext(), event, label);
    }

    public static void logEventWithMap(final String event, final HashMap<String, String> attributes) {
        EventDispatcher.getInstance().event(AppContextHolder.INSTANCE.getContext(), event, attributes);
    }

    public static void logEventValue(final String event, final HashMap<String, String> value, final int counter) {
        EventDispatcher.getInstance().eventValue(AppContextHolder.INSTANCE.getContext(), event, value, counter);
    }

    public static void logPageStart(final String pageName) {
        EventDispatcher.getInstance().onPageStart(pageName);
    }

    public static void logPageEnd(final String pageName) {
        EventDispatcher.getInstance().onPageEnd(pageName);
    }

    private static HashMap<String, String> parseJsonToMap(String json) {
        // Values are read with getString, which gives numbers and booleans in their string form,
        // so every attribute ends up as text.
        HashMap<String, String> map = new HashMap<String, String>();
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject obj = new JSONObject(json);
                JSONArray keys = obj.names();
                // names() returns null for an object without keys
                if (keys != null) {
                    for (int i1 = 0; i1 < keys.length(); i1++) {
                        map.put(keys.getString(i1), obj.getString(keys.getString(i1)));
                    }
                }
            }
        } catch (JSONException err) {
            err.printStackTrace();
        }

        return map;
    }
}
