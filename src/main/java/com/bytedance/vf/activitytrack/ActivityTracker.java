/*
 * Records Android activity lifecycle events for the whole app and turns them into JSON for
 * reports. One callback object registered on the Application updates shared fields for every
 * activity. These fields hold the latest name and time of each event, a resume/pause count that
 * drives isResumed, and paired name/time lists of created-but-not-destroyed and destroyed
 * activities. Names come from the static name provider when it is set, otherwise from the class
 * name. toJson reads this state on demand, and getRunningTasksJson reads the system task list;
 * nothing is tracked unless the constructor received the Application itself.
 */
package com.bytedance.vf.activitytrack;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.vf.core.ActivityNameProvider;

import java.util.ArrayList;
import java.util.List;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityTracker {

    /**
     * Shared by all instances; when it is null, every callback falls back to the activity's fully
     * qualified class name.
     */
    private static ActivityNameProvider nameProvider;

    // 最近一次各生命周期回调发生的时间
    private long createdTime;
    private long startedTime;
    private long resumedTime;
    private long pausedTime;
    private long stoppedTime;
    // 最近一次各生命周期回调对应的Activity
    private String createdActivity;
    private String startedActivity;
    private String resumedActivity;
    private String pausedActivity;
    private String stoppedActivity;

    /**
     * Names and times of created activities not yet matched by a destroy, always added and removed
     * together so index i in one list pairs with index i in the other.
     */
    private List<String> createdNames = new ArrayList<>();
    private List<Long> createdTimes = new ArrayList<>();
    /**
     * Names and times appended on every destroy, paired by index like the created lists.
     */
    private List<String> destroyedNames = new ArrayList<>();
    private List<Long> destroyedTimes = new ArrayList<>();

    // resumed 次数减去 paused 次数，<= 0 时视为没有处于前台的Activity
    private int activityCount = 0;
    /**
     * True after any resume until activityCount drops to zero or below, e.g. resume A gives 1 and
     * true, pause A gives 0 and false, resume B gives 1 and true again.
     */
    private boolean resumed = false;
    private Context appContext;
    private Application application;

    /**
     * Only an Application context enables tracking; any other context is kept for the system
     * service lookup but leaves application null, so no callbacks are registered.
     */
    public ActivityTracker(@NonNull Context context) {
        appContext = context;
        if (context instanceof Application) {
            application = (Application) context;
        }
        registerCallbacks();
    }

    /**
     * Java runs field initializers before the constructor body, so this object already exists when
     * the constructor calls registerCallbacks.
     */
    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            createdActivity = nameProvider == null ? activity.getClass().getName() : nameProvider.getActivityName(activity);
            createdTime = System.currentTimeMillis();

            // Both lists are appended in the same step so their indices stay aligned.
            createdNames.add(createdActivity);
            createdTimes.add(createdTime);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedActivity = nameProvider == null ? activity.getClass().getName() : nameProvider.getActivityName(activity);
            startedTime = System.currentTimeMillis();
        }

        @Override
        public void onActivityResumed(Activity activity) {
            resumedActivity = nameProvider == null ? activity.getClass().getName() : nameProvider.getActivityName(activity);
            resumedTime = System.currentTimeMillis();
            resumed = true;
            activityCount++;
        }

        @Override
        public void onActivityPaused(Activity activity) {
            pausedActivity = nameProvider == null ? activity.getClass().getName() : nameProvider.getActivityName(activity);
            pausedTime = System.currentTimeMillis();
            activityCount--;
            if (activityCount <= 0) {
                resumed = false;
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            stoppedActivity = nameProvider == null ? activity.getClass().getName() : nameProvider.getActivityName(activity);
            stoppedTime = System.currentTimeMillis();
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            String activityName = nameProvider == null ? activity.getClass().getName() : nameProvider.getActivityName(activity);
            // The match is by name, so with two live instances of the same activity the earliest
            // created entry is removed, not necessarily the one being destroyed.
            int index = createdNames.indexOf(activityName);
            if (index >= 0 && index < createdNames.size()) {
                createdNames.remove(index);
                createdTimes.remove(index);
            }
            // Appended even when no created entry matched, such as for an activity created before
            // the callbacks were registered.
            destroyedNames.add(activityName);
            destroyedTimes.add(System.currentTimeMillis());
        }
    };

    public boolean isResumed() {
        return resumed;
    }

    private void registerCallbacks() {
        // Lifecycle callbacks exist from API 14, so older versions register nothing and all fields
        // keep their defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (application != null) {
                application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
            }
        }
    }

    /**
     * 获取最多5个正在运行的任务信息
     */
    public JSONArray getRunningTasksJson() {
        JSONArray arr = new JSONArray();
        try {
            // A null manager or null task list yields an empty array rather than an error.
            ActivityManager am = (ActivityManager) appContext.getSystemService(NativeDecoder.decodeString(new byte[]{}, 227));
            if (am == null) {
                return arr;
            }
            // Requests at most five tasks; the system may return fewer.
            List<ActivityManager.RunningTaskInfo> runningTaskInfoList = am.getRunningTasks(5);
            if (runningTaskInfoList == null) {
                return arr;
            }
            for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTaskInfoList) {
                // Tasks without a base activity are skipped because the package name and base
                // activity fields are read from it.
                if (runningTaskInfo != null && runningTaskInfo.baseActivity != null) {
                    // A JSONException drops only the current task; any other exception reaches the
                    // outer catch and ends the loop, so the array keeps the tasks added before it.
                    try {
                        JSONObject obj = new JSONObject();
                        obj.put(StringDecryptor.decryptString(new byte[]{}, 181), runningTaskInfo.id);
                        obj.put(StringDecryptor.decryptString(new byte[]{99, 104, 78, 121, 70, 72, 48, 107, 85, 54, 102, 112, 53, 76, 116, 72, 10}, 129), runningTaskInfo.baseActivity.getPackageName());
                        obj.put(NativeDecoder.decodeString(new byte[]{100, 1, 112, 30, 100, 51, 81, -114, -57, -60, -104}, 152), runningTaskInfo.description);
                        obj.put(NativeDecoder.decodeString(new byte[]{100, 17, 126, 17, 124, 48, 125, -71, -1, -52, -97, 101, 89, 122, 110, -112, 100, -107, 82, 68}, 93), runningTaskInfo.numActivities);
                        obj.put(StringDecryptor.decryptString(new byte[]{81, 68, 86, 97, 78, 86, 103, 85, 87, 90, 51, 98, 54, 75, 104, 69, 89, 107, 90, 78, 116, 70, 79, 85, 86, 49, 72, 116, 107, 104, 97, 56, 54, 65, 85, 121, 77, 65, 61, 61, 10}, 199), runningTaskInfo.numRunning);
                        obj.put(StringDecryptor.decryptString(new byte[]{53, 73, 118, 53, 116, 100, 54, 85, 55, 122, 74, 55, 89, 121, 103, 61, 10}, 178), runningTaskInfo.topActivity.toString());
                        obj.put(NativeDecoder.decodeString(new byte[]{-32, -127, -16, -104, -47, -116, -22, 40, 126, 123, 61, -35}, 193), runningTaskInfo.baseActivity.toString());
                        arr.put(obj);
                    } catch (JSONException e) {
                        // ignore this error
                    }
                }
            }
        } catch (Exception e) {
            // ignore this error
        }
        return arr;
    }

    /**
     * Builds a two-key object of name and time; a failing put is logged and the partly filled
     * object is still returned. In org.json a null value removes its key, so an event that never
     * fired yields only a time of 0.
     */
    private JSONObject buildEntry(String activityName, long time) {
        JSONObject entry = new JSONObject();
        try {
            entry.put(StringDecryptor.decryptString(new byte[]{}, 179), activityName);
            entry.put(StringDecryptor.decryptString(new byte[]{}, 155), time);
        } catch (JSONException e) {
            Logger2.logException(e);
        }
        return entry;
    }

    /**
     * Walks the created lists by shared index; any Throwable, such as the lists differing in size,
     * ends the walk and returns the entries built so far.
     */
    private JSONArray toCreatedJson() {
        JSONArray arr = new JSONArray();
        if (createdNames == null || createdNames.isEmpty()) {
            return arr;
        }
        try {
            for (int i = 0; i < createdNames.size(); i++) {
                String activityName = createdNames.get(i);
                long createTime = createdTimes.get(i);
                arr.put(buildEntry(activityName, createTime));
            }
        } catch (Throwable e) {
            return arr;
        }
        return arr;
    }

    /**
     * Same walk as toCreatedJson over the destroyed lists, returning the partial array on any
     * Throwable.
     */
    private JSONArray toDestroyedJson() {
        JSONArray arr = new JSONArray();
        if (destroyedNames == null || destroyedNames.isEmpty()) {
            return arr;
        }
        try {
            for (int i = 0; i < destroyedNames.size(); i++) {
                String activityName = destroyedNames.get(i);
                long destroyTime = destroyedTimes.get(i);
                arr.put(buildEntry(activityName, destroyTime));
            }
        } catch (Throwable e) {
            return arr;
        }
        return arr;
    }

    /**
     * Combines the five latest-event entries with the created and destroyed lists into one object;
     * a JSONException keeps the keys added before it.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecryptor.decryptString(new byte[]{}, 23), buildEntry(createdActivity, createdTime));
            json.put(StringDecryptor.decryptString(new byte[]{}, 146), buildEntry(startedActivity, startedTime));
            json.put(StringDecryptor.decryptString(new byte[]{}, 102), buildEntry(resumedActivity, resumedTime));
            json.put(NativeDecoder.decodeString(new byte[]{}, 33), buildEntry(pausedActivity, pausedTime));
            json.put(StringDecryptor.decryptString(new byte[]{}, 213), buildEntry(stoppedActivity, stoppedTime));
            json.put(StringDecryptor.decryptString(new byte[]{}, 17), toCreatedJson());
            json.put(StringDecryptor.decryptString(new byte[]{}, 246), toDestroyedJson());
        } catch (JSONException e) {
            // Just ignore.
        }
        return json;
    }
}
