package com.view.widget;

import android.util.Log;

import java.util.HashMap;

/**
 * Stand-in for the host program's receiver of the social agents' results (login, permission request,
 * user info): the host is not part of this app, so each result is only logged.
 */
public final class SdkBridge {
    private static final String TAG = "SdkBridge";

    private SdkBridge() {
    }

    public static void onLoginResult(int agentType, HashMap<String, String> result) {
        Log.i(TAG, "login " + agentType + " " + result);
    }

    public static void onAskPeopleForSomethingResult(HashMap<String, String> result) {
        Log.i(TAG, "permissions " + result);
    }

    public static void onUpdateUserInfoResult(int agentType, HashMap<String, String> result) {
        Log.i(TAG, "user info " + agentType + " " + result);
    }
}
