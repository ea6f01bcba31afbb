package com.ralvaren;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import app.asset.cache.Logger2;
import analytics.sdk.core.AnalyticsListener;
import app.analytics.StatReporter;
import app.common.text.StringDecryptor;

public class AnalyticsAdapter extends AnalyticsListener {

    public synchronized static void trackEvents(String event, Map<String, Object> eventData) {
        StatReporter.getInstance().reportInternal(event, eventData);
    }

    @Override
    public boolean init(Context context) {
        StatReporter.getInstance().initialize(context);
        return true;
    }

    @Override
    public void onCreate(Activity activity) {
        StatReporter.getInstance().touchLastActive();
    }

    @Override
    public void onResume(Activity activity) {
        StatReporter.getInstance().onPageCreated(activity);
    }

    @Override
    public void onPause(Activity activity) {
        StatReporter.getInstance().onPageStopped(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        StatReporter.getInstance().resetSession();
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void applicationAttachBaseContext(Application application) {
        StatReporter.getInstance().init(application);
    }

    @Override
    public void applicationOnCreate(Application application) {
        StatReporter.getInstance().recordFirstLaunch();
    }

    @Override
    public void event(Context context, String eventId, String value) {
        try {
            HashMap<String, String> map = new HashMap<String, String>();
            if (!TextUtils.isEmpty(value)) {
                map.put(eventId, value);
            }
            event(context, eventId, map);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized void event(Context context, String eventId, HashMap<String, String> params) {
        try {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.putAll(params);
            trackEvents(eventId, map);
        } catch (Throwable e) {
            e.printStackTrace();
            Logger2.logDebug(StringDecryptor.decryptString(new byte[]{},224), StringDecryptor.decryptString(new byte[]{},151) + e);
        }
    }

    @Override
    public void event(Context context, String eventId) {
        event(context, eventId, "");
    }

    @Override
    public void eventValue(Context context, String eventId, HashMap<String, String> params, int value) {

    }

    @Override
    public void onPageStart(String pageName) {
        StatReporter.getInstance().reportValue(StringDecryptor.decryptString(new byte[]{},122), pageName);
    }

    @Override
    public void onPageEnd(String pageName) {
        StatReporter.getInstance().reportValue(StringDecryptor.decryptString(new byte[]{},32), pageName);
    }

    @Override
    public void setPlayerLevel(int level) {

    }

    @Override
    public void startLevel(String level) {
        StatReporter.getInstance().reportStatus(0, level, "");
    }

    @Override
    public void finishLevel(String level, String reason) {
        StatReporter.getInstance().reportStatus(1, level, reason);
    }

    @Override
    public void failLevel(String level, String reason) {
        StatReporter.getInstance().reportStatus(-1, level, reason);
    }

    @Override
    public void pay(double money, double coin, int source) {

    }

    @Override
    public void pay(double money, String item, int number, double price, int source) {

    }

    @Override
    public void buy(String item, int number, double price) {

    }

    @Override
    public void use(String item, int number, double price) {

    }

    @Override
    public void bonus(double coin, int trigger) {

    }

    @Override
    public void bonus(String item, int number, double price, int trigger) {

    }

    @Override
    public void setDebugMode(boolean debug) {

    }

    @Override
    public void profileSignIn(String userId) {

    }

    @Override
    public void profileSignIn(String provider, String userId) {

    }

    @Override
    public void profileSignOff() {

    }

    @Override
    public void setAccountId(String accountId) {
        StatReporter.getInstance().saveUserId(accountId);
    }

    @Override
    public void setOpenGLContext(GL10 gl) {

    }

    @Override
    public void crashUpload(String eventName, HashMap<String, Object> params) {
        StatReporter.getInstance().reportJsonEvent(eventName, params);
    }

    @Override
    public void realTimeUpload(String eventName, HashMap<String, Object> params) {
        StatReporter.getInstance().reportEvent(eventName, params);
    }

    @Override
    public void trackCustomParameter(String parameter) {
        StatReporter.getInstance().setUserTag(parameter);
    }

    @Override
    public void trackCommonParameter(Map<String, Object> parameters) {
        StatReporter.getInstance().setExtraParams(parameters);
    }
}
