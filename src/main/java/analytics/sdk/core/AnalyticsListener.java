package analytics.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/**
 * An analytics listener that {@link EventDispatcher} loads by class name and tells of the app's and the
 * activities' lifecycle and of each event; a listener overrides what its platform records.
 */
public abstract class AnalyticsListener {
    public boolean init(Context context) {
        return true;
    }

    public void applicationAttachBaseContext(Application application) {
    }

    public void applicationOnCreate(Application application) {
    }

    public void onCreate(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void event(Context context, String eventId) {
    }

    public void event(Context context, String eventId, String value) {
    }

    public void event(Context context, String eventId, HashMap<String, String> params) {
    }

    public void eventValue(Context context, String eventId, HashMap<String, String> params, int value) {
    }

    public void onPageStart(String pageName) {
    }

    public void onPageEnd(String pageName) {
    }

    public void setPlayerLevel(int level) {
    }

    public void startLevel(String level) {
    }

    public void finishLevel(String level, String reason) {
    }

    public void failLevel(String level, String reason) {
    }

    public void pay(double money, double coin, int source) {
    }

    public void pay(double money, String item, int number, double price, int source) {
    }

    public void buy(String item, int number, double price) {
    }

    public void use(String item, int number, double price) {
    }

    public void bonus(double coin, int trigger) {
    }

    public void bonus(String item, int number, double price, int trigger) {
    }

    public void setDebugMode(boolean debug) {
    }

    public void profileSignIn(String userId) {
    }

    public void profileSignIn(String provider, String userId) {
    }

    public void profileSignOff() {
    }

    public void setAccountId(String accountId) {
    }

    public void setOpenGLContext(GL10 gl) {
    }

    public void crashUpload(String eventName, HashMap<String, Object> params) {
    }

    public void realTimeUpload(String eventName, HashMap<String, Object> params) {
    }

    public void setFirstLaunchEvent(Context context, List<String> eventNames) {
    }

    public void trackCustomParameter(String parameter) {
    }

    public void trackCommonParameter(Map<String, Object> parameters) {
    }
}
