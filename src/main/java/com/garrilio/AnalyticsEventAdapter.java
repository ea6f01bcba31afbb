/*
 * Adapts the PlatformSdk event calls onto StatReporter. Both short event overloads build a
 * parameter map and pass it to the map overload, which hands the event id and map to
 * StatReporter.setStringProperty. The lifecycle and payment callbacks do nothing, and init reports
 * success without doing any setup.
 */
package com.garrilio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.HashMap;

import app.analytics.StatReporter;
import app.analytics.facade.PlatformSdk;

public class AnalyticsEventAdapter extends PlatformSdk {
    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onResume(Activity mactivity) {

    }

    @Override
    public void onPause(Activity mactivity) {

    }

    @Override
    public void onDestroy(Activity mactivity) {

    }

    @Override
    public void event(Context mContext, String eventId) {
        // An empty value gives the map overload an empty map, because the isEmpty check below
        // skips it.
        this.event(mContext, eventId, "");
    }

    @Override
    public void event(Context mContext, String eventId, String value) {
        try {
            HashMap<String, String> map = new HashMap<>();
            // The value is keyed by the event id itself: event(ctx, "open", "home") yields
            // {"open"="home"}, while a null or empty value yields an empty map.
            if (!TextUtils.isEmpty(value)) {
                map.put(eventId, value);
            }

            this.event(mContext, eventId, map);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    @Override
    public void event(Context mContext, String eventId, HashMap<String, String> params) {

        StatReporter.getInstance().setStringProperty(eventId, params);
    }

    @Override
    public void pay(double amount, double extra, int type) {

    }

    @Override
    public void pay(double amount, String name, int type, double extra, int count) {

    }

    @Override
    public boolean init(Context mContext) {
        // Always succeeds; nothing is set up here.
        return true;
    }

}
