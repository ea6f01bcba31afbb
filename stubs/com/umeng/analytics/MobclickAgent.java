/*
 * Stand-in for the Umeng analytics SDK (outside code; not on Maven Central): the events, pages and
 * sign-ins it is given are kept in memory, nothing is sent.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    private static final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private static String profile;

    public static void onEvent(Context context, String eventId) {
        events.add(eventId);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
        events.add(eventId + (params == null ? "" : params.toString()));
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> params, int value) {
        events.add(eventId + params + "=" + value);
    }

    public static void setFirstLaunchEvent(Context context, List<String> eventIds) {
    }

    public static void onPageStart(String page) {
        events.add("page_start:" + page);
    }

    public static void onPageEnd(String page) {
        events.add("page_end:" + page);
    }

    /**
     * An empty body in this stub, whereas Umeng's onResume and onPause mark an activity session's
     * start and end for its duration statistics.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onProfileSignIn(String userId) {
        profile = userId;
    }

    public static void onProfileSignIn(String provider, String userId) {
        profile = provider + ":" + userId;
    }

    public static void onProfileSignOff() {
        profile = null;
    }

    public static void onKillProcess(Context context) {
    }

    /** The events recorded so far. */
    public static List<String> getEvents() {
        return new ArrayList<>(events);
    }
}
