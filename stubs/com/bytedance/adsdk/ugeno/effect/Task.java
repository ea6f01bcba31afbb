// Stand-in for the ad SDK's internal Task (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.effect;

import android.content.Context;
import android.graphics.Canvas;
import com.bytedance.adsdk.ugeno.view.BaseView;

public class Task extends com.bytedance.adsdk.ugeno.task.Task {
    public Task() {}
    public Task(Context context, BaseView<?> baseView, TaskConfig taskConfig) {}
    public void start() {}
    public void stop() {}
    public void prepare() {}
    public void resizeTask(int i, int i2) {}
    public void drawTask(Canvas canvas) {}
    public String getTaskName() { return null; }

    public static class T {
    }
}
