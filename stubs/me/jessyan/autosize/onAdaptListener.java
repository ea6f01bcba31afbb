package me.jessyan.autosize;

import android.app.Activity;

/** Stand-in for AndroidAutoSize's callback around an activity's adaptation (see AutoSizeConfig). */
public interface onAdaptListener {
    void onAdaptBefore(Object target, Activity activity);

    void onAdaptAfter(Object target, Activity activity);
}
