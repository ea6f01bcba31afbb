package com.talmetec;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import sdk.core.analytics.AnalyticsAgent;
import sdk.core.base.app.context.AppContextHolder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AnalyticsBridge {
    public static void logEventWithJson(final String event, final String jsonParams) {
        if (TextUtils.isEmpty(jsonParams)) {
            return;
        }

        HashMap<String, String> map = parseJsonToMap(jsonParams);

        AnalyticsAgent.getInstance().event(AppContextHolder.getInstance().getContext(), event, map);
    }

    public static void logBuy(final String item, final int amount, final double price) {
        AnalyticsAgent.getInstance().buy(item, amount, price);
    }

    public static void logProfileSignIn(final String puid) {
        AnalyticsAgent.getInstance().profileSignIn(puid);
    }

    public static void logFailLevel(final String level, final String reason) {
        AnalyticsAgent.getInstance().failLevel(level, reason);
    }

    public static void logProfileSignOff() {
        AnalyticsAgent.getInstance().profileSignOff();
    }

    public static void setPlayerLevel2(final int level) {
        AnalyticsAgent.getInstance().setPlayerLevel(level);
    }

    public static void setFirstLaunchEvents2(final HashMap<String, String> events) {
        final Set<String> keys = events.keySet();

        final ArrayList<String> allEvents = new ArrayList<>();
        allEvents.addAll(keys);

        AnalyticsAgent.getInstance().setFirstLaunchEvent(AppContextHolder.getInstance().getContext(), allEvents);
    }


    public static void logBonus(final double price, final int type) {
        AnalyticsAgent.getInstance().bonus(price, type);
    }

    public static void logBonusItem(final String item, final int amount, final double price, final int type) {
        AnalyticsAgent.getInstance().bonus(item, amount, price, type);
    }

    public static void logProfileSignInWithProvider(final String provider, final String puid) {
        AnalyticsAgent.getInstance().profileSignIn(provider, puid);
    }

    public static void logUse(final String item, final int amount, final double price) {
        AnalyticsAgent.getInstance().use(item, amount, price);
    }

    public static void logPayDetailed(final double price, final String currency, final int amount, final double amountV2, final int paymentType) {
        AnalyticsAgent.getInstance().pay(price, currency, amount, amountV2, paymentType);
    }

    public static void logPay(final double cash, final double coin, final int coinType) {
        AnalyticsAgent.getInstance().pay(cash, coin, coinType);
    }

    public static void logFinishLevel(final String level, final String success) {
        AnalyticsAgent.getInstance().finishLevel(level, success);
    }

    public static void logStartLevel(final String level) {
        AnalyticsAgent.getInstance().startLevel(level);
    }

    public static void logEvent(final String event) {
        AnalyticsAgent.getInstance().event(AppContextHolder.getInstance().getContext(), event);
    }

    public static void logEventWithLabel(final String event, final String label) {
        AnalyticsAgent.getInstance().event(AppContextHolder.getInstance().getContext(), event, label);
    }

    public static void logEventWithMap(final String event, final HashMap<String, String> attributes) {
        AnalyticsAgent.getInstance().event(AppContextHolder.getInstance().getContext(), event, attributes);
    }

    public static void logEventValue(final String event, final HashMap<String, String> value, final int counter) {
        AnalyticsAgent.getInstance().eventValue(AppContextHolder.getInstance().getContext(), event, value, counter);
    }

    public static void logPageStart(final String pageName) {
        AnalyticsAgent.getInstance().onPageStart(pageName);
    }

    public static void logPageEnd(final String pageName) {
        AnalyticsAgent.getInstance().onPageEnd(pageName);
    }

    private static HashMap<String, String> parseJsonToMap(String json) {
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
